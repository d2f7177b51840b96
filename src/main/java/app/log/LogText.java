package app.log;

/**
 * Joins log message parts without separators.
 */
public class LogText {

    public static StringBuilder build(Object... parts) {
        StringBuilder builder = new StringBuilder();
        for (Object part : parts) {
            builder.append(part);
        }
        return builder;
    }
}
