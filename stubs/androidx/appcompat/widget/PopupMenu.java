// Stand-in for AndroidX AppCompat PopupMenu: its context, menu, popup helper and item-click listener, over the platform PopupMenu.
package androidx.appcompat.widget;

import android.content.Context;
import android.view.View;

import androidx.appcompat.view.menu.MenuBuilder;
import androidx.appcompat.view.menu.MenuPopupHelper;

/**
 * Wraps a platform PopupMenu whose item clicks go to mMenuItemClickListener; the third constructor
 * argument is ignored.
 */
public class PopupMenu {

    public final Context mContext;
    public final MenuBuilder mMenu;
    public final MenuPopupHelper mPopup;
    public android.widget.PopupMenu.OnMenuItemClickListener mMenuItemClickListener;

    public PopupMenu(Context context, View anchor, Object unused) {
        android.widget.PopupMenu popup = new android.widget.PopupMenu(context, anchor);
        this.mContext = context;
        this.mMenu = new MenuBuilder(popup.getMenu());
        this.mPopup = new MenuPopupHelper(popup, anchor);
        popup.setOnMenuItemClickListener(item -> mMenuItemClickListener != null && mMenuItemClickListener.onMenuItemClick(item));
    }
}
