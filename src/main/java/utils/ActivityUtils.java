package utils;

import android.app.Activity;
import android.text.TextUtils;
import android.view.WindowManager;

import androidx.nemosofts.theme.ThemeEngine;

import java.util.Locale;

/**
 * Per-activity setup run at the start of onCreate: theme, language direction and window flags.
 */
public class ActivityUtils {

    // The dark theme when the app's theme setting asks for it; otherwise the manifest theme.
    public static void applyTheme(Activity activity) {
        if (Boolean.TRUE.equals(new ThemeEngine(activity).getIsThemeMode())) {
            activity.setTheme(android.R.style.Theme_Material_NoActionBar);
        }
    }

    // Lays the screen out in the direction of the current language (right-to-left for Arabic).
    public static void applyLanguage(Activity activity) {
        activity.getWindow().getDecorView().setLayoutDirection(TextUtils.getLayoutDirectionFromLocale(Locale.getDefault()));
    }

    public static void applyLocale(Activity activity) {
        applyLanguage(activity);
    }

    public static void applyScreenFlags(Activity activity) {
        activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
    }

    public static void keepScreenOn(Activity activity) {
        applyScreenFlags(activity);
    }
}
