package o;

import java.text.SimpleDateFormat;
import java.util.HashMap;
import java.util.Map;

public class TimeUtil {

    /**
     * Date formats by pattern, one map per thread, since SimpleDateFormat is not thread-safe.
     */
    public static final ThreadLocal<Map<String, SimpleDateFormat>> dateFormats = new ThreadLocal<Map<String, SimpleDateFormat>>() {
        @Override
        protected Map<String, SimpleDateFormat> initialValue() {
            return new HashMap<>();
        }
    };
}
