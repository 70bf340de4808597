// Stand-in for AndroidX AppCompatActivity (shrunk): the toolbar becomes the platform action bar.
package h;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.x_2;
import base.AppBar;

public class r_2 extends x_2 {

    private AppBar appBar;

    public void setSupportActionBar(Toolbar toolbar) {
        setActionBar(toolbar);
        appBar = null;
    }

    /** The action bar set from the toolbar, or null when there is none. */
    public AppBar getSupportActionBar() {
        android.app.ActionBar bar = getActionBar();
        if (bar == null) {
            return null;
        }
        if (appBar == null || appBar.bar != bar) {
            appBar = new AppBar(bar);
        }
        return appBar;
    }
}
