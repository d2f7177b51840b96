/*
 * Day-count windows that test whether a modification time falls within them.
 */
package flc.ast.fragment.file;

import java.util.Calendar;

public enum TimeRange {
    TODAY(1), // 今天
    LAST_3_DAYS(3), // 最近3天
    LAST_WEEK(7), // 最近一周
    LAST_MONTH(30), // 最近1个月
    LAST_HALF_YEAR(180); // 近半年

    public final int days;

    TimeRange(int days) {
        this.days = days;
    }

    /**
     * Counts back from the current moment, not from midnight. For TODAY, a file modified 25 hours
     * ago is outside the window.
     */
    public boolean isWithinDays(long fileModifiedTime) {
        Calendar fileModifiedDate = Calendar.getInstance();
        fileModifiedDate.setTimeInMillis(fileModifiedTime);

        Calendar startDate = Calendar.getInstance();
        startDate.add(Calendar.DAY_OF_YEAR, -days);

        return fileModifiedDate.after(startDate);
    }

}
