package com.by.yuquan.base.view;

import android.content.Context;
import android.util.AttributeSet;

/**
 * Pull-to-refresh that lets horizontal swipes through to the content (tab strips, horizontal
 * lists): a drag starts a pull only when it goes down more than sideways.
 */
public class SwipeRefreshLayoutHorizontal extends SuperSwipeRefreshLayout {

    public SwipeRefreshLayoutHorizontal(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected boolean startsPull(float dx, float dy) {
        return super.startsPull(dx, dy) && dy > Math.abs(dx);
    }
}
