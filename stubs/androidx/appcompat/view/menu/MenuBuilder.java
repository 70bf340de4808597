// Stand-in for AndroidX AppCompat MenuBuilder: holds the platform Menu of a popup or navigation menu and the callback told of item picks.
package androidx.appcompat.view.menu;

import android.view.Menu;
import android.view.MenuItem;

public class MenuBuilder {

    public final Menu menu;
    public Callback callback;

    public MenuBuilder(Menu menu) {
        this.menu = menu;
    }

    /** Tells the callback an item was picked. */
    public boolean performItemAction(MenuItem item) {
        return callback != null && callback.onMenuItemSelected(this, item);
    }

    /** Told when an item was picked or the menu mode changed. */
    public interface Callback {

        boolean onMenuItemSelected(MenuBuilder menu, MenuItem item);

        void onMenuModeChange(MenuBuilder menu);
    }
}
