/*
 * Writes the index of each newly selected page into slot 0 of a shared array, so whoever holds the
 * array can read the current page later. Scroll events are ignored.
 */
package app.listeners;

import androidx.viewpager.widget.ViewPager;

public final class PageSelectListener implements ViewPager.OnPageChangeListener {
    public final int[] values;

    public PageSelectListener(int[] values) {
        this.values = values;
    }

    @Override
    public final void onPageScrolled(float offset, int position) {
    }

    @Override
    public final void onPageScrollStateChanged(int state) {
    }

    @Override
    public final void onPageSelected(int position) {
        this.values[0] = position;
    }
}
