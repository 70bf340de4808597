// Stand-in for AndroidX AppCompat MenuPopupHelper (shrunk): shows the platform PopupMenu at its anchor.
package androidx.appcompat.view.menu;

import android.view.View;
import android.widget.PopupMenu;

public class MenuPopupHelper {

    /** Force-show item icons. */
    public boolean h;
    /** The popup. */
    public MenuPopup j;
    /** The anchor view. */
    public View f;
    public final PopupMenu popup;
    public boolean showing;

    public MenuPopupHelper(PopupMenu popup, View anchor) {
        this.popup = popup;
        this.f = anchor;
        this.j = new MenuPopup(popup);
        popup.setOnDismissListener(menu -> showing = false);
    }

    /** Whether the popup is showing. */
    public boolean b() {
        return showing;
    }

    /** Shows the popup at the anchor. */
    public void d(int xOffset, int yOffset, boolean useOffsets, boolean showTitle) {
        popup.setForceShowIcon(h);
        popup.show();
        showing = true;
    }
}
