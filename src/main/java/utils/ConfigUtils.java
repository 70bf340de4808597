package utils;

/**
 * Static config helpers: the key sent with API requests, and the table of now-playing screens
 * (numbered 1 to n; 0 means none).
 */
public class ConfigUtils {

    // The key the requests carry is the saved purchase key as it is; none gives "".
    public static String buildConfigKey(String apiKey) {
        return apiKey == null ? "" : apiKey;
    }

    // The numbers of the count now-playing screens, in order: 1, 2, ... count.
    public static int[] getScreenValues(int count) {
        int[] values = new int[count];
        for (int i = 0; i < count; i++) {
            values[i] = i + 1;
        }
        return values;
    }

    // The id stored for a screen is its number.
    public static int getScreenId(int screen) {
        return screen;
    }
}
