// Stand-in for the nemosofts ThemeEngine: reads the theme page (0-3) and the dark-mode flag from its preferences.
package androidx.nemosofts.theme;

import android.content.Context;
import android.content.SharedPreferences;

public class ThemeEngine {

    public final SharedPreferences preferences;

    public ThemeEngine(Context context) {
        preferences = context.getSharedPreferences("theme_engine", Context.MODE_PRIVATE);
    }

    public int getThemePage() {
        return preferences.getInt("theme_page", 0);
    }

    public Boolean getIsThemeMode() {
        return preferences.getBoolean("theme_mode", false);
    }
}
