package com.by.yuquan.base;

import android.graphics.Color;

/**
 * Colours written as text.
 */
public class ColorUtil {

    /** The colour of "#RRGGBB" or "#AARRGGBB". */
    public static int formtColor(String color) {
        return Color.parseColor(color);
    }
}
