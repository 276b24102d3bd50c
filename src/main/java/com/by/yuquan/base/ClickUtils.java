package com.by.yuquan.base;

/**
 * Tap debounce: isFastClick is true when the tap may go through, false for a second tap within
 * MIN_DELAY_TIME of the last one that went through.
 */
public class ClickUtils {
    private static final int MIN_DELAY_TIME = 500;
    private static long lastClickTime;

    public static synchronized boolean isFastClick() {
        long now = System.currentTimeMillis();
        if (now - lastClickTime >= MIN_DELAY_TIME) {
            lastClickTime = now;
            return true;
        }
        return false;
    }
}
