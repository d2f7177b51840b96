/*
 * Supplies the numeric codes for frame gravity, text location, video filter and speed mode
 * choices. Each table is built once, on first use, under the class lock. The copy methods hand out
 * clones, so callers cannot alter the shared arrays. Filter codes 1 to 11 map to an ffmpeg filter
 * expression, an icon and a label, and unknown codes throw a NullPointerException through throw
 * null.
 */
package app.filter;

import xhwl.andr.zhkeo.R;

public class FilterTables {
    public static int[] frameGravityValues;
    public static int[] textLocationValues;
    public static int[] ffmpegFilterValues;
    public static int[] speedModeValues;

    /**
     * Lazy creation is synchronized on the class, so concurrent first calls build the array only
     * once.
     */
    public static synchronized int[] loadFrameGravity() {
        if (frameGravityValues == null) {
            frameGravityValues = new int[]{1, 2, 3, 4, 5};
        }
        return frameGravityValues;
    }

    public static synchronized int[] loadTextLocation() {
        if (textLocationValues == null) {
            textLocationValues = new int[]{1, 2};
        }
        return textLocationValues;
    }

    public static synchronized int[] loadFfmpegFilter() {
        if (ffmpegFilterValues == null) {
            ffmpegFilterValues = new int[]{1, 2, 3, 4, 5, 6, 7, 8, 9, 10, 11};
        }
        return ffmpegFilterValues;
    }

    /**
     * Because the result is a clone, a caller may sort or overwrite it without changing what later
     * callers get.
     */
    public static int[] copyFrameGravity() {
        return loadFrameGravity().clone();
    }

    public static int[] copyTextLocation() {
        return loadTextLocation().clone();
    }

    public static int[] copyFfmpegFilter() {
        return loadFfmpegFilter().clone();
    }

    public static int[] copySpeedMode() {
        return loadSpeedMode().clone();
    }

    public static synchronized int[] loadSpeedMode() {
        if (speedModeValues == null) {
            speedModeValues = new int[]{1, 2, 3};
        }
        return speedModeValues;
    }

    // Turns a 1-based value into a 0-based index
    public static int resolve(int value) {
        int index;
        // Zero throws a NullPointerException. Any other value, negatives included, just moves down
        // by one, so 3 gives 2 and -1 gives -2.
        switch (value) {
            case 0:
                throw null;
            default:
                index = value - 1;
                break;
        }
        return index;
    }

    // Builds the table 1..count
    public static int[] ordinals(int count) {
        // A count of 0 yields an empty array, and a negative count throws
        // NegativeArraySizeException; 3 gives {1, 2, 3}.
        int[] values = new int[count];
        for (int i = 0; i < count; i++) {
            values[i] = i + 1;
        }
        return values;
    }

    /**
     * Each string is an ffmpeg video filter expression. lutyuv rewrites the Y, U or V planes per
     * pixel, so u=128:v=128 sets chroma to neutral and keeps only luminance.
     */
    public static String filterArgs(int filter) {
        switch (filter) {
            case 1:
                return "lutyuv='u=128:v=128'";
            case 2:
                return "hue='h=60:s=-3'";
            case 3:
                return "lutyuv='y=maxval+minval-val:u=maxval+minval-val:v=maxval+minval-val'";
            case 4:
                return "drawgrid=w=iw/3:h=ih/3:t=2:c=white@0.5";
            case 5:
                return "lutyuv=y=negval";
            case 6:
                return "lutyuv='u=128:v=128'";
            case 7:
                return "lutyuv='y=2*val'";
            case 8:
                return "gblur=sigma=2:steps=1:planes=1:sigmaV=1";
            case 9:
                return "unsharp";
            case 10:
                return "lutyuv=y=gammaval(0.5)";
            case 11:
                return "lutyuv=y='bitand(val, 128+64+32)'";
            default:
                throw null;
        }
    }

    /**
     * Every valid code shares one filter icon, and codes outside 1 to 11 throw.
     */
    public static int filterIcon(int filter) {
        switch (filter) {
            case 1:
            case 2:
            case 3:
            case 4:
            case 5:
            case 6:
            case 7:
            case 8:
            case 9:
            case 10:
            case 11:
                return R.drawable.ic_ve_baseline_filter_24;
            default:
                throw null;
        }
    }

    /**
     * Labels are Unicode-escaped text, one per code, in the same order as filterArgs.
     */
    public static String filterLabel(int filter) {
        switch (filter) {
            case 1:
                return "\u7d20\u63cf";
            case 2:
                return "\u9c9c\u660e";
            case 3:
                return "\u5e95\u7247";
            case 4:
                return "\u4e5d\u5bab\u683c";
            case 5:
                return "\u4eae\u5ea6\u8d1f\u7247";
            case 6:
                return "\u7070\u5ea6";
            case 7:
                return "\u4eae\u5ea6\u71c3\u70e7";
            case 8:
                return "\u6a21\u7cca";
            case 9:
                return "\u9510\u5316";
            case 10:
                return "\u4f3d\u739b\u4eae\u5ea6";
            case 11:
                return "\u4eae\u5757\u5316";
            default:
                throw null;
        }
    }
}
