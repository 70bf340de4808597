package theme;

import android.content.Context;
import android.util.TypedValue;

/**
 * Colours of the current theme.
 */
public class ColorUtils {

    // The theme's accent colour.
    public static int getThemeColor(Context context) {
        TypedValue value = new TypedValue();
        context.getTheme().resolveAttribute(android.R.attr.colorAccent, value, true);
        return value.data;
    }
}
