package utils;

import android.content.Context;
import android.content.res.Resources;

import java.util.Random;

/**
 * Layout and number helpers.
 */
public class Utils {

    // Width of one of columns equal columns across the screen, with spacingDp between and around them.
    public static int getColumnWidth(Context context, int columns, int spacingDp) {
        int screenWidth = context.getResources().getDisplayMetrics().widthPixels;
        return (screenWidth - (columns + 1) * dpToPx(spacingDp)) / columns;
    }

    public static int dpToPx(int dp) {
        return Math.round(dp * Resources.getSystem().getDisplayMetrics().density);
    }

    // A random number from 0 to max, both included.
    public static int getRandom(int max) {
        return new Random().nextInt(max + 1);
    }
}
