// Stand-in for AndroidX DrawerLayout: a FrameLayout whose side-gravity children are drawers, hidden until opened.
package androidx.drawerlayout.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;

public class DrawerLayout extends FrameLayout {

    public DrawerLayout(Context context) {
        super(context);
    }

    public DrawerLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** The horizontal side (LEFT or RIGHT) a child is a drawer on, or 0. */
    public int drawerSide(View child) {
        int gravity = ((FrameLayout.LayoutParams) child.getLayoutParams()).gravity;
        if (gravity == FrameLayout.LayoutParams.UNSPECIFIED_GRAVITY) {
            return 0;
        }
        return Gravity.getAbsoluteGravity(gravity, getLayoutDirection()) & Gravity.HORIZONTAL_GRAVITY_MASK;
    }

    @Override
    public void onViewAdded(View child) {
        super.onViewAdded(child);
        if (drawerSide(child) == Gravity.LEFT || drawerSide(child) == Gravity.RIGHT) {
            // Drawers are simply hidden with GONE here, while the real DrawerLayout keeps them
            // laid out off-screen and slides them in.
            child.setVisibility(View.GONE);
        }
    }

    /** Finds the drawer on the given side. */
    public View findDrawerWithGravity(int gravity) {
        int side = Gravity.getAbsoluteGravity(gravity, getLayoutDirection()) & Gravity.HORIZONTAL_GRAVITY_MASK;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (drawerSide(child) == side) {
                return child;
            }
        }
        return null;
    }

    /** Whether a drawer is open. */
    public static boolean isDrawerOpen(View drawer) {
        // Static here, and open only means VISIBLE; DrawerLayout's instance method checks its own
        // tracked open state.
        return drawer.getVisibility() == View.VISIBLE;
    }

    /** Closes all drawers. */
    public void closeDrawers() {
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (drawerSide(child) == Gravity.LEFT || drawerSide(child) == Gravity.RIGHT) {
                child.setVisibility(View.GONE);
            }
        }
    }

    public void openDrawer(int gravity) {
        View drawer = findDrawerWithGravity(gravity);
        if (drawer == null) {
            throw new IllegalArgumentException("No drawer view found with gravity " + Gravity.toString(gravity));
        }
        drawer.setVisibility(View.VISIBLE);
        drawer.bringToFront();
    }
}
