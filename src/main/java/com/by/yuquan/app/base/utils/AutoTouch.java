package com.by.yuquan.app.base.utils;

import android.app.Activity;
import android.os.SystemClock;
import android.view.MotionEvent;

/**
 * Taps a screen position of an activity as a finger would: a press and a release there.
 */
public class AutoTouch {

    public void autoClickPos(Activity activity, int x, int y) {
        long now = SystemClock.uptimeMillis();
        MotionEvent down = MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0);
        MotionEvent up = MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, x, y, 0);
        activity.dispatchTouchEvent(down);
        activity.dispatchTouchEvent(up);
        down.recycle();
        up.recycle();
    }
}
