// Stand-in for AndroidX AppCompat MenuPopup (shrunk): the shown popup; p = force-show item icons.
package androidx.appcompat.view.menu;

import android.widget.PopupMenu;

public class MenuPopup {

    public final PopupMenu popup;

    public MenuPopup(PopupMenu popup) {
        this.popup = popup;
    }

    public void p(boolean forceShowIcon) {
        popup.setForceShowIcon(forceShowIcon);
    }
}
