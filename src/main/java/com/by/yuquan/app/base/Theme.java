package com.by.yuquan.app.base;

import android.support.v4.content.ContextCompat;
import android.view.View;

import com.by.yuquan.app.R;

/**
 * Paints views in the app's theme colour. Style 5 (the only one the screens use) fills the view,
 * a button such as "go to the shop", with the theme colour.
 */
public class Theme {

    public static void setThemeColor(View view, int style) {
        view.setBackgroundColor(ContextCompat.getColor(view.getContext(), R.color.colorPrimary));
    }
}
