// Stand-in for AndroidX GridLayoutManager: rows of F spans; K says how many spans each item takes.
package androidx.recyclerview.widget;

public class GridLayoutManager extends LinearLayoutManager {

    /** Span count. */
    public int F;
    /** Span-size lookup. */
    public SpanSizeLookup K = new SpanSizeLookup() {
        @Override
        public int getSpanSize(int position) {
            return 1;
        }
    };

    public GridLayoutManager(int spanCount) {
        super(VERTICAL);
        this.F = spanCount;
    }

    /** How many spans an item takes. */
    public abstract static class SpanSizeLookup {

        public abstract int getSpanSize(int position);
    }
}
