package app.util;

public class StringUtils {

    /**
     * Caps text at max characters; shorter text and null come back unchanged.
     */
    public static String truncate(String text, int max) {
        if (text == null || text.length() <= max) {
            return text;
        }
        return text.substring(0, max);
    }
}
