// Stand-in for AndroidX RecyclerView: a plain ViewGroup that creates and binds one holder per item (no recycling), lays them out as its layout manager says and tells its scroll listeners.
package androidx.recyclerview.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import java.util.ArrayList;
import java.util.List;

public class RecyclerView extends ViewGroup {

    public static final int NO_POSITION = -1;

    public Adapter adapter;
    public LayoutManager layoutManager;
    public final List<OnScrollListener> scrollListeners = new ArrayList<>();
    public final List<ViewHolder> holders = new ArrayList<>();
    /** Last position given to scrollToPosition, or NO_POSITION. */
    public int scrolledTo = NO_POSITION;

    public RecyclerView(Context context) {
        super(context);
    }

    public RecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public RecyclerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setLayoutManager(LayoutManager manager) {
        if (layoutManager != null) {
            layoutManager.recyclerView = null;
        }
        layoutManager = manager;
        if (manager != null) {
            manager.recyclerView = this;
        }
        requestLayout();
    }

    /**
     * Ignored here: no animator is kept, unlike RecyclerView, which runs item animations through
     * it.
     */
    public void setItemAnimator(ItemAnimator animator) {
    }

    /**
     * Ignored here; RecyclerView uses this flag to skip remeasuring itself on adapter changes.
     */
    public void setHasFixedSize(boolean fixed) {
    }

    public void setAdapter(Adapter newAdapter) {
        if (adapter != null) {
            adapter.observers.remove(this);
        }
        for (ViewHolder holder : holders) {
            holder.position = NO_POSITION;
        }
        holders.clear();
        removeAllViews();
        adapter = newAdapter;
        scrolledTo = NO_POSITION;
        if (newAdapter != null) {
            newAdapter.observers.add(this);
        }
        refresh();
    }

    /** Adds a scroll listener. */
    public void addOnScrollListener(OnScrollListener listener) {
        scrollListeners.add(listener);
    }

    /** Shows the given position and tells the scroll listeners of a scroll down. */
    public void scrollToPosition(int position) {
        scrolledTo = position;
        // Listeners below are told of a scroll of (0, 1) at once, even when nothing moved;
        // RecyclerView reports the actual distance after its next layout.
        if (position >= 0 && position < getChildCount() && getHeight() > 0) {
            View child = getChildAt(position);
            int maxScroll = Math.max(0, contentHeight() - getHeight());
            scrollTo(0, Math.min(child.getTop(), maxScroll));
        }
        for (OnScrollListener listener : new ArrayList<>(scrollListeners)) {
            listener.onScrolled(this, 0, 1);
        }
    }

    /** Creates or re-binds one holder per adapter item, in order. */
    @SuppressWarnings("unchecked")
    public void refresh() {
        // Every item gets its own holder and child view, with no recycling, whereas RecyclerView
        // creates and binds only what fits on screen and reuses holders.
        int count = adapter == null ? 0 : adapter.getItemCount();
        for (int position = 0; position < count; position++) {
            int type = adapter.getItemViewType(position);
            ViewHolder holder = position < holders.size() ? holders.get(position) : null;
            if (holder == null || holder.itemViewType != type) {
                ViewHolder created = adapter.onCreateViewHolder(this, type);
                created.itemViewType = type;
                if (holder != null) {
                    holder.position = NO_POSITION;
                    removeViewAt(position);
                    holders.set(position, created);
                } else {
                    holders.add(created);
                }
                if (created.itemView.getParent() instanceof ViewGroup) {
                    ((ViewGroup) created.itemView.getParent()).removeView(created.itemView);
                }
                addView(created.itemView, position);
                holder = created;
            }
            holder.position = position;
            adapter.onBindViewHolder(holder, position);
        }
        while (holders.size() > count) {
            int last = holders.size() - 1;
            holders.remove(last).position = NO_POSITION;
            removeViewAt(last);
        }
        requestLayout();
        invalidate();
    }

    // ---- layout: one column (vertical), one row (horizontal), or rows of spans (grid) ----

    public boolean isHorizontal() {
        return layoutManager instanceof LinearLayoutManager
                && !(layoutManager instanceof GridLayoutManager)
                && ((LinearLayoutManager) layoutManager).orientation == LinearLayoutManager.HORIZONTAL;
    }

