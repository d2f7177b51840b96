package helper;

public class FileNameHelper {

    /**
     * Joins two parts as Java's + does; a null part gives "null".
     */
    public static String concat(String first, String second) {
        return first + second;
    }

    /**
     * The name with prefix in front, unless it already starts with it: (".", "a") gives ".a".
     */
    public static String ensurePrefix(String prefix, String name) {
        return name.startsWith(prefix) ? name : prefix + name;
    }
}
