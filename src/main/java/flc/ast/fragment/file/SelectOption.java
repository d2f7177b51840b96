/*
 * Three selection modes: select everything, select nothing, or other.
 */
package flc.ast.fragment.file;

public enum SelectOption {
    SelectAll, // 全选
    DeselectAll, // 全不选
    Other
}
