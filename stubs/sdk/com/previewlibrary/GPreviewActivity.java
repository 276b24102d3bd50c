/*
 * Stand-in for the image-preview library's screen (see GPreviewBuilder): the pictures full screen
 * in a pager, drawn by ZoomMediaLoader's loader, with a row of dots for the one shown. A tap
 * closes it, and so does a vertical fling when the builder asked for single fling.
 */
package com.previewlibrary;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.GestureDetector;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import java.util.List;

public class GPreviewActivity extends Activity {
    static final String PICTURES = "imagePaths";
    static final String INDEX = "position";
    static final String FULLSCREEN = "isFullscreen";
    static final String SINGLE_FLING = "isSingleFling";
    static final String INDICATOR = "type";

    protected ViewPager viewPager;
    private LinearLayout dots;
    private GestureDetector flings;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getIntent().getBooleanExtra(FULLSCREEN, false)) {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        }
        final List<IThumbViewInfo> pictures = getIntent().getParcelableArrayListExtra(PICTURES);
        FrameLayout root = new FrameLayout(this);
        root.setBackgroundColor(Color.BLACK);
        viewPager = new ViewPager(this);
        viewPager.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return pictures.size();
            }

            @Override
            public boolean isViewFromObject(View view, Object object) {
                return view == object;
            }

            @Override
            public Object instantiateItem(ViewGroup container, int position) {
                ImageView picture = new ImageView(GPreviewActivity.this);
                picture.setScaleType(ImageView.ScaleType.FIT_CENTER);
                picture.setOnClickListener(v -> finish());
                ZoomMediaLoader.getInstance().getLoader().displayImage(GPreviewActivity.this, pictures.get(position).getUrl(), picture);
                container.addView(picture);
                return picture;
            }

            @Override
            public void destroyItem(ViewGroup container, int position, Object object) {
                container.removeView((View) object);
            }
        });
        root.addView(viewPager);
        dots = new LinearLayout(this);
        for (int i = 0; i < pictures.size() && getIntent().hasExtra(INDICATOR); i++) {
            View dot = new View(this);
            LinearLayout.LayoutParams size = new LinearLayout.LayoutParams(16, 16);
            size.setMargins(8, 0, 8, 0);
            dots.addView(dot, size);
        }
        root.addView(dots, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL));
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                showDot(position);
            }
        });
        int index = getIntent().getIntExtra(INDEX, 0);
        viewPager.setCurrentItem(index);
        showDot(index);
        if (getIntent().getBooleanExtra(SINGLE_FLING, false)) {
            flings = new GestureDetector(this, new GestureDetector.SimpleOnGestureListener() {
                @Override
                public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
                    if (Math.abs(velocityY) > Math.abs(velocityX)) {
                        finish();
                    }
                    return true;
                }
            });
        }
        setContentView(root);
    }

    private void showDot(int position) {
        for (int i = 0; i < dots.getChildCount(); i++) {
            GradientDrawable dot = new GradientDrawable();
            dot.setShape(GradientDrawable.OVAL);
            dot.setColor(i == position ? Color.WHITE : Color.GRAY);
            dots.getChildAt(i).setBackground(dot);
        }
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        if (flings != null) {
            flings.onTouchEvent(ev);
        }
        return super.dispatchTouchEvent(ev);
    }
}
