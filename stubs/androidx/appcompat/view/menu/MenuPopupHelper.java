// Stand-in for AndroidX AppCompat MenuPopupHelper: shows the platform PopupMenu at its anchor.
package androidx.appcompat.view.menu;

import android.view.View;
import android.widget.PopupMenu;

public class MenuPopupHelper {

    public boolean mForceShowIcon;
    public MenuPopup mPopup;
    public View mAnchorView;
    public final PopupMenu popup;
    public boolean showing;

    public MenuPopupHelper(PopupMenu popup, View anchor) {
        this.popup = popup;
        this.mAnchorView = anchor;
        this.mPopup = new MenuPopup(popup);
        popup.setOnDismissListener(menu -> showing = false);
    }

    /** Whether the popup is showing. */
    public boolean isShowing() {
        return showing;
    }

    /** Shows the popup at the anchor. */
    public void showPopup(int xOffset, int yOffset, boolean useOffsets, boolean showTitle) {
        popup.setForceShowIcon(mForceShowIcon);
        popup.show();
        showing = true;
    }
}
