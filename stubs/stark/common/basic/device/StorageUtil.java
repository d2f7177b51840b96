// Stand-in for the maker's framework (not served): figures of the internal storage.
package stark.common.basic.device;

import android.content.Context;
import android.os.Environment;
import android.os.StatFs;
import android.text.format.Formatter;

public class StorageUtil {

    /** StatFs of the data partition. */
    public static StatFs getInternalMemory() {
        return new StatFs(Environment.getDataDirectory().getPath());
    }

    /** Total size of the partition, formatted ("64 GB"). */
    public static String getTotalMemorySize(Context context, StatFs statFs) {
        return Formatter.formatFileSize(context, statFs.getBlockCountLong() * statFs.getBlockSizeLong());
    }
}
