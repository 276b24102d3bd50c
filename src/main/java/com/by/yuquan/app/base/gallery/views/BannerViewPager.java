/*
 * A RelativeLayout holding an inner ViewPager that fills it, with a row of dot views pinned to its
 * bottom. Settings are kept in fields and take effect only when finishConfig builds the dots and
 * the page transformer and build installs the adapter, so they must come before those calls. A
 * page change repaints the dots and tells every registered listener. Autoplay is a Runnable posted
 * on this view; it advances one page per period and reposts itself until stopTimer removes it.
 */
package com.by.yuquan.app.base.gallery.views;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.by.yuquan.app.R;
import com.by.yuquan.base.ScreenTools;

import java.util.ArrayList;
import java.util.List;

/**
 * An auto-playing picture pager with a row of dots. It is set up in a chain: initBanner(pictures,
 * gallery), the add... settings (sizes in dp), finishConfig(), addBannerListener(...), build().
 * A gallery shows the neighbouring pages, smaller, beside the current one.
 */
public class BannerViewPager extends RelativeLayout {
    public interface OnPageChangeLiser {
        void onChanged(int position);
    }

    public interface OnClickBannerListener {
        void onBannerClick(int position);
    }

    /** The background colour of each picture (set by the banner that shows it). */
    public List<Integer> bgColor;
    private final ViewPager viewPager;
    private final LinearLayout points;
    /**
     * Starts as an empty list, so counts read as zero before initBanner.
     */
    private List<String> imgs = new ArrayList<>();
    private boolean gallery;
    private int resId_piont;
    private int resId_piont_press;
    private int pointSize;
    private int roundCorners;
    private int autoTimes;
    private boolean changeTitleBarColor;
    /**
     * Tracks whether autoplay is scheduled, for getStatus.
     */
    private boolean running;
    private OnClickBannerListener bannerListener;
    /**
     * Listeners are only ever added; each one hears every page selection.
     */
    private final List<OnPageChangeLiser> pageChangeLisers = new ArrayList<>();
    private final Runnable autoplay = new Runnable() {
        @Override
        public void run() {
            if (viewPager.getAdapter() != null && imgs.size() > 0) {
                // Wraps back to the first page: with 3 pictures on page 2, (2 + 1) % 3 gives 0.
                viewPager.setCurrentItem((viewPager.getCurrentItem() + 1) % imgs.size());
            }
            // Reposted on every run, even with no adapter or pictures, so the loop goes on until
            // removeCallbacks stops it.
            postDelayed(this, autoTimes);
        }
    };

