// Stand-in for AndroidX AppCompat SupportMenuInflater: inflates a menu resource with the platform MenuInflater.
package androidx.appcompat.view;

import android.content.Context;
import android.view.MenuInflater;

public class SupportMenuInflater {

    public final Context context;

    public SupportMenuInflater(Context context) {
        this.context = context;
    }

    public void inflate(int menuRes, androidx.appcompat.view.menu.MenuBuilder menu) {
        new MenuInflater(context).inflate(menuRes, menu.menu);
    }
}
