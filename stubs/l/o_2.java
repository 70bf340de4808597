// Stand-in for AndroidX AppCompat MenuBuilder (shrunk): holds the platform Menu of a popup.
package l;

import android.view.Menu;

public class o_2 {

    public final Menu menu;

    public o_2(Menu menu) {
        this.menu = menu;
    }
}
