// Stand-in for AndroidX ViewPager: a FrameLayout that shows the adapter's current page and tells its page listeners.
package androidx.viewpager.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import java.util.ArrayList;
import java.util.List;

public class ViewPager extends FrameLayout {

    public PagerAdapter adapter;
    public int currentItem;
    public final List<OnPageChangeListener> listeners = new ArrayList<>();

    public ViewPager(Context context) {
        super(context);
    }

    public ViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setAdapter(PagerAdapter newAdapter) {
        adapter = newAdapter;
        if (adapter != null) {
            adapter.pager = this;
        }
        currentItem = 0;
        showCurrent();
    }

    public PagerAdapter getAdapter() {
        return adapter;
    }

    public void addOnPageChangeListener(OnPageChangeListener listener) {
        listeners.add(listener);
    }

    public void setCurrentItem(int item) {
        // With no adapter or no pages, this stub still stores the asked item, whereas ViewPager
        // leaves its current item alone then.
        if (adapter == null || adapter.getCount() == 0) {
            currentItem = Math.max(0, item);
            return;
        }
        int position = Math.max(0, Math.min(item, adapter.getCount() - 1));
        boolean changed = position != currentItem;
        currentItem = position;
        showCurrent();
        if (changed) {
            for (OnPageChangeListener listener : new ArrayList<>(listeners)) {
                listener.onPageSelected(position);
            }
        }
    }

    public int getCurrentItem() {
        return currentItem;
    }

    void showCurrent() {
        // Only the current page stays attached and destroyItem is never called, unlike ViewPager.
        removeAllViews();
        if (adapter != null && currentItem >= 0 && currentItem < adapter.getCount()) {
            adapter.instantiateItem(this, currentItem);
        }
    }

    /** Told when the pager scrolls, changes scroll state or selects a page. */
    public interface OnPageChangeListener {

        void onPageScrolled(float positionOffset, int position);

        void onPageScrollStateChanged(int state);

        void onPageSelected(int position);
    }
}
