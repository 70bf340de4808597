// Stand-in for AndroidX GridLayoutManager: rows of mSpanCount spans; mSpanSizeLookup says how many spans each item takes.
package androidx.recyclerview.widget;

public class GridLayoutManager extends LinearLayoutManager {

    /** Span count. */
    public int mSpanCount;
    /** Span-size lookup. */
    public SpanSizeLookup mSpanSizeLookup = new SpanSizeLookup() {
        @Override
        public int getSpanSize(int position) {
            return 1;
        }
    };

    public GridLayoutManager(int spanCount) {
        super(VERTICAL);
        this.mSpanCount = spanCount;
    }

    /** How many spans an item takes. */
    public abstract static class SpanSizeLookup {

        public abstract int getSpanSize(int position);
    }
}
