package helpers;

import android.content.Context;
import android.widget.Toast;

/**
 * Small static helpers: a toast of a string resource, and the check of a task's result.
 */
public class Helpers {

    // Shows the text of resId, looked up in source, as a toast in context.
    public static void showToast(Context source, int resId, Context context, int duration) {
        Toast.makeText(context, source.getString(resId), duration).show();
    }

    // A finished task must carry a result.
    public static void checkResult(Object result) {
        if (result == null) {
            throw new NullPointerException("task result");
        }
    }
}
