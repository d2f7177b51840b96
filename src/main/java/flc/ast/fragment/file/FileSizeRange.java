/*
 * Four byte ranges for file sizes. Each range's maxSize equals the next range's minSize, and the
 * last range is open-ended at Long.MAX_VALUE.
 */
package flc.ast.fragment.file;

public enum FileSizeRange {
    LESS_THAN_1M(0, 1024 * 1024), // 小于1M
    BETWEEN_1M_AND_10M(1024 * 1024, 10 * 1024 * 1024), // 1M到10M
    BETWEEN_10M_AND_100M(10 * 1024 * 1024, 100 * 1024 * 1024), // 10M到100M
    GREATER_THAN_100M(100 * 1024 * 1024, Long.MAX_VALUE); // 大于100M

    public final long minSize;
    public final long maxSize;

    FileSizeRange(long minSize, long maxSize) {
        this.minSize = minSize;
        this.maxSize = maxSize;
    }

}
