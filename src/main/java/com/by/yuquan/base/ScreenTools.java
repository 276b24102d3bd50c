package com.by.yuquan.base;

import android.content.Context;
import android.util.DisplayMetrics;

/**
 * Screen sizes: dp to pixels and the screen width, from the display metrics of the given Context.
 */
public class ScreenTools {
    private final DisplayMetrics metrics;

    private ScreenTools(Context context) {
        metrics = context.getResources().getDisplayMetrics();
    }

    public static ScreenTools instance(Context context) {
        return new ScreenTools(context);
    }

    public int dip2px(int dip) {
        return (int) (dip * metrics.density + 0.5f);
    }

    public int getScreenWidth() {
        return metrics.widthPixels;
    }
}
