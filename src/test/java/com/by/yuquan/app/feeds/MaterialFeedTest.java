package com.by.yuquan.app.feeds;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.by.yuquan.app.AppTestCase;
import com.by.yuquan.app.MainTabAcitivity;
import com.by.yuquan.app.R;
import com.by.yuquan.app.login.MyLoginSelectActivity;
import com.by.yuquan.app.material.FullImageAllActivity;
import com.by.yuquan.app.webview.google.AutoTitleWeb_googel_ViewActiuvity;
import com.by.yuquan.base.SharedPreferencesUtils;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.Arrays;
import java.util.Map;

/**
 * The material feed (MyDailyGoodsContentlAdapter on the main screen's 素材 page) from the app's
 * start against the stand-in server: the posts page by page, each type's parts, the pictures full
 * screen, the article, the video, copying and sharing.
 */
public class MaterialFeedTest extends AppTestCase {
    private final Application app = RuntimeEnvironment.getApplication();
    MainTabAcitivity main;
    RecyclerView list;

    /** The app from its start on the feed, once the first page of posts is in. */
    void openFeed() throws Exception {
        main = startApp();
        list = main.findViewById(R.id.material_list);
        idleUntil("the first page", () -> list.getAdapter().getItemCount() > 1);
    }

    /** The row at the position, scrolled into view. */
    View row(int position) throws Exception {
        list.scrollToPosition(position);
        idleUntil("row " + position, () -> list.findViewHolderForAdapterPosition(position) != null);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    Intent tap(View view) {
        view.performClick();
        return shadowOf(main).getNextStartedActivity();
    }

    private int shown(View row, int id) {
        return row.findViewById(id).getVisibility();
    }

    @Test
    public void feedShowsThePostsPageByPage() throws Exception {
        openFeed();
        assertEquals(6, list.getAdapter().getItemCount());
        assertEquals(Arrays.asList("鱼小券", "2026-12-18 09:30", "冬天穿它在家超暖和 🔥", "珊瑚绒加厚，不起球不掉毛\n今日领券立减20元，到手59.9！",
                "复制文案", "\uFFFC加厚珊瑚绒睡衣女冬季套装", "券后￥", "59.90", "20元券", "预估赚￥6.30", "立即购买", "分享"), visibleTexts(row(0)));
        assertEquals(View.VISIBLE, shown(row(0), R.id.dailygoods_form_logo));

        // The end of the list asks for the next page, and an empty page ends it.
        row(5);
        idleUntil("the second page", () -> list.getAdapter().getItemCount() == 8);
        assertEquals(Arrays.asList("唯品会大牌大衣 3.5折", "双面呢不起球，限时特卖", "复制文案", "\uFFFC羊毛混纺双面呢大衣", "券后￥", "399.00", "折扣3.5", "预估赚￥28.00", "立即购买", "分享"),
                visibleTexts(row(6)).subList(2, 12));
        idleUntil("the end", () -> visibleTexts(row(7)).equals(Arrays.asList("没有更多了")));
    }

    @Test
    public void eachTypeOfPostShowsItsParts() throws Exception {
        openFeed();
        // 1: four goods pictures in two rows of two, priced where they are goods.
        View goods = row(1);
        for (int id : new int[]{R.id.iv_img_11, R.id.iv_img_12, R.id.iv_img_21, R.id.iv_img_22}) {
            assertEquals(View.VISIBLE, shown(goods, id));
        }
        assertEquals(View.GONE, shown(goods, R.id.iv_img_13));
        assertEquals("￥15.80", ((TextView) goods.findViewById(R.id.iv_img_12_txt)).getText().toString());
        assertEquals(View.GONE, shown(goods, R.id.iv_img_22_txt));
        assertEquals(View.GONE, shown(goods, R.id.goodinfo_item_Layout));
        // 2: one picture, no copy text, no goods.
        View article = row(2);
        assertEquals(View.VISIBLE, shown(article, R.id.iv_img_11));
        assertEquals(View.GONE, shown(article, R.id.iv_img_12));
        assertEquals(View.GONE, shown(article, R.id.copy_pl_layout));
        assertEquals(View.GONE, shown(article, R.id.dailygoods_form_logo));
        // 3: six pictures and the video's cover.
        View show = row(3);
        assertEquals(View.VISIBLE, shown(show, R.id.iv_img_23));
        assertEquals(View.GONE, shown(show, R.id.iv_img_31));
        assertEquals(View.VISIBLE, shown(show, R.id.move_layout));
        assertEquals(View.GONE, shown(row(0), R.id.move_layout));
    }

    @Test
    public void aRecycledRowShowsItsOwnLogoAndName() throws Exception {
        server.state.userById("1002").put("nickname", "");
        openFeed();
        RecyclerView.Adapter adapter = list.getAdapter();
        RecyclerView.ViewHolder holder = list.findViewHolderForAdapterPosition(0);
        adapter.onBindViewHolder(holder, 2);
        adapter.onBindViewHolder(holder, 0);
        assertEquals(View.VISIBLE, shown(holder.itemView, R.id.dailygoods_form_logo));
        adapter.onBindViewHolder(holder, 1);
        assertEquals("", ((TextView) holder.itemView.findViewById(R.id.dailygoods_name)).getText().toString());
    }

    @Test
    public void picturesOpenFullScreen() throws Exception {
        openFeed();
        Intent pictures = tap(row(3).findViewById(R.id.iv_img_12));
        assertEquals(FullImageAllActivity.class.getName(), pictures.getComponent().getClassName());
        ViewPager pager = (ViewPager) ((ViewGroup) ((ViewGroup) open(pictures).findViewById(android.R.id.content)).getChildAt(0)).getChildAt(0);
        assertEquals(6, pager.getAdapter().getCount());
        assertEquals(1, pager.getCurrentItem());

        // Goods pictures need a log-in, then the Taobao authorisation.
        assertEquals(MyLoginSelectActivity.class.getName(), tap(row(0).findViewById(R.id.iv_img_11)).getComponent().getClassName());
        signIn("1001");
        assertNull(tap(row(0).findViewById(R.id.iv_img_11)));
        ShadowDialog.getLatestDialog().findViewById(R.id.ll_queding).performClick();
        assertEquals("com.alibaba.baichuan.android.trade.AlibcLogin", shadowOf(main).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void titleOpensTheArticleAndALongPressCopiesIt() throws Exception {
        openFeed();
        View title = row(2).findViewById(R.id.title);
        Intent article = tap(title);
        assertEquals(AutoTitleWeb_googel_ViewActiuvity.class.getName(), article.getComponent().getClassName());
        assertEquals("http://127.0.0.1:" + serverPort() + "/h5/dist/#/article/m1005", article.getStringExtra("url"));
        assertTrue(article.getBooleanExtra("isshare_webview", false));

        long down = SystemClock.uptimeMillis();
        title.dispatchTouchEvent(MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, 5, 5, 0));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        title.dispatchTouchEvent(MotionEvent.obtain(down, SystemClock.uptimeMillis(), MotionEvent.ACTION_UP, 5, 5, 0));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("新人必看：三步学会领券省钱", ((ClipboardManager) app.getSystemService(Context.CLIPBOARD_SERVICE)).getPrimaryClip().getItemAt(0).getText().toString());
        assertNull(shadowOf(main).getNextStartedActivity());
        // A post without an article opens nothing.
        assertNull(tap(row(0).findViewById(R.id.items_top_layout)));
    }

    @Test
    public void videoCoverPlaysTheVideo() throws Exception {
        openFeed();
        Intent video = tap(row(3).findViewById(R.id.move_layout));
        assertEquals(Intent.ACTION_VIEW, video.getAction());
        assertEquals("video/*", video.getType());
        assertEquals("http://127.0.0.1:" + serverPort() + "/video/m1004.mp4", video.getDataString());
    }

    @Test
    public void copyPutsTheShareTextWithTheUsersLinkOnTheClipboard() throws Exception {
        openFeed();
        assertEquals(MyLoginSelectActivity.class.getName(), tap(row(0).findViewById(R.id.copy_pl_layout)).getComponent().getClassName());
        signIn("1001");
        SharedPreferencesUtils.put(app, "TBAUTH", 0);
        row(0).findViewById(R.id.copy_pl_layout).performClick();
        idleUntil("the copy", () -> "复制成功".equals(ShadowToast.getTextOfLatestToast()));
        String text = "珊瑚绒加厚，不起球不掉毛\r\n今日领券立减20元，到手59.9！\n【券后价】￥59.90\n【领券购买】https://uland.taobao.example/coupon?id=610001&code=YQ1001";
        assertEquals(text, ((ClipboardManager) app.getSystemService(Context.CLIPBOARD_SERVICE)).getPrimaryClip().getItemAt(0).getText().toString());
        idleUntil("the row's new text", () -> ((TextView) row(0).findViewById(R.id.copy_value)).getText().toString().endsWith("code=YQ1001"));
    }
}
