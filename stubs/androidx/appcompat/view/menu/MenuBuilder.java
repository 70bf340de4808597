// Stand-in for AndroidX AppCompat MenuBuilder: holds the platform Menu of a popup.
package androidx.appcompat.view.menu;

import android.view.Menu;

public class MenuBuilder {

    public final Menu menu;

    public MenuBuilder(Menu menu) {
        this.menu = menu;
    }
}
