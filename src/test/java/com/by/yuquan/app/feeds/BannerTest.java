/*
 * Tests BannerView in two ways: inside the material page of the running app, with slides served by
 * the server, and alone on a bare Activity built from settings JSON. The helpers reach the
 * ViewPager inside the banner and find the slide it shows by its scroll offset. tapSlide uses them
 * to jump to a slide, wait until the pager has scrolled there, click it and return the intent that
 * the click started. idleUntil waits in real time, while the autoplay test moves the main looper's
 * clock forward.
 */
package com.by.yuquan.app.feeds;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;

import com.by.yuquan.app.AppTestCase;
import com.by.yuquan.app.MainTabAcitivity;
import com.by.yuquan.app.R;
import com.by.yuquan.app.base.FragmentContainerActivity;
import com.by.yuquan.app.component.BannerView;
import com.by.yuquan.app.component.model.BannerModel;
import com.by.yuquan.app.home.shakecoupon.MyShakeCouponFragment;
import com.by.yuquan.app.shopinfo.ShopJingDongInfoactivity;
import com.by.yuquan.app.shopinfo.ShopTaobaoInfoactivity;
import com.by.yuquan.app.webview.google.AutoTitleWeb_googel_ViewActiuvity;
import com.by.yuquan.base.ScreenTools;
import com.google.gson.Gson;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;
import java.util.Arrays;

/**
 * The banner: the home slides on the material page, its styles, sizes, autoplay, the title-bar
 * tint and the links it opens.
 */
public class BannerTest extends AppTestCase {

    /**
     * Child 0 of the banner container is the pager; child 1 is the dots row, checked in the style
     * tests.
     */
    static ViewPager pager(View banner) {
        return (ViewPager) ((ViewGroup) banner.findViewById(R.id.banner)).getChildAt(0);
    }

    /** The slide the pager shows. */
    static View shownSlide(ViewPager pager) {
        for (int i = 0; i < pager.getChildCount(); i++) {
            // The shown page is the one whose left edge, less the pager's padding, equals the
            // scroll offset; offsets are compared instead of taking child i.
            if (pager.getChildAt(i).getLeft() - pager.getPaddingLeft() == pager.getScrollX()) {
                return pager.getChildAt(i);
            }
        }
        // This is reached when the pager is resting between two pages.
        throw new AssertionError("no slide shown");
    }

    static int color(View view) {
        // The cast fails unless the view's background is a plain colour.
        return ((ColorDrawable) view.getBackground()).getColor();
    }

    private static int px(int dp) {
        return ScreenTools.instance(RuntimeEnvironment.getApplication()).dip2px(dp);
    }

    private static Intent tapSlide(Activity screen, ViewPager pager, int index) throws Exception {
        // Passing false jumps straight to the page without a smooth scroll.
        pager.setCurrentItem(index, false);
        // Each page lies one client width plus the page margin after the previous one. For
        // example, with a width of 480 px, no padding and no margin, slide 1 is shown at a scrollX
        // of 480.
        idleUntil("slide " + index, () -> pager.getScrollX() == index * (pager.getWidth() - pager.getPaddingLeft() - pager.getPaddingRight() + pager.getPageMargin()));
        shownSlide(pager).performClick();
        // This returns null when the tap opened nothing, and it removes the intent from the queue,
        // so each tap is read once.
        return shadowOf(screen).getNextStartedActivity();
    }

    @Test
    public void homeSlidesShowOnTheMaterialPageAndOpenTheirLinks() throws Exception {
        MainTabAcitivity main = startApp();
        View banner = main.findViewById(R.id.material_banner);
        // Both conditions are needed: the banner stays hidden until its slides arrive from the
        // server.
        idleUntil("the slides", () -> banner.getVisibility() == View.VISIBLE && pager(banner).getChildCount() == 2);
        ViewPager pager = pager(banner);
        // Style 2: the title bar takes the first slide's colour.
        assertEquals(0xFF1E88E5, color(main.findViewById(R.id.titleBar_title)));

        // The second home slide links to the web screen, with the URL on the server's host.
        Intent web = tapSlide(main, pager, 1);
        assertEquals(AutoTitleWeb_googel_ViewActiuvity.class.getName(), web.getComponent().getClassName());
        assertEquals("http://127.0.0.1:" + serverPort() + "/h5/dist/#/activity/1212", web.getStringExtra("url"));
    }

    @Test
    public void goodsSlideOpensThatGoodsDetailFromTheServer() throws Exception {
        MainTabAcitivity main = startApp();
        View banner = main.findViewById(R.id.material_banner);
        idleUntil("the slides", () -> banner.getVisibility() == View.VISIBLE && pager(banner).getChildCount() == 2);
        // The intent is opened as Android would open it, so the detail screen loads the goods from
        // the server.
        Activity detail = open(tapSlide(main, pager(banner), 0));
        assertTrue(detail instanceof ShopTaobaoInfoactivity);
        idleUntil("the goods", () -> visibleTexts(detail.getWindow().getDecorView()).containsAll(Arrays.asList("保温杯 500ml", "35.00", "10元优惠券", "暖暖家居旗舰店")));
    }

