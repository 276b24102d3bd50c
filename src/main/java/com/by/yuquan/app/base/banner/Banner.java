/*
 * A ViewPager whose pages come from a list of picture addresses. setImages installs an adapter
 * that makes one center-cropped ImageView per page when the pager asks for it. Glide loads the
 * address into that view, showing the placeholder until the picture arrives.
 */
package com.by.yuquan.app.base.banner;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.by.yuquan.app.R;

import java.util.List;

/**
 * The goods pictures, one a page, swiped sideways.
 */
public class Banner extends ViewPager {

    public Banner(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setImages(final List<String> urls) {
        // Each call replaces the adapter. The adapter keeps the given list, so getCount follows
        // its current size.
        setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return urls.size();
            }

            @Override
            public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
                // The page object is the view itself, so this identity test is how the pager
                // matches pages to views.
                return view == object;
            }

            @NonNull
            @Override
            public Object instantiateItem(@NonNull ViewGroup container, int position) {
                ImageView image = new ImageView(getContext());
                image.setScaleType(ImageView.ScaleType.CENTER_CROP);
                container.addView(image);
                Glide.with(getContext()).load(urls.get(position)).placeholder(R.mipmap.default_img).into(image);
                return image;
            }

            @Override
            public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
                // Pages that fall out of range are removed; instantiateItem makes a fresh view if
                // they come back.
                container.removeView((View) object);
            }
        });
    }
}
