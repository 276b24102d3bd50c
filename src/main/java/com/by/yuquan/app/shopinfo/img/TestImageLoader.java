/*
 * Lets the preview library load its pictures through Glide, showing default_img when a load fails,
 * and clears Glide's memory cache when the library asks it to.
 */
package com.by.yuquan.app.shopinfo.img;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.by.yuquan.app.R;
import com.previewlibrary.loader.IZoomMediaLoader;

/**
 * Shows the full-screen preview pictures with Glide.
 */
public class TestImageLoader implements IZoomMediaLoader {

    @Override
    public void displayImage(Context context, String path, ImageView imageView) {
        Glide.with(context).load(path).error(R.mipmap.default_img).into(imageView);
    }

    @Override
    public void clearMemory(Context context) {
        // Glide allows clearMemory only on the main thread.
        Glide.get(context).clearMemory();
    }
}
