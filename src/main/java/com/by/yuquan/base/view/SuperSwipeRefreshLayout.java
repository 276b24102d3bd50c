/*
 * A touch on the content is watched in onInterceptTouchEvent and, once startsPull accepts the
 * move, handled in onTouchEvent, which turns finger travel into a pull distance. moveTo stores
 * that distance and asks for a layout; onLayout then puts the header's bottom edge at it, and the
 * content's top too when the content moves with the layout. refreshing, dragging and distance are
 * the shared state: refreshing blocks new pulls and holds the header open until
 * setRefreshing(false) brings the distance back to zero.
 */
package com.by.yuquan.base.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;

/**
 * Pull-to-refresh around one content view: pulling down from the top of the content shows the
 * header view above it (the content moves with it when setTargetScrollWithLayout is on). The
 * listener hears the pull distance, whether letting go now would refresh (pulled past the
 * header's height), and the refresh itself; the header stays until setRefreshing(false).
 */
public class SuperSwipeRefreshLayout extends ViewGroup {

    public interface OnPullRefreshListener {
        void onRefresh();

        void onPullDistance(int distance);

        void onPullEnable(boolean enable);
    }

    private final int touchSlop;
    private View header;
    private OnPullRefreshListener listener;
    private boolean targetScrollWithLayout = true;
    private boolean refreshing;
    private boolean dragging;
    private boolean pullEnable;
    private float downX;
    private float downY;
    private int distance;

    public SuperSwipeRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    public void setHeaderView(View view) {
        if (header != null) {
            // Only one header at a time; the old one is removed so that target() never mistakes it
            // for the content.
            removeView(header);
        }
        header = view;
        addView(header);
    }

    public void setTargetScrollWithLayout(boolean withLayout) {
        targetScrollWithLayout = withLayout;
    }

    public void setOnPullRefreshListener(OnPullRefreshListener listener) {
        this.listener = listener;
    }

    public void setRefreshing(boolean refreshing) {
        this.refreshing = refreshing;
        moveTo(refreshing && header != null ? header.getMeasuredHeight() : 0);
    }

    /**
     * The content is the first child that isn't the header, whatever order the children were added
     * in; null when there is none.
     */
    private View target() {
        for (int i = 0; i < getChildCount(); i++) {
            if (getChildAt(i) != header) {
                return getChildAt(i);
            }
        }
        return null;
    }

    private void moveTo(int pulled) {
        distance = pulled;
        requestLayout();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        int width = MeasureSpec.makeMeasureSpec(getMeasuredWidth(), MeasureSpec.EXACTLY);
        View target = target();
        if (target != null) {
            // The content gets exactly the layout's size, while the header measures to its own
            // height, which is also the pull needed to refresh.
            target.measure(width, MeasureSpec.makeMeasureSpec(getMeasuredHeight(), MeasureSpec.EXACTLY));
        }
        if (header != null) {
            header.measure(width, MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
        }
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        View target = target();
        // With the content fixed, only the header slides down over it. For a 120 px header at
        // distance 50, the header spans -70 to 50, so 50 px of it show; at distance 0 it sits
        // wholly above the top.
        int top = targetScrollWithLayout ? distance : 0;
        if (target != null) {
            target.layout(0, top, getWidth(), top + getHeight());
        }
        if (header != null) {
            header.layout(0, distance - header.getMeasuredHeight(), getWidth(), distance);
        }
    }

    /** Whether a move of dx, dy from the touch-down point starts a pull; a downward drag does. */
    protected boolean startsPull(float dx, float dy) {
        return dy > touchSlop;
    }

    private boolean canPull() {
        View target = target();
        // canScrollVertically(-1) is false only when the content is already at its top, so a pull
        // never takes over a scroll back up the content.
        return isEnabled() && !refreshing && header != null && target != null && !target.canScrollVertically(-1);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (!canPull()) {
            return false;
        }
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = ev.getX();
                downY = ev.getY();
                dragging = false;
                break;
            case MotionEvent.ACTION_MOVE:
                // Decided again on every move from the touch-down point, so a finger that drifts
                // back within the slop stops counting as a pull.
                dragging = startsPull(ev.getX() - downX, ev.getY() - downY);
                break;
            default:
                dragging = false;
        }
        return dragging;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (!dragging && !onInterceptTouchEvent(ev)) {
            // No child took the touch: it comes here from its start and is watched for a pull.
            return ev.getActionMasked() == MotionEvent.ACTION_DOWN && canPull();
        }
        // The header follows at half the finger's travel and never goes above zero: a 300 px drag
        // down gives 150.
        int pulled = Math.max(0, (int) ((ev.getY() - downY) / 2));
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_MOVE:
                moveTo(pulled);
                if (listener != null) {
                    listener.onPullDistance(pulled);
                    // onPullEnable fires only when the pull crosses the header height in either
                    // direction, not on every move.
                    if (pullEnable != pulled >= header.getMeasuredHeight()) {
                        pullEnable = !pullEnable;
                        listener.onPullEnable(pullEnable);
                    }
                }
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                dragging = false;
                pullEnable = false;
                // Only a lift past the header height refreshes, and a cancel always springs back;
                // while refreshing, the header stays fully open at its own height.
                if (ev.getActionMasked() == MotionEvent.ACTION_UP && pulled >= header.getMeasuredHeight()) {
                    setRefreshing(true);
                    if (listener != null) {
                        listener.onRefresh();
                    }
                } else {
                    moveTo(0);
                }
                return true;
        }
        return true;
    }
}
