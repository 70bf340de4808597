// Stand-in for AndroidSlidingUpPanel's SlidingUpPanelLayout: first child is the main content, second the panel, which shows its top strip when collapsed and fills the layout when expanded.
package com.sothree.slidinguppanel;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import java.util.ArrayList;
import java.util.List;

public class SlidingUpPanelLayout extends ViewGroup {

    public PanelState panelState = PanelState.COLLAPSED;
    public final List<PanelSlideListener> listeners = new ArrayList<>();
    /** Height of the panel strip shown when collapsed. */
    public int panelHeight;
    /** Where a touch on the panel went down; NaN when it went down elsewhere. */
    public float downY = Float.NaN;

    public SlidingUpPanelLayout(Context context) {
        this(context, null);
    }

    public SlidingUpPanelLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Fixed at 68dp; XML attributes such as umanoPanelHeight are not read, unlike the library,
        // which takes the height from them.
        panelHeight = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 68, getResources().getDisplayMetrics());
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // A tap on the panel that no child takes expands it (an expanded panel takes the tap, so
        // nothing below it gets it).
        getChildAt(1).setOnClickListener(v -> setPanelState(PanelState.EXPANDED));
    }

    /** Takes a vertical drag that starts on the panel: up from collapsed, down from expanded. */
    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (ev.getActionMasked() == MotionEvent.ACTION_DOWN) {
            downY = ev.getY() >= getChildAt(1).getTop() ? ev.getY() : Float.NaN;
            return false;
        }
        return targetState(ev.getY()) != null;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        PanelState target = targetState(ev.getY());
        if (ev.getActionMasked() == MotionEvent.ACTION_UP && target != null) {
            setPanelState(target);
        }
        return !Float.isNaN(downY);
    }

    /** The state a drag from downY to y asks for, or null when it is no drag the panel takes. */
    public PanelState targetState(float y) {
        // The drag only picks a state at release; the panel never follows the finger, unlike the
        // library, which drags it live.
        float drag = y - downY;
        int slop = ViewConfiguration.get(getContext()).getScaledTouchSlop();
        if (panelState == PanelState.COLLAPSED && drag < -slop) {
            return PanelState.EXPANDED;
        }
        return panelState == PanelState.EXPANDED && drag > slop ? PanelState.COLLAPSED : null;
    }

    public PanelState getPanelState() {
        return panelState;
    }

    public void setPanelState(PanelState state) {
        if (state == null || state == PanelState.DRAGGING) {
            throw new IllegalArgumentException("Panel state cannot be null or DRAGGING.");
        }
        if (state == panelState) {
            return;
        }
        // The state changes at once, with no slide animation or DRAGGING step between, unlike the
        // library once it is laid out.
        panelState = state;
        requestLayout();
        // ANCHORED always maps to 0.5 here; the library uses its configurable anchor point.
        float offset = state == PanelState.EXPANDED ? 1.0f : state == PanelState.ANCHORED ? 0.5f : state == PanelState.HIDDEN ? -1.0f : 0.0f;
        for (PanelSlideListener listener : new ArrayList<>(listeners)) {
            listener.onPanelSlide(offset);
        }
        for (PanelSlideListener listener : new ArrayList<>(listeners)) {
            listener.onPanelStateChanged(state);
        }
    }

    public void addPanelSlideListener(PanelSlideListener listener) {
        listeners.add(listener);
    }

    public int visiblePanelHeight(int height) {
        switch (panelState) {
            case EXPANDED:
                return height;
            case ANCHORED:
                return height / 2;
            case HIDDEN:
                return 0;
            default:
                return Math.min(panelHeight, height);
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec);
        int height = MeasureSpec.getSize(heightMeasureSpec);
        setMeasuredDimension(width, height);
        int innerW = Math.max(0, width - getPaddingLeft() - getPaddingRight());
        int innerH = Math.max(0, height - getPaddingTop() - getPaddingBottom());
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            MarginLayoutParams lp = (MarginLayoutParams) child.getLayoutParams();
            int childH = i == 0 && panelState != PanelState.HIDDEN ? Math.max(0, innerH - Math.min(panelHeight, innerH)) : innerH;
            child.measure(getChildMeasureSpec(MeasureSpec.makeMeasureSpec(innerW, MeasureSpec.EXACTLY), lp.leftMargin + lp.rightMargin, lp.width),
                    MeasureSpec.makeMeasureSpec(Math.max(0, childH - lp.topMargin - lp.bottomMargin), MeasureSpec.EXACTLY));
        }
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int innerH = Math.max(0, (b - t) - getPaddingTop() - getPaddingBottom());
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            MarginLayoutParams lp = (MarginLayoutParams) child.getLayoutParams();
            int left = getPaddingLeft() + lp.leftMargin;
            int top = getPaddingTop() + lp.topMargin;
            if (i == 1) {
                top += innerH - visiblePanelHeight(innerH);
            }
            child.layout(left, top, left + child.getMeasuredWidth(), top + child.getMeasuredHeight());
        }
    }

    @Override
    protected boolean checkLayoutParams(ViewGroup.LayoutParams p) {
        return p instanceof MarginLayoutParams;
    }

    @Override
    protected ViewGroup.LayoutParams generateDefaultLayoutParams() {
        return new MarginLayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
    }

    @Override
    public ViewGroup.LayoutParams generateLayoutParams(AttributeSet attrs) {
        return new MarginLayoutParams(getContext(), attrs);
    }

    @Override
    protected ViewGroup.LayoutParams generateLayoutParams(ViewGroup.LayoutParams p) {
        return p instanceof MarginLayoutParams ? new MarginLayoutParams((MarginLayoutParams) p) : new MarginLayoutParams(p);
    }

    public enum PanelState {
        EXPANDED,
        COLLAPSED,
        ANCHORED,
        HIDDEN,
        DRAGGING
    }

    /** Told of slides (a: offset, 0 collapsed to 1 expanded) and of state changes (b). */
    public interface PanelSlideListener {

        /**
         * The library's callbacks also receive the panel view, and its state callback the previous
         * state too.
         */
        void onPanelSlide(float slideOffset);

        void onPanelStateChanged(PanelState newState);
    }
}
