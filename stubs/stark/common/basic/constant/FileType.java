// Stand-in for the maker's framework (not served): the kinds of file a transfer or list item carries.
package stark.common.basic.constant;

public enum FileType {
    VIDEO, AUDIO, IMAGE, APK, OTHER
}
