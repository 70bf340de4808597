// Stand-in for Material NavigationView: a drawer view listing a platform Menu; picks go through the menu callback to its listener.
package com.google.android.material.navigation;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.PopupMenu;
import android.widget.ScrollView;
import android.widget.TextView;

import app.handler.MultiCallback;
import app.handler.NavigationListener;
import androidx.appcompat.view.menu.MenuBuilder;

public class NavigationView extends FrameLayout {

    /** The item-selected listener. */
    public NavigationListener listener;
    public final MenuBuilder menuState;
    public final LinearLayout rows;

    public NavigationView(Context context) {
        this(context, null);
    }

    public NavigationView(Context context, AttributeSet attrs) {
        super(context, attrs);
        menuState = new MenuBuilder(new PopupMenu(context, this).getMenu());
        // The library's menu callback (merged into the app's MultiCallback) reads `l` and acts on the pick.
        menuState.callback = new MultiCallback(this, 7);
        ScrollView scroll = new ScrollView(context);
        rows = new LinearLayout(context);
        rows.setOrientation(LinearLayout.VERTICAL);
        scroll.addView(rows, new ScrollView.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        addView(scroll, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        // A view with no background is painted white here, whereas NavigationView builds its
        // background from the theme.
        if (getBackground() == null) {
            setBackgroundColor(0xffffffff);
        }
        setClickable(true);
    }

    public Menu getMenu() {
        return menuState.menu;
    }

    public void inflateMenu(int menuRes) {
        new MenuInflater(getContext()).inflate(menuRes, menuState.menu);
        refreshRows();
    }

    public void setNavigationItemSelectedListener(NavigationListener listener) {
        this.listener = listener;
    }

    public void setCheckedItem(int id) {
        MenuItem checked = menuState.menu.findItem(id);
        if (checked == null) {
            return;
        }
        uncheckAll(menuState.menu);
        checked.setCheckable(true);
        checked.setChecked(true);
        refreshRows();
    }

    public void uncheckAll(Menu menu) {
        for (int i = 0; i < menu.size(); i++) {
            MenuItem item = menu.getItem(i);
            if (item.isChecked()) {
                item.setChecked(false);
            }
            if (item.hasSubMenu()) {
                uncheckAll(item.getSubMenu());
            }
        }
    }

    @Override
    protected void onVisibilityChanged(View changedView, int visibility) {
        super.onVisibilityChanged(changedView, visibility);
        // Items may have been shown/hidden or renamed while the drawer was closed.
        if (visibility == View.VISIBLE && rows != null) {
            refreshRows();
        }
    }

    /** One row per visible item (sub-menus under their header). */
    public void refreshRows() {
        // Rows are rebuilt only on inflate, setCheckedItem and becoming visible, while
        // NavigationView's list follows menu changes at once.
        rows.removeAllViews();
        addRows(menuState.menu, false);
    }

    /**
     * Rows hold only titles, leaving out the icons, group dividers and header styling that
     * NavigationView draws.
     */
    public void addRows(Menu menu, boolean nested) {
        for (int i = 0; i < menu.size(); i++) {
            MenuItem item = menu.getItem(i);
            if (!item.isVisible()) {
                continue;
            }
            TextView row = new TextView(getContext());
            row.setText(item.getTitle());
            if (item.hasSubMenu()) {
                rows.addView(row);
                addRows(item.getSubMenu(), true);
                continue;
            }
            row.setActivated(item.isChecked());
            row.setEnabled(item.isEnabled());
            row.setOnClickListener(v -> menuState.performItemAction(item));
            rows.addView(row);
        }
    }
}
