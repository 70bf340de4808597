package app.listeners;

/**
 * Records the last selected page into a shared array so its creator can read it later.
 */
public final class PageSelectListener implements j2.g_2 {
    public final int[] values;

    public PageSelectListener(int[] values) {
        this.values = values;
    }

    @Override
    public final void a(float offset, int position) {
    }

    @Override
    public final void b(int state) {
    }

    @Override
    public final void c(int position) {
        // Only index 0 is written, so the array needs at least one element.
        this.values[0] = position;
    }
}
