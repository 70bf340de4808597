// Stand-in for AndroidX AppCompat ContextThemeWrapper (shrunk): the platform android.view.ContextThemeWrapper.
package k;

import android.content.Context;
import android.view.ContextThemeWrapper;

public class f_2 extends ContextThemeWrapper {

    public f_2(Context base, int themeResId) {
        super(base, themeResId);
    }
}
