// Stand-in for AndroidX AppCompat PopupMenu (shrunk): b context, c menu, e popup helper, f item-click listener, over the platform PopupMenu.
package androidx.appcompat.widget;

import android.content.Context;
import android.view.View;

import androidx.appcompat.view.menu.MenuBuilder;
import androidx.appcompat.view.menu.MenuPopupHelper;

public class PopupMenu {

    public final Object b;
    public final Object c;
    public final Object e;
    public android.widget.PopupMenu.OnMenuItemClickListener f;

    public PopupMenu(Context context, View anchor, Object unused) {
        android.widget.PopupMenu popup = new android.widget.PopupMenu(context, anchor);
        this.b = context;
        this.c = new MenuBuilder(popup.getMenu());
        this.e = new MenuPopupHelper(popup, anchor);
        popup.setOnMenuItemClickListener(item -> f != null && f.onMenuItemClick(item));
    }
}
