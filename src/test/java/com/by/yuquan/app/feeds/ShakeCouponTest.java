/*
 * Runs the short-video coupon page under Robolectric. Each test starts the app, selects the tab by
 * its label, and waits for the page's RecyclerView. page finds the page filling the screen,
 * swipeUp scrolls one list height, and tap clicks a button and returns the started intent. openTab
 * must run before page or swipeUp, because it sets list. The @Before hook clears Jzvd's static
 * current player between tests.
 */
package com.by.yuquan.app.feeds;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import cn.jzvd.Jzvd;

import com.by.yuquan.app.AppTestCase;
import com.by.yuquan.app.MainTabAcitivity;
import com.by.yuquan.app.R;
import com.by.yuquan.app.home.shakecoupon.MyVideoPlayer;
import com.by.yuquan.app.login.MyLoginMobileActivity;
import com.by.yuquan.app.login.MyLoginSelectActivity;
import com.by.yuquan.app.shopinfo.ShareActivityV3_2;
import com.by.yuquan.app.shopinfo.ShopTaobaoInfoactivity;
import com.by.yuquan.base.SharedPreferencesUtils;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.Arrays;
import java.util.Map;

import standin.StandInServer;

/**
 * The short-video coupon feed (MyShakeCouponFragment on the main screen's 抖券 page) from the
 * app's start against the stand-in server.
 */
public class ShakeCouponTest extends AppTestCase {
    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * Set by openVideos, or directly in aFailedLoadShowsTheRetry where the tab is opened without
     * waiting for videos.
     */
    MainTabAcitivity main;
    RecyclerView list;

    void openVideos() throws Exception {
        main = startApp();
        openTab();
        idleUntil("the videos", () -> list.getAdapter().getItemCount() > 0);
    }

    /** Taps the 抖券 tab of the main screen. */
    void openTab() throws Exception {
        // Every child of main_tabs is cast to TextView, so a tab of another view type would throw;
        // any child whose label matches is clicked.
        ViewGroup tabs = main.findViewById(R.id.main_tabs);
        for (int i = 0; i < tabs.getChildCount(); i++) {
            if ("抖券".equals(((TextView) tabs.getChildAt(i)).getText().toString())) {
                tabs.getChildAt(i).performClick();
            }
        }
        // The list is assigned inside the lambda because the page's views are created only after
        // the tab click has been processed.
        idleUntil("the page", () -> (list = main.findViewById(R.id.rv_recyclerview)) != null);
    }

    /** The page shown. */
    View page() throws Exception {
        View[] shown = new View[1];
        idleUntil("a page", () -> {
            // The page whose top edge is at 0 is the one filling the screen. If several children
            // qualify, the last one wins. The poll covers a scroll that has not settled yet.
            for (int i = 0; i < list.getChildCount(); i++) {
                if (list.getChildAt(i).getTop() == 0) {
                    shown[0] = list.getChildAt(i);
                }
            }
            return shown[0] != null;
        });
        return shown[0];
    }

    private MyVideoPlayer player(View page) {
        // The state field is compared against Jzvd's STATE_ constants to see which page plays.
        return page.findViewById(R.id.mp_video);
    }

    void swipeUp() {
        // Scrolling by one full list height moves exactly one page.
        list.smoothScrollBy(0, list.getHeight());
        // Two seconds of looper time let the smooth scroll and any follow-up playback switch
        // finish.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
    }

    private String title(View page) {
        return ((TextView) page.findViewById(R.id.tv_title)).getText().toString();
    }

    /** A tap, after the half second in which the buttons take no second tap. */
    private Intent tap(View page, int id) throws Exception {
        // Real-time sleep, more than half a second, so successive taps within a test are not
        // dropped.
        Thread.sleep(600);
        page.findViewById(id).performClick();
        // One second of looper time lets the click's posted work and quick requests run before the
        // intent is read; it may still be null.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        return shadowOf(main).getNextStartedActivity();
    }

    /** The host keeps one process for all tests: no player of an earlier test's app. */
    @Before
    public void noPlayerOfAnEarlierTest() {
        // A static that outlives a test in the shared process; clearing it stops an earlier test's
        // player from being taken as current.
        Jzvd.CURRENT_JZVD = null;
    }

    /** The screen that the page opens once the server answered. */
    private Intent nextScreen() throws Exception {
        Intent[] next = new Intent[1];
        // Used when the screen opens only after a server reply that tap's one-second idle did not
        // cover.
        idleUntil("the next screen", () -> (next[0] = shadowOf(main).getNextStartedActivity()) != null);
        return next[0];
    }

    @Test
    public void videosLoadPageByPageAndPlayOnSwipe() throws Exception {
        // Five goods with a video: a page of three, then two, then none.
        for (Map<String, Object> goods : server.state.list("goods")) {
            // Giving two more goods a video_url makes five in all. Those two paths are built from
            // their origin_id.
            if (goods.get("origin_id").equals("600104") || goods.get("origin_id").equals("600105")) {
                goods.put("video_url", "/video/" + goods.get("origin_id") + ".mp4");
            }
        }
        openVideos();
        // The first request returns three videos.
        assertEquals(3, list.getAdapter().getItemCount());
        View top = page();
        assertEquals("保温杯 500ml", title(top));
        assertEquals(Arrays.asList("暖暖家居旗舰店", "进店", "5200人已购", "保温杯 500ml", "316不锈钢内胆，12小时保温，一键开盖。", "券后￥35.00", "10元券", "赚", "￥3.50", "省", "￥10"),
                visibleTexts(top).subList(visibleTexts(top).indexOf("暖暖家居旗舰店"), visibleTexts(top).size()));
        // The top page starts preparing its video on its own, with no tap.
        assertEquals(Jzvd.STATE_PREPARING, player(top).state);
        swipeUp();
        assertEquals(Jzvd.STATE_PREPARING, player(page()).state);
        // After a swipe, the new page prepares and the one left behind returns to STATE_NORMAL, so
        // only one plays.
        assertEquals(Jzvd.STATE_NORMAL, player(top).state);
        swipeUp();
        // The second swipe reaches the last of the three, which asks for the next page and brings
        // the count to 5.
        idleUntil("the next page", () -> list.getAdapter().getItemCount() == 5);
        swipeUp();
        // Two more swipes reach index 4, the last video.
        swipeUp();
        assertEquals("加湿器 静音款", title(page()));
        // After 500 ms of idle the count is still 5: the third request returns no videos.
        idleFor(500);
        assertEquals(5, list.getAdapter().getItemCount());
    }

