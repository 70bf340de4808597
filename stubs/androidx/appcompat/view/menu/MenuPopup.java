// Stand-in for AndroidX AppCompat MenuPopup: the shown popup.
package androidx.appcompat.view.menu;

import android.widget.PopupMenu;

public class MenuPopup {

    public final PopupMenu popup;

    public MenuPopup(PopupMenu popup) {
        this.popup = popup;
    }

    public void setForceShowIcon(boolean forceShowIcon) {
        popup.setForceShowIcon(forceShowIcon);
    }
}