    public int spanCount() {
        return layoutManager instanceof GridLayoutManager ? Math.max(1, ((GridLayoutManager) layoutManager).mSpanCount) : 1;
    }

    public int spanSize(int position) {
        if (!(layoutManager instanceof GridLayoutManager) || ((GridLayoutManager) layoutManager).mSpanSizeLookup == null) {
            return 1;
        }
        int span = ((GridLayoutManager) layoutManager).mSpanSizeLookup.getSpanSize(position);
        // Out-of-range sizes are clamped to 1..spanCount here, while GridLayoutManager throws when
        // an item asks for more spans than it has.
        return Math.max(1, Math.min(span, spanCount()));
    }

    public int contentHeight() {
        int bottom = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            bottom = Math.max(bottom, child.getBottom() + ((MarginLayoutParams) child.getLayoutParams()).bottomMargin);
        }
        return bottom + getPaddingBottom();
    }

    /**
     * Measuring and layout are done by the view itself here; in RecyclerView the layout manager
     * owns both.
     */
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int widthMode = MeasureSpec.getMode(widthMeasureSpec);
        int heightMode = MeasureSpec.getMode(heightMeasureSpec);
        int padH = getPaddingLeft() + getPaddingRight();
        int padV = getPaddingTop() + getPaddingBottom();
        int contentW;
        int contentH;
        if (isHorizontal()) {
            int innerH = Math.max(0, MeasureSpec.getSize(heightMeasureSpec) - padV);
            int parentH = MeasureSpec.makeMeasureSpec(innerH, heightMode == MeasureSpec.UNSPECIFIED ? MeasureSpec.UNSPECIFIED : MeasureSpec.EXACTLY);
            int parentW = MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED);
            contentW = 0;
            contentH = 0;
            for (int i = 0; i < getChildCount(); i++) {
                View child = getChildAt(i);
                MarginLayoutParams lp = (MarginLayoutParams) child.getLayoutParams();
                child.measure(getChildMeasureSpec(parentW, lp.leftMargin + lp.rightMargin, lp.width),
                        getChildMeasureSpec(parentH, lp.topMargin + lp.bottomMargin, lp.height));
                contentW += child.getMeasuredWidth() + lp.leftMargin + lp.rightMargin;
                contentH = Math.max(contentH, child.getMeasuredHeight() + lp.topMargin + lp.bottomMargin);
            }
        } else {
            int spans = spanCount();
            int innerW = Math.max(0, MeasureSpec.getSize(widthMeasureSpec) - padH);
            boolean unboundedW = widthMode == MeasureSpec.UNSPECIFIED;
            int parentH = MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED);
            contentW = 0;
            contentH = 0;
            int used = 0;
            int rowH = 0;
            int rowW = 0;
            for (int i = 0; i < getChildCount(); i++) {
                View child = getChildAt(i);
                MarginLayoutParams lp = (MarginLayoutParams) child.getLayoutParams();
                int span = spanSize(i);
                if (used + span > spans) {
                    contentH += rowH;
                    contentW = Math.max(contentW, rowW);
                    used = 0;
                    rowH = 0;
                    rowW = 0;
                }
                int cellW = innerW * (used + span) / spans - innerW * used / spans;
                int parentW = MeasureSpec.makeMeasureSpec(cellW, unboundedW ? MeasureSpec.UNSPECIFIED : MeasureSpec.EXACTLY);
                child.measure(getChildMeasureSpec(parentW, lp.leftMargin + lp.rightMargin, lp.width),
                        getChildMeasureSpec(parentH, lp.topMargin + lp.bottomMargin, lp.height));
                rowH = Math.max(rowH, child.getMeasuredHeight() + lp.topMargin + lp.bottomMargin);
                rowW += child.getMeasuredWidth() + lp.leftMargin + lp.rightMargin;
                used += span;
            }
            contentH += rowH;
            contentW = Math.max(contentW, rowW);
        }
        setMeasuredDimension(resolveSize(contentW + padH, widthMeasureSpec), resolveSize(contentH + padV, heightMeasureSpec));
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int left = getPaddingLeft();
        int top = getPaddingTop();
        if (isHorizontal()) {
            for (int i = 0; i < getChildCount(); i++) {
                View child = getChildAt(i);
                MarginLayoutParams lp = (MarginLayoutParams) child.getLayoutParams();
                int x = left + lp.leftMargin;
                int y = top + lp.topMargin;
                child.layout(x, y, x + child.getMeasuredWidth(), y + child.getMeasuredHeight());
                left = x + child.getMeasuredWidth() + lp.rightMargin;
            }
            return;
        }
        int spans = spanCount();
        int innerW = Math.max(0, (r - l) - getPaddingLeft() - getPaddingRight());
        int used = 0;
        int rowH = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            MarginLayoutParams lp = (MarginLayoutParams) child.getLayoutParams();
            int span = spanSize(i);
            if (used + span > spans) {
                top += rowH;
                used = 0;
                rowH = 0;
            }
            int x = left + innerW * used / spans + lp.leftMargin;
            int y = top + lp.topMargin;
            child.layout(x, y, x + child.getMeasuredWidth(), y + child.getMeasuredHeight());
            rowH = Math.max(rowH, child.getMeasuredHeight() + lp.topMargin + lp.bottomMargin);
            used += span;
        }
    }

    /**
     * Accepts any MarginLayoutParams, while RecyclerView requires its own LayoutParams class.
     */
    @Override
    protected boolean checkLayoutParams(ViewGroup.LayoutParams p) {
        return p instanceof MarginLayoutParams;
    }

    @Override
    protected ViewGroup.LayoutParams generateDefaultLayoutParams() {
        return new MarginLayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    @Override
    public ViewGroup.LayoutParams generateLayoutParams(AttributeSet attrs) {
        return new MarginLayoutParams(getContext(), attrs);
    }

    @Override
    protected ViewGroup.LayoutParams generateLayoutParams(ViewGroup.LayoutParams p) {
        return p instanceof MarginLayoutParams ? new MarginLayoutParams((MarginLayoutParams) p) : new MarginLayoutParams(p);
    }

    // ---- nested types ----

    /** Makes and binds item holders; tells its RecyclerViews when the data changed. */
    public abstract static class Adapter<VH extends ViewHolder> {

        public final List<RecyclerView> observers = new ArrayList<>();

        public abstract VH onCreateViewHolder(ViewGroup parent, int viewType);

        public abstract void onBindViewHolder(VH holder, int position);

        public abstract int getItemCount();

        public int getItemViewType(int position) {
            return 0;
        }

        public long getItemId(int position) {
            return -1;
        }

        public final void notifyDataSetChanged() {
            for (RecyclerView view : new ArrayList<>(observers)) {
                // Rebinds synchronously here, while RecyclerView defers the rebind to its next
                // layout pass.
                view.refresh();
            }
        }
    }

    /** One item's view and its position in the adapter. */
    public abstract static class ViewHolder {

        public final View itemView;
        public int position = NO_POSITION;
        public int itemViewType;

        public ViewHolder(View itemView) {
            if (itemView == null) {
                throw new IllegalArgumentException("itemView may not be null");
            }
            this.itemView = itemView;
        }

        public final int getAdapterPosition() {
            return position;
        }

        public final int getAbsoluteAdapterPosition() {
            return position;
        }
    }

    /** Says how the items are arranged and which are visible. */
    public abstract static class LayoutManager {

        public RecyclerView recyclerView;

        public int getItemCount() {
            return recyclerView == null || recyclerView.adapter == null ? 0 : recyclerView.adapter.getItemCount();
        }

        /**
         * With zero height or a horizontal layout every item counts as visible, and the last
         * scrollToPosition target can raise the result; LinearLayoutManager reports only items
         * actually on screen.
         */
        public int lastVisible() {
            if (recyclerView == null || recyclerView.getChildCount() == 0) {
                return NO_POSITION;
            }
            int count = recyclerView.getChildCount();
            if (recyclerView.getHeight() == 0 || recyclerView.isHorizontal()) {
                return count - 1;
            }
            int bottom = recyclerView.getScrollY() + recyclerView.getHeight();
            int last = 0;
            for (int i = 0; i < count; i++) {
                if (recyclerView.getChildAt(i).getTop() < bottom) {
                    last = i;
                }
            }
            return Math.min(count - 1, Math.max(last, recyclerView.scrolledTo));
        }
    }

    /** Item add/remove animations (none here). */
    public abstract static class ItemAnimator {
    }

    /** Told when the list scrolls. */
    public abstract static class OnScrollListener {

        public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        }
    }
}
