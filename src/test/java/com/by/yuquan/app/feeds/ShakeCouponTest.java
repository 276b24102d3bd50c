package com.by.yuquan.app.feeds;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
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
import android.widget.TextView;

import com.by.yuquan.app.AppTestCase;
import com.by.yuquan.app.MainTabAcitivity;
import com.by.yuquan.app.R;
import com.by.yuquan.app.home.shakecoupon.MyVideoPlayer;
import com.by.yuquan.app.login.MyLoginSelectActivity;
import com.by.yuquan.app.shopinfo.ShopTaobaoInfoactivity;
import com.by.yuquan.base.SharedPreferencesUtils;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

import cn.jzvd.Jzvd;
import standin.StandInServer;

/**
 * The short-video coupon feed (MyShakeCouponFragment on the main screen's 抖券 page) from the
 * app's start against the stand-in server.
 */
public class ShakeCouponTest extends AppTestCase {
    private final Application app = RuntimeEnvironment.getApplication();
    MainTabAcitivity main;
    RecyclerView list;

    void openVideos() throws Exception {
        main = startApp();
        openTab();
        idleUntil("the videos", () -> list.getAdapter().getItemCount() > 0);
    }

    /** Taps the 抖券 tab of the main screen. */
    void openTab() throws Exception {
        ViewGroup tabs = main.findViewById(R.id.main_tabs);
        for (int i = 0; i < tabs.getChildCount(); i++) {
            if ("抖券".equals(((TextView) tabs.getChildAt(i)).getText().toString())) {
                tabs.getChildAt(i).performClick();
            }
        }
        idleUntil("the page", () -> (list = main.findViewById(R.id.rv_recyclerview)) != null);
    }

    /** The page shown. */
    View page() throws Exception {
        View[] shown = new View[1];
        idleUntil("a page", () -> {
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
        return page.findViewById(R.id.mp_video);
    }

    void swipeUp() {
        list.smoothScrollBy(0, list.getHeight());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
    }

    private String title(View page) {
        return ((TextView) page.findViewById(R.id.tv_title)).getText().toString();
    }

    /** A tap, after the half second in which the buttons take no second tap. */
    private Intent tap(View page, int id) throws Exception {
        Thread.sleep(600);
        page.findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        return shadowOf(main).getNextStartedActivity();
    }

    @Before
    public void noPlayerOfAnEarlierTest() {
        Jzvd.CURRENT_JZVD = null;
    }

    @org.junit.Before
    public void tmp() {
        server.on("/api/tmp_douquan", call -> {
            int from = Integer.parseInt(call.param("min_id"));
            java.util.List<Object> goods = new java.util.ArrayList<>();
            for (int i = from; i < from + 3 && i < 7; i++) goods.add(standin.Reply.map("video_url", "http://x/v" + i + ".mp4", "thumb", "", "shop", standin.Reply.map("title", "店" + i), "title", "货" + i, "origin_id", "g" + i, "commission_rate", "10"));
            return standin.Reply.ok(standin.Reply.map("goodsList", goods, "min_id", String.valueOf(from + 3)));
        });
    }

    @Test
    public void videosLoadPageByPageAndPlayOnSwipe() throws Exception {
        openVideos();
        int first = list.getAdapter().getItemCount();
        View top = page();
        assertEquals(Jzvd.STATE_PREPARING, player(top).state);
        for (int i = 1; i < first; i++) {
            swipeUp();
        }
        idleUntil("the next page", () -> list.getAdapter().getItemCount() > first);
        assertEquals(Jzvd.STATE_PREPARING, player(page()).state);
        assertEquals(Jzvd.STATE_NORMAL, player(top).state);
    }

    @Test
    public void goShopOpensTheGoodsAndAFavouriteNeedsALogIn() throws Exception {
        openVideos();
        Intent shop = tap(page(), R.id.ll_go_shop);
        assertEquals(ShopTaobaoInfoactivity.class.getName(), shop.getComponent().getClassName());
        assertEquals(MyLoginSelectActivity.class.getName(), tap(page(), R.id.ll_like).getComponent().getClassName());
    }

    @Test
    public void aFailedLoadShowsTheRetry() throws Exception {
        main = startApp();
        server.stop();
        openTab();
        View failed = main.findViewById(R.id.loadviewfailfragment);
        idleUntil("the failed view", () -> failed.getVisibility() == View.VISIBLE);
        // Offline, a retry is refused; with the server back, it loads (a retry on a connection
        // the stopped server left may fail again, as on a phone).
        ConnectivityManager connectivity = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo network = connectivity.getActiveNetworkInfo();
        shadowOf(connectivity).setActiveNetworkInfo(null);
        failed.findViewById(R.id.reload).performClick();
        assertEquals("网络异常，请检查网络连接", ShadowToast.getTextOfLatestToast());
        shadowOf(connectivity).setActiveNetworkInfo(network);
        server = StandInServer.start(serverPort()); tmp();
        idleUntil("the videos", () -> {
            if (failed.getVisibility() == View.VISIBLE) {
                failed.findViewById(R.id.reload).performClick();
            }
            return list.getAdapter().getItemCount() > 0;
        });
        assertEquals(View.GONE, failed.getVisibility());
    }
}
