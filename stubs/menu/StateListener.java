// Stand-in for AndroidX AppCompat MenuBuilder as a navigation menu: holds the platform Menu and the callback told of item picks.
package menu;

import android.view.Menu;
import android.view.MenuItem;

public class StateListener {

    public final Menu menu;
    public Callback callback;

    public StateListener(Menu menu) {
        this.menu = menu;
    }

    /** Tells the callback an item was picked. */
    public boolean performItemAction(MenuItem item) {
        return callback != null && callback.onNavigationItemSelected(this, item);
    }

    /** MenuBuilder.Callback: an item was picked / the menu mode changed. */
    public interface Callback {

        boolean onNavigationItemSelected(StateListener menu, MenuItem item);

        void onStateChanged(StateListener menu);
    }
}
