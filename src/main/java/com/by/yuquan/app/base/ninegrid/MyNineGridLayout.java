/*
 * Lays out picture URLs as a three-column grid of square, centre-cropped thumbnails that Glide
 * loads with a placeholder; each call to setUrlList replaces the whole grid.
 */
package com.by.yuquan.app.base.ninegrid;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.GridLayout;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.by.yuquan.app.R;
import com.by.yuquan.base.ScreenTools;

import java.util.List;

/**
 * Up to nine pictures in rows of three (a buyer comment's pictures).
 */
public class MyNineGridLayout extends GridLayout {

    public MyNineGridLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setColumnCount(3);
    }

    public void setUrlList(List<String> urlList) {
        removeAllViews();
        int size = ScreenTools.instance(getContext()).dip2px(96);
        // Stops at nine pictures and ignores any further URLs; an empty list leaves the grid
        // empty.
        for (int i = 0; i < urlList.size() && i < 9; i++) {
            ImageView image = new ImageView(getContext());
            image.setScaleType(ImageView.ScaleType.CENTER_CROP);
            LayoutParams params = new LayoutParams();
            params.width = size;
            params.height = size;
            // The gap to the right and below is a sixteenth of the cell, so a 192 px cell gets 12
            // px margins.
            params.setMargins(0, 0, size / 16, size / 16);
            addView(image, params);
            Glide.with(getContext()).load(urlList.get(i)).placeholder(R.mipmap.default_img).into(image);
        }
    }
}