    @Test
    public void autoplayTurnsToTheNextSlideAndRetintsTheTitleBar() throws Exception {
        MainTabAcitivity main = startApp();
        View banner = main.findViewById(R.id.material_banner);
        idleUntil("the slides", () -> banner.getVisibility() == View.VISIBLE);
        // This advances the main looper's clock by 3 seconds without waiting in real time.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(3000));
        assertEquals(1, pager(banner).getCurrentItem());
        // After the turn, both the title bar and the banner background take the second slide's
        // colour.
        assertEquals(0xFFE53935, color(main.findViewById(R.id.titleBar_title)));
        assertEquals(0xFFE53935, color(banner.findViewById(R.id.banner_layout_out)));

        // Hidden, it stops; shown again, it goes on.
        banner.setVisibility(View.GONE);
        // While the banner is GONE, six seconds of looper time leave it on slide 1.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(6000));
        assertEquals(1, pager(banner).getCurrentItem());
        banner.setVisibility(View.VISIBLE);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(3000));
        // Shown again, the banner turns from the last of its two slides back to slide 0.
        assertEquals(0, pager(banner).getCurrentItem());
    }

    /** A banner of the given settings on a screen of its own, once its pictures have loaded. */
    private BannerView banner(String json) throws Exception {
        // A bare Activity holds the banner with none of the app's screens around it.
        Activity screen = Robolectric.buildActivity(Activity.class).setup().get();
        BannerView banner = new BannerView(screen);
        screen.setContentView(banner);
        String host = "http://127.0.0.1:" + serverPort();
        // The JSON names pictures as /img/ paths; they are made absolute on the server's host.
        // Gson's reader accepts the single quotes.
        banner.updateView(new Gson().fromJson(json.replace("/img/", host + "/img/"), BannerModel.class));
        return banner;
    }

    private void idleUntilHeight(BannerView banner, int height) throws Exception {
        // The height is set only after layout and picture loading, so the test waits for it rather
        // than reading it at once.
        idleUntil("height " + height, () -> banner.banner_layout.getLayoutParams().height == height);
    }

    @Test
    public void slideLinksOpenAScreenOrAGoodsDetail() throws Exception {
        // The first link names an activity and a fragment extra; the second is a goods link, which
        // the test expects to open the JingDong detail screen.
        BannerView banner = banner("{'style':'0','imgs':['/img/a.png','/img/b.png'],'bgcolor':['',''],'autoTimes':3000,'link':["
                + "{'link':'page:" + FragmentContainerActivity.class.getName() + "?fragment=" + MyShakeCouponFragment.class.getName() + "'},"
                + "{'link':'goods:21:720001'}]}");
        ViewPager pager = pager(banner);
        Activity screen = (Activity) banner.getContext();
        idleUntil("the slides", () -> pager.getChildCount() == 2);
        Intent page = tapSlide(screen, pager, 0);
        assertEquals(FragmentContainerActivity.class.getName(), page.getComponent().getClassName());
        assertEquals(MyShakeCouponFragment.class.getName(), page.getStringExtra("fragment"));
        Intent goods = tapSlide(screen, pager, 1);
        assertEquals(ShopJingDongInfoactivity.class.getName(), goods.getComponent().getClassName());
    }

    @Test
    public void eachStyleLaysOutAndSizesItsBanner() throws Exception {
        int width = ScreenTools.instance(RuntimeEnvironment.getApplication()).getScreenWidth();
        // The _WH_750X300 marker gives the pictures' size, so the banner height is its width times
        // 300/750; for a width of 1080 that is 432.
        String two = "'imgs':['/img/a_WH_750X300.png','/img/b_WH_750X300.png'],'bgcolor':['#FB8C00','#3949AB'],'autoTimes':3000";

        // 0: dots, a 15dp margin, the first colour behind it, also after a swipe.
        BannerView dots = banner("{'style':'0'," + two + "}");
        assertEquals(width * 300 / 750, dots.banner_layout.getLayoutParams().height);
        // Once the 15dp margins on both sides apply, the height is recomputed from the narrower
        // width. For example, if px(30) were 90, the height would be (1080 − 90) × 300 / 750 =
        // 396.
        idleUntilHeight(dots, (width - px(30)) * 300 / 750);
        View points = ((ViewGroup) dots.findViewById(R.id.banner)).getChildAt(1);
        assertEquals(View.VISIBLE, points.getVisibility());
        assertEquals(View.GONE, dots.findViewById(R.id.banner_layout_wihte).getVisibility());
        // In style 0, the outer background keeps the first colour after the pager moves to slide
        // 1.
        pager(dots).setCurrentItem(1);
        assertEquals(0xFFFB8C00, color(dots.findViewById(R.id.banner_layout_out)));

        // 1: one page with its neighbours, no dots.
        BannerView gallery = banner("{'style':'1'," + two + "}");
        idleUntilHeight(gallery, (width - px(80) - 160) * 300 / 750);
        assertEquals(View.GONE, ((ViewGroup) gallery.findViewById(R.id.banner)).getChildAt(1).getVisibility());
        assertEquals(px(80), pager(gallery).getPaddingLeft());
        // The negative page margin pulls the neighbouring pages in so their edges show beside the
        // current one.
        assertEquals(px(-65), pager(gallery).getPageMargin());
        assertEquals(0, gallery.banner_layout.getPaddingLeft());

        // 3: full width; a picture without a size marker is sized once loaded (200x200).
        BannerView full = banner("{'style':'3','imgs':['/img/c.png'],'bgcolor':[]}");
        // c.png is 200x200, so once it loads, the banner is as tall as it is wide.
        idleUntilHeight(full, width);
        // With a single picture and no autoTimes in the JSON, the model holds 10000000.
        assertEquals(10000000, full.getBannerModel().getAutoTimes());
        // The last picture failing to load leaves the banner sized by those that loaded.
        idleUntilHeight(banner("{'style':'3','imgs':['/img/c.png','http://127.0.0.1:" + serverPort() + "/none.png'],'bgcolor':[]}"), width);

        // Any other: cards with a gap between them.
        BannerView cards = banner("{'style':'5'," + two + "}");
        // Any style not handled above, here 5, gets a 50dp padding and a 10dp gap between pages.
        assertEquals(px(50), pager(cards).getPaddingLeft());
        assertEquals(px(10), pager(cards).getPageMargin());
        assertFalse(cards.is3DColor);
    }
}
