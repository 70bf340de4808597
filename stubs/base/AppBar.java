// Stand-in for the AndroidX AppCompat support action bar an activity hands out (platform action bar underneath).
package base;

import actionbar.ActionBar;

public class AppBar extends ActionBar {

    public AppBar(android.app.ActionBar bar) {
        super(bar);
    }
}
