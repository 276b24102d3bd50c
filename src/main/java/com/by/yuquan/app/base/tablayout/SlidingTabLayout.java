/*
 * Builds one text tab per page of a ViewPager inside a horizontally scrolling strip, and keeps the
 * tabs and the pager in step both ways. setViewPager creates the tabs, wires each tap to
 * setCurrentItem and registers a page listener. Scroll callbacks store the position and offset for
 * onDraw, which slides a 2 dp underline between tabs. Page selection recolours the tabs and
 * scrolls the chosen tab towards the centre. The pager must already have its adapter when
 * setViewPager is called.
 */
package com.by.yuquan.app.base.tablayout;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.by.yuquan.app.R;

/**
 * The tab strip over a ViewPager: one tab for each page, titled by the pager adapter's page
 * titles. Tapping a tab shows its page; the selected tab is coloured and underlined, and the
 * line follows the pages as they are swiped.
 */
public class SlidingTabLayout extends HorizontalScrollView {
    private final LinearLayout tabs;
    private final Paint indicator = new Paint();
    private ViewPager viewPager;
    /**
     * These hold the page at the left of the swipe and the fraction (0 up to below 1) of the way
     * to the next page. onPageScrolled writes them and onDraw reads them.
     */
    private int position;
    private float offset;

    public SlidingTabLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setFillViewport(true);
        setHorizontalScrollBarEnabled(false);
        // HorizontalScrollView skips onDraw by default, and the underline is drawn there, so
        // drawing has to be enabled.
        setWillNotDraw(false);
        indicator.setColor(ContextCompat.getColor(context, R.color.colorPrimary));
        tabs = new LinearLayout(context);
        addView(tabs, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    public void setViewPager(ViewPager pager) {
        viewPager = pager;
        tabs.removeAllViews();
        for (int i = 0; i < pager.getAdapter().getCount(); i++) {
            TextView tab = new TextView(getContext());
            tab.setText(pager.getAdapter().getPageTitle(i));
            tab.setGravity(Gravity.CENTER);
            tab.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
            int padding = (int) (12 * getResources().getDisplayMetrics().density);
            tab.setPadding(padding, 0, padding, 0);
            final int page = i;
            tab.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    viewPager.setCurrentItem(page);
                }
            });
            tabs.addView(tab, new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT, 1));
        }
        // Scrolling repaints the underline on every frame. Selection, which fires when a page is
        // chosen by a swipe or a tap, recolours the tabs and recentres the strip.
        pager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageScrolled(int page, float pageOffset, int pixels) {
                position = page;
                offset = pageOffset;
                invalidate();
            }

            @Override
            public void onPageSelected(int page) {
                select(page);
            }
        });
        // Starts the underline and the colours at the pager's current page, because no callback
        // fires until the page changes or scrolls.
        position = pager.getCurrentItem();
        select(position);
    }

    public TextView getTitleView(int tab) {
        return (TextView) tabs.getChildAt(tab);
    }

    private void select(int page) {
        for (int i = 0; i < tabs.getChildCount(); i++) {
            getTitleView(i).setTextColor(ContextCompat.getColor(getContext(), i == page ? R.color.colorPrimary : R.color.text_dark));
        }
        View tab = tabs.getChildAt(page);
        if (tab != null) {
            // Centres the tab in the strip. In a 360 px strip, a 100 px tab at left 500 scrolls to
            // 500 - 130 = 370; a negative target clamps to the start.
            smoothScrollTo(tab.getLeft() - (getWidth() - tab.getWidth()) / 2, 0);
        }
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        View tab = tabs.getChildAt(position);
        if (tab == null) {
            return;
        }
        float left = tab.getLeft();
        float right = tab.getRight();
        View next = tabs.getChildAt(position + 1);
        if (next != null && offset > 0) {
            // Interpolates between this tab and the next. Halfway (offset 0.5) from a tab spanning
            // 0–100 to one spanning 100–180, the underline spans 50–140.
            left += (next.getLeft() - left) * offset;
            right += (next.getRight() - right) * offset;
        }
        // The underline is 2 dp thick and sits along the bottom edge of the strip.
        float height = 2 * getResources().getDisplayMetrics().density;
        canvas.drawRect(left, getHeight() - height, right, getHeight(), indicator);
    }
}
