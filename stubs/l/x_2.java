// Stand-in for AndroidX AppCompat MenuPopup (shrunk): the shown popup; p = force-show item icons.
package l;

import android.widget.PopupMenu;

public class x_2 {

    public final PopupMenu popup;

    public x_2(PopupMenu popup) {
        this.popup = popup;
    }

    public void p(boolean forceShowIcon) {
        popup.setForceShowIcon(forceShowIcon);
    }
}
