// Stand-in for AndroidX AppCompat SupportMenuInflater (shrunk): inflates a menu resource with the platform MenuInflater.
package k;

import android.content.Context;
import android.view.MenuInflater;

public class k_2 {

    public final Context context;

    public k_2(Context context) {
        this.context = context;
    }

    public void inflate(int menuRes, l.o_2 menu) {
        new MenuInflater(context).inflate(menuRes, menu.menu);
    }
}
