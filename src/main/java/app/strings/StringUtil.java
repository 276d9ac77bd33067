/*
 * Joins a prefix and an int; ("ayat", 3) gives "ayat3".
 */
package app.strings;

public final class StringUtil {
    public static String prefixed(String prefix, int number) {
        return prefix + number;
    }
}