    @Test
    public void goShopOpensTheGoodsAndAFavouriteFillsTheHeart() throws Exception {
        openVideos();
        Intent shop = tap(page(), R.id.ll_go_shop);
        assertEquals(ShopTaobaoInfoactivity.class.getName(), shop.getComponent().getClassName());
        assertEquals("600101", ((Map) shop.getSerializableExtra("good")).get("origin_id"));
        // While signed out, the favourite button leads to the log-in choice screen.
        assertEquals(MyLoginSelectActivity.class.getName(), tap(page(), R.id.ll_like).getComponent().getClassName());

        signIn("1001");
        tap(page(), R.id.ll_like);
        ImageView heart = page().findViewById(R.id.iv_collection);
        // Success swaps the heart's drawable to the filled resource; the poll waits for the
        // server's answer.
        idleUntil("the filled heart", () -> shadowOf(heart.getDrawable()).getCreatedFromResId() == R.mipmap.shoucang2_video_img);
        // The favourite is stored on the server for this user and this goods.
        assertTrue(server.state.list("favourites").stream().anyMatch(row -> "1001".equals(row.get("uid")) && "600101".equals(row.get("origin_id"))));
    }

    @Test
    public void forwardOpensTheShareScreenWithTheGoodsDetail() throws Exception {
        signIn("1001");
        // Signing in and setting MOBILE before the app opens means the page finds a signed-in user
        // with a phone on record.
        SharedPreferencesUtils.put(app, "MOBILE", "13800000001");
        openVideos();
        // Back on the page, the Taobao authorisation is asked again: user 1001 has it.
        idleUntil("the authorisation", () -> Integer.valueOf(0).equals(SharedPreferencesUtils.get(app, "TBAUTH", 1)));
        Intent share = tap(page(), R.id.ll_forward);
        // The share screen may open only after a server reply, so a null intent from tap falls
        // back to waiting for it.
        share = share == null ? nextScreen() : share;
        assertEquals(ShareActivityV3_2.class.getName(), share.getComponent().getClassName());
        assertEquals(1, share.getIntExtra("type", 0));
        assertEquals("暖暖家居旗舰店", ((Map) share.getSerializableExtra("obj")).get("shopName"));

        // Not authorised: the prompt first, whose confirm goes on to the share.
        SharedPreferencesUtils.put(app, "TBAUTH", 1);
        assertNull(tap(page(), R.id.ll_forward));
        ShadowDialog.getLatestDialog().findViewById(R.id.ll_queding).performClick();
        assertEquals(ShareActivityV3_2.class.getName(), nextScreen().getComponent().getClassName());
    }

    @Test
    public void forwardNeedsALogInAndABoundPhone() throws Exception {
        openVideos();
        assertEquals(MyLoginSelectActivity.class.getName(), tap(page(), R.id.ll_forward).getComponent().getClassName());
        // Without a mobile number, the user is sent to bind one.
        signIn("1003");
        Intent bind = tap(page(), R.id.ll_forward);
        assertEquals("您还未绑定手机号，赶快去设置吧~", ShadowToast.getTextOfLatestToast());
        assertEquals(MyLoginMobileActivity.class.getName(), bind.getComponent().getClassName());
    }

    @Test
    public void aFailedLoadShowsTheRetry() throws Exception {
        main = startApp();
        // The server stops before the tab is opened, so the page's first load fails.
        server.stop();
        openTab();
        View failed = main.findViewById(R.id.loadviewfailfragment);
        idleUntil("the failed view", () -> failed.getVisibility() == View.VISIBLE);
        // Offline, a retry is refused; with the server back, it loads (a retry on a connection
        // the stopped server left may fail again, as on a phone).
        ConnectivityManager connectivity = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
        // The current NetworkInfo is kept so it can be restored; setting null makes the device
        // look offline.
        NetworkInfo network = connectivity.getActiveNetworkInfo();
        shadowOf(connectivity).setActiveNetworkInfo(null);
        failed.findViewById(R.id.reload).performClick();
        // Offline, the reload is refused with a toast before any request is made.
        assertEquals("网络异常，请检查网络连接", ShadowToast.getTextOfLatestToast());
        shadowOf(connectivity).setActiveNetworkInfo(network);
        // Restarted on the same port so the app's base URL still reaches it; the server field is
        // reassigned to the new instance.
        server = StandInServer.start(serverPort());
        idleUntil("the videos", () -> {
            // Each poll retries only while the failed view is showing, and stops once the list has
            // items.
            if (failed.getVisibility() == View.VISIBLE) {
                failed.findViewById(R.id.reload).performClick();
            }
            return list.getAdapter().getItemCount() > 0;
        });
        assertEquals(View.GONE, failed.getVisibility());
    }
}
