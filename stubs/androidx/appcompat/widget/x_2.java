// Stand-in for AndroidX AppCompat PopupMenu (shrunk): b context, c menu, e popup helper, f item-click listener, over the platform PopupMenu.
package androidx.appcompat.widget;

import android.content.Context;
import android.view.View;
import android.widget.PopupMenu;

public class x_2 {

    public final Object b;
    public final Object c;
    public final Object e;
    public PopupMenu.OnMenuItemClickListener f;

    public x_2(Context context, View anchor, Object unused) {
        PopupMenu popup = new PopupMenu(context, anchor);
        this.b = context;
        this.c = new l.o_2(popup.getMenu());
        this.e = new l.a0_2(popup, anchor);
        popup.setOnMenuItemClickListener(item -> f != null && f.onMenuItemClick(item));
    }
}