    public BannerViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Clipping is off on both the layout and the pager, so pages can draw outside their own
        // bounds, as the gallery's neighbours do in the side room.
        setClipChildren(false);
        viewPager = new ViewPager(context);
        viewPager.setClipChildren(false);
        addView(viewPager, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        points = new LinearLayout(context);
        points.setGravity(Gravity.CENTER);
        LayoutParams pointsParams = new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // Pinned to the bottom; addPointBottom lifts the dots with padding.
        pointsParams.addRule(ALIGN_PARENT_BOTTOM);
        addView(points, pointsParams);
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                // Runs for user swipes and autoplay alike.
                showPoint(position);
                for (OnPageChangeLiser liser : pageChangeLisers) {
                    liser.onChanged(position);
                }
            }
        });
    }

    private int dp(int value) {
        // Every size given to the add... methods passes through here, so callers pass dp and the
        // fields hold pixels.
        return ScreenTools.instance(getContext()).dip2px(value);
    }

    /** The dot of the other pages; 0 hides the dots. */
    public void setResId_piont(int resId) {
        resId_piont = resId;
        // The dots themselves stay built; only their row is hidden.
        points.setVisibility(resId == 0 ? GONE : VISIBLE);
    }

    /** The dot of the page shown. */
    public void setResId_piont_press(int resId) {
        resId_piont_press = resId;
    }

    public void setChangeTitleBarColor(boolean change) {
        changeTitleBarColor = change;
    }

    public boolean isChangeTitleBarColor() {
        return changeTitleBarColor;
    }

    public void addOnPageChangeLiser(OnPageChangeLiser liser) {
        pageChangeLisers.add(liser);
    }

    public BannerViewPager initBanner(List<String> imgs, boolean gallery) {
        this.imgs = imgs;
        this.gallery = gallery;
        return this;
    }

    /** The gap between pages, and the room on each side where the neighbours show. */
    public BannerViewPager addPageMargin(int pageMargin, int sideMargin) {
        viewPager.setPageMargin(dp(pageMargin));
        viewPager.setPadding(dp(sideMargin), 0, dp(sideMargin), 0);
        // With side room, the pager draws into its padding so the neighbours show there; with
        // none, it clips as usual.
        viewPager.setClipToPadding(sideMargin == 0);
        return this;
    }

    public BannerViewPager addPoint(int size) {
        // Only finishConfig reads pointSize, so addPoint must come before it.
        pointSize = dp(size);
        return this;
    }

    public BannerViewPager addPointBottom(int bottom) {
        points.setPadding(0, 0, 0, dp(bottom));
        return this;
    }

    public BannerViewPager addRoundCorners(int radius) {
        roundCorners = dp(radius);
        return this;
    }

    public BannerViewPager addStartTimer(int millis) {
        autoTimes = millis;
        return this;
    }

    /** Makes the pages and their dots from the settings. */
    public BannerViewPager finishConfig() {
        // The dots are rebuilt from scratch, so calling finishConfig again does not double them.
        points.removeAllViews();
        for (int i = 0; i < imgs.size(); i++) {
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(pointSize, pointSize);
            // Each dot gets a third of its size on each side; for example, 6 px dots get 2 px each
            // side, so neighbours sit 4 px apart.
            params.setMargins(pointSize / 3, 0, pointSize / 3, 0);
            points.addView(new View(getContext()), params);
        }
        // Without gallery no transformer is set, and every page keeps full size.
        if (gallery) {
            // The pages beside the current one are shown smaller.
            viewPager.setPageTransformer(false, new ViewPager.PageTransformer() {
                @Override
                public void transformPage(View page, float position) {
                    // The scale falls with distance from the centre and stops at 0.85: position 0
                    // gives 1, 0.5 gives 0.925, and 1 or more gives 0.85.
                    float scale = 1 - 0.15f * Math.min(1, Math.abs(position));
                    page.setScaleX(scale);
                    page.setScaleY(scale);
                }
            });
        }
        return this;
    }

    public BannerViewPager addBannerListener(OnClickBannerListener listener) {
        bannerListener = listener;
        return this;
    }

    /** Shows the first page and starts autoplay. */
    public void build() {
        // Keeps every page alive, with at least one off screen; for example, 5 pictures give a
        // limit of 5, so pages are not rebuilt as neighbours come into view.
        viewPager.setOffscreenPageLimit(Math.max(1, imgs.size()));
        viewPager.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return imgs.size();
            }

            @Override
            public boolean isViewFromObject(View view, Object object) {
                return view == object;
            }

            @Override
            public Object instantiateItem(ViewGroup container, final int position) {
                ImageView picture = new ImageView(getContext());
                picture.setScaleType(ImageView.ScaleType.CENTER_CROP);
                // Glide rounds the corners only when addRoundCorners gave a positive radius;
                // otherwise the plain options just carry the placeholder.
                RequestOptions options = roundCorners > 0 ? RequestOptions.bitmapTransform(new RoundedCorners(roundCorners)) : new RequestOptions();
                Glide.with(getContext()).load(imgs.get(position)).apply(options.placeholder(R.mipmap.default_img)).into(picture);
                picture.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (bannerListener != null) {
                            // position is the page's index in imgs, captured when the page was
                            // built.
                            bannerListener.onBannerClick(position);
                        }
                    }
                });
                container.addView(picture);
                return picture;
            }

            @Override
            public void destroyItem(ViewGroup container, int position, Object object) {
                container.removeView((View) object);
            }
        });
        // The pager starts on page 0 without a page-selected call, so the first dot is lit here.
        showPoint(0);
        startTimer();
    }

    private void showPoint(int position) {
        for (int i = 0; i < points.getChildCount(); i++) {
            // While a dot resource is still 0, setBackgroundResource(0) leaves that dot with no
            // background.
            points.getChildAt(i).setBackgroundResource(i == position ? resId_piont_press : resId_piont);
        }
    }

    /** Autoplay every autoTimes milliseconds; none while that is 0 (not set up yet). */
    public void startTimer() {
        // Removing any pending run first keeps repeated calls from running two loops at once.
        removeCallbacks(autoplay);
        running = autoTimes > 0;
        if (running) {
            postDelayed(autoplay, autoTimes);
        }
    }

    public void stopTimer() {
        // Removes the pending run and clears running, so getStatus reports autoplay as stopped.
        removeCallbacks(autoplay);
        running = false;
    }

    /** Whether autoplay runs. */
    public boolean getStatus() {
        return running;
    }
}
