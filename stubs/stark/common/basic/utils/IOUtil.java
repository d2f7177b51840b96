// Stand-in for the maker's framework (not served): quiet close.
package stark.common.basic.utils;

import com.blankj.utilcode.util.CloseUtils;

import java.io.Closeable;

public class IOUtil {

    public static void close(Closeable closeable) {
        CloseUtils.closeIOQuietly(closeable);
    }
}
