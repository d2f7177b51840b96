package flc.ast.fragment.file;

/**
 * Files sort by time or by size, each ascending or descending.
 */
public enum SortOrder {
    TimeAscending, // 按时间正序
    TimeDescending, // 按时间逆序
    SizeAscending, // 按大小正序
    SizeDescending // 按大小逆序
}
