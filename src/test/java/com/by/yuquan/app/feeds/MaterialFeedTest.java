/*
 * Runs the material feed end to end under Robolectric, from the welcome screen to the main tab
 * activity's list, against the test server. openFeed sets the shared fields screen, main and list,
 * so each test calls it before using row, tap, secondPage, detail or share. Those helpers scroll
 * rows into view, click views, and read the next started intent. The tests then check intents, the
 * clipboard, toasts and server.state. Tests that change server.state before openFeed shape what
 * the feed loads; changes made after it shape only later requests.
 */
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

import com.by.yuquan.app.AppApplication;
import com.by.yuquan.app.AppTestCase;
import com.by.yuquan.app.MainTabAcitivity;
import com.by.yuquan.app.R;
import com.by.yuquan.app.WelComeActivity;
import com.by.yuquan.app.base.ShareActivity_1;
import com.by.yuquan.app.base.ShareMessage;
import com.by.yuquan.app.login.MyLoginMobileActivity;
import com.by.yuquan.app.login.MyLoginSelectActivity;
import com.by.yuquan.app.material.FullImageAllActivity;
import com.by.yuquan.app.shopinfo.ShopJingDongInfoactivity;
import com.by.yuquan.app.shopinfo.ShopPddInfoactivity;
import com.by.yuquan.app.shopinfo.ShopTaobaoInfoactivity;
import com.by.yuquan.app.shopinfo.img.UserViewInfo;
import com.by.yuquan.app.webview.AutoWebViewActivity1;
import com.by.yuquan.app.webview.google.AutoTitleWeb_googel_ViewActiuvity;
import com.by.yuquan.base.SharedPreferencesUtils;
import com.by.yuquan.base.Url;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Map;

/**
 * The material feed (MyDailyGoodsContentlAdapter on the main screen's 素材 page) from the app's
 * start against the stand-in server: the posts page by page, each type's parts, the pictures full
 * screen, the article, the video, copying and sharing.
 */
public class MaterialFeedTest extends AppTestCase {
    /**
     * Application context, used for SharedPreferencesUtils and the clipboard service.
     */
    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * Kept as a controller, not just the activity, so that share can pause and resume the main
     * screen around WeChat's answer.
     */
    ActivityController<MainTabAcitivity> screen;
    MainTabAcitivity main;
    RecyclerView list;

    /** The app from its start on the feed, once the first page of posts is in. */
    void openFeed() throws Exception {
        // The main screen is reached only through the intent the welcome activity starts, and it
        // starts it later, so the next line polls for it.
        Activity welcome = Robolectric.buildActivity(WelComeActivity.class).setup().get();
        // One-element array: the lambda may only capture effectively final locals, so it stores
        // the found intent in this slot.
        Intent[] next = new Intent[1];
        idleUntil("the main screen", () -> (next[0] = shadowOf(welcome).getNextStartedActivity()) != null);
        // Building the main activity from the exact intent the welcome screen started keeps
        // whatever extras it carries.
        screen = Robolectric.buildActivity(MainTabAcitivity.class, next[0]).setup();
        main = screen.get();
        list = main.findViewById(R.id.material_list);
        // A count above one is taken to mean the first page has arrived;
        // feedShowsThePostsPageByPage asserts that it is 6 at this point.
        idleUntil("the first page", () -> list.getAdapter().getItemCount() > 1);
    }

    /** The row at the position, scrolled into view. */
    View row(int position) throws Exception {
        // scrollToPosition only asks for a layout, so the holder appears after the looper runs;
        // hence the poll below.
        list.scrollToPosition(position);
        idleUntil("row " + position, () -> list.findViewHolderForAdapterPosition(position) != null);
        // Rows are recycled, so a view kept from an earlier call may later show another position;
        // tests call row again instead of keeping views, as the poll at the end of the copy test
        // does.
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    /** Scrolls to the end of the first page until the second is in. */
    void secondPage() throws Exception {
        // Position 5 is the last of the six first-page items; bringing it on screen is what makes
        // the adapter ask for the next page.
        row(5);
        // The count goes from 6 to 8, which is where the second page's rows 5 and 6 and the end
        // row 7 come from in later tests.
        idleUntil("the second page", () -> list.getAdapter().getItemCount() == 8);
    }

    /**
     * Returns null when the click starts no activity, which several assertions rely on.
     */
    Intent tap(View view) {
        view.performClick();
        // getNextStartedActivity removes the intent it returns, so an intent left over from an
        // earlier click would be returned here instead of this click's.
        return shadowOf(main).getNextStartedActivity();
    }

    /**
     * Returns VISIBLE, INVISIBLE or GONE, and throws a NullPointerException if the row has no view
     * with that id.
     */
    private int shown(View row, int id) {
        return row.findViewById(id).getVisibility();
    }

    @Test
    public void feedShowsThePostsPageByPage() throws Exception {
        openFeed();
        assertEquals(6, list.getAdapter().getItemCount());
        // The texts follow the row's layout order. U+FFFC, the object replacement character, comes
        // before the goods title.
        assertEquals(Arrays.asList("鱼小券", "2026-12-18 09:30", "冬天围上它，暖到心里 🧣", "羊毛混纺，不扎脖子\n今日领券立减20元！",
                "复制文案", "\uFFFC羊毛围巾", "券后￥", "79.00", "20元券", "预估赚￥6.32", "立即购买", "分享"), visibleTexts(row(0)));
        assertEquals(View.VISIBLE, shown(row(0), R.id.dailygoods_form_logo));

        // The end of the list asks for the next page, and an empty page ends it.
        secondPage();
        // subList(2, 12) skips the row's first two texts, which row 0 shows as the author name and
        // time, and checks the rest of the post. This post shows a discount where row 0 showed a
        // coupon.
        assertEquals(Arrays.asList("唯品会运动鞋特卖", "网面透气，限时特卖", "复制文案", "\uFFFC运动鞋 轻跑款", "券后￥", "189.00", "折扣6.3", "预估赚￥11.34", "立即购买", "分享"),
                visibleTexts(row(6)).subList(2, 12));
        // The request for a third page comes back empty, and the end row then shows only the
        // closing text; it is re-read on each poll because the row can be rebound.
        idleUntil("the end", () -> visibleTexts(row(7)).equals(Arrays.asList("没有更多了")));
    }

    @Test
    public void eachTypeOfPostShowsItsParts() throws Exception {
        openFeed();
        // 1: four goods pictures in two rows of two, priced where they are goods.
        View goods = row(1);
        // The two-by-two grid of picture ids; with four pictures, iv_img_13 in the third column
        // stays hidden.
        for (int id : new int[]{R.id.iv_img_11, R.id.iv_img_12, R.id.iv_img_21, R.id.iv_img_22}) {
            assertEquals(View.VISIBLE, shown(goods, id));
        }
        assertEquals(View.GONE, shown(goods, R.id.iv_img_13));
        // Only pictures that are goods get a price label, so the fourth picture's label is GONE.
        assertEquals("￥59.00", ((TextView) goods.findViewById(R.id.iv_img_12_txt)).getText().toString());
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
        // Six pictures fill the first two rows of the grid, so the third grid row (iv_img_31)
        // stays hidden.
        assertEquals(View.VISIBLE, shown(show, R.id.iv_img_23));
        assertEquals(View.GONE, shown(show, R.id.iv_img_31));
        assertEquals(View.VISIBLE, shown(show, R.id.move_layout));
        // Row 0 has no video, so its cover stays hidden.
        assertEquals(View.GONE, shown(row(0), R.id.move_layout));
    }

    @Test
    public void aRecycledRowShowsItsOwnLogoAndName() throws Exception {
        // The nickname is emptied before the feed loads, so the first page already carries the
        // empty name.
        server.state.userById("1002").put("nickname", "");
        openFeed();
        RecyclerView.Adapter adapter = list.getAdapter();
        // Binding one holder to position 2 and then 0 imitates recycling. Row 2 hides the logo, so
        // this checks that rebinding row 0 shows it again rather than keeping row 2's state.
        RecyclerView.ViewHolder holder = list.findViewHolderForAdapterPosition(0);
        adapter.onBindViewHolder(holder, 2);
        adapter.onBindViewHolder(holder, 0);
        assertEquals(View.VISIBLE, shown(holder.itemView, R.id.dailygoods_form_logo));
        // Rebinding to row 1 is expected to show the emptied nickname, not the text left by the
        // previous binding.
        adapter.onBindViewHolder(holder, 1);
        assertEquals("", ((TextView) holder.itemView.findViewById(R.id.dailygoods_name)).getText().toString());
    }

    @Test
    public void picturesOpenFullScreen() throws Exception {
        openFeed();
        // iv_img_12 is the second picture, so the pager should open at index 1.
        Intent pictures = tap(row(3).findViewById(R.id.iv_img_12));
        assertEquals(FullImageAllActivity.class.getName(), pictures.getComponent().getClassName());
        // The pager is reached as the first child of the first child of the content frame, so this
        // depends on FullImageAllActivity's layout.
        ViewPager pager = (ViewPager) ((ViewGroup) ((ViewGroup) open(pictures).findViewById(android.R.id.content)).getChildAt(0)).getChildAt(0);
        assertEquals(6, pager.getAdapter().getCount());
        assertEquals(1, pager.getCurrentItem());

        // Goods pictures need a log-in, then the Taobao authorisation.
        assertEquals(MyLoginSelectActivity.class.getName(), tap(row(0).findViewById(R.id.iv_img_11)).getComponent().getClassName());
        signIn("1001");
        // Signed in but with TBAUTH not yet 0, the tap starts nothing and shows a dialog; its
        // confirm button then starts the authorisation activity, named by its class string.
        assertNull(tap(row(0).findViewById(R.id.iv_img_11)));
        ShadowDialog.getLatestDialog().findViewById(R.id.ll_queding).performClick();
        assertEquals("com.alibaba.baichuan.android.trade.AlibcLogin", shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        // Authorised, the goods picture is its composed share picture.
        SharedPreferencesUtils.put(app, "TBAUTH", 0);
        ArrayList<UserViewInfo> shown = tap(row(0).findViewById(R.id.iv_img_11)).getParcelableArrayListExtra("imagePaths");
        // The first picture is replaced by the composed share-picture URL for goods 600103, and
        // the post still has three pictures in all.
        assertTrue(shown.get(0).getUrl().startsWith(Url.getInstance().SHARE_IAMGE_MATERIAL + "?goods_id=600103"));
        assertEquals(3, shown.size());
    }

    @Test
    public void postsWithoutPicturesOrGoodsShowAndTheirPicturesOpen() throws Exception {
        // Both keys are removed before the feed loads: post 2 loses its pictures and post 0 loses
        // its goods link.
        server.state.list("materials").get(2).remove("items");
        server.state.list("materials").get(0).remove("goods_id");
        openFeed();
        assertEquals(View.GONE, shown(row(2), R.id.iv_img_11));
        assertEquals(View.GONE, shown(row(0), R.id.goodinfo_item_Layout));
        signIn("1001");
        SharedPreferencesUtils.put(app, "TBAUTH", 0);
        ArrayList<UserViewInfo> shown = tap(row(0).findViewById(R.id.iv_img_11)).getParcelableArrayListExtra("imagePaths");
        // Without goods_id, the first picture stays the post's own image URL on the test server's
        // port instead of the composed share picture.
        assertEquals("http://127.0.0.1:" + serverPort() + "/img/goods/600103_1.png", shown.get(0).getUrl());
        assertEquals(3, shown.size());
    }

    @Test
    public void titleOpensTheArticleAndALongPressCopiesIt() throws Exception {
        openFeed();
        View title = row(2).findViewById(R.id.title);
        Intent article = tap(title);
        assertEquals(AutoTitleWeb_googel_ViewActiuvity.class.getName(), article.getComponent().getClassName());
        // The article URL is the server's H5 base with the post id m1005 appended, and
        // isshare_webview asks the web screen to allow sharing.
        assertEquals("http://127.0.0.1:" + serverPort() + "/h5/dist/#/article/m1005", article.getStringExtra("url"));
        assertTrue(article.getBooleanExtra("isshare_webview", false));

        // A long press is built by hand. The down event is sent, the main looper's clock moves one
        // second past the platform's long-press timeout, and the up event reuses the same
        // downTime.
        long down = SystemClock.uptimeMillis();
        title.dispatchTouchEvent(MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, 5, 5, 0));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        title.dispatchTouchEvent(MotionEvent.obtain(down, SystemClock.uptimeMillis(), MotionEvent.ACTION_UP, 5, 5, 0));
        // Runs whatever the touch events posted, such as the copy to the clipboard.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("新人必看：三步学会领券省钱", ((ClipboardManager) app.getSystemService(Context.CLIPBOARD_SERVICE)).getPrimaryClip().getItemAt(0).getText().toString());
        // The long press must not also open the article; the earlier tap's intent was already
        // taken, so anything here would come from the press.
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
        // Copying needs a signed-in user first.
        assertEquals(MyLoginSelectActivity.class.getName(), tap(row(0).findViewById(R.id.copy_pl_layout)).getComponent().getClassName());
        signIn("1001");
        SharedPreferencesUtils.put(app, "TBAUTH", 0);
        // A plain performClick, since copying starts no activity; the result is checked on the
        // clipboard once the success toast shows.
        row(0).findViewById(R.id.copy_pl_layout).performClick();
        idleUntil("the copy", () -> "复制成功".equals(ShadowToast.getTextOfLatestToast()));
        // The link's code parameter YQ1001 belongs to signed-in user 1001. The first line break
        // here is \r\n while later ones are \n, so the comparison is exact to the character.
        String text = "羊毛混纺，不扎脖子\r\n今日领券立减20元！\n【券后价】￥79.00\n【领券购买】https://uland.taobao.com/coupon/edetail?e=600103&code=YQ1001";
        assertEquals(text, ((ClipboardManager) app.getSystemService(Context.CLIPBOARD_SERVICE)).getPrimaryClip().getItemAt(0).getText().toString());
        // After copying, the row's own copy text is replaced so that it ends with the same
        // personal link; row(0) is re-read on each poll because the row can be rebound.
        idleUntil("the row's new text", () -> ((TextView) row(0).findViewById(R.id.copy_value)).getText().toString().endsWith("code=YQ1001"));
    }

    @Test
    public void goodsCardOpensTheDetailOfItsSource() throws Exception {
        openFeed();
        Intent taobao = detail(0);
        assertEquals(ShopTaobaoInfoactivity.class.getName(), taobao.getComponent().getClassName());
        // The detail gets the goods as a serialised Map under "good", keyed by origin_id.
        assertEquals("600103", ((Map) taobao.getSerializableExtra("good")).get("origin_id"));
        assertEquals(ShopJingDongInfoactivity.class.getName(), detail(4).getComponent().getClassName());
        // Rows 5 and 6 only exist once the second page is in.
        secondPage();
        Intent pdd = detail(5);
        assertEquals(ShopPddInfoactivity.class.getName(), pdd.getComponent().getClassName());
        assertEquals("800102", ((Map) pdd.getSerializableExtra("good")).get("origin_id"));
        Intent vip = detail(6);
        assertEquals(AutoWebViewActivity1.class.getName(), vip.getComponent().getClassName());
        // This source opens the generic web screen at a fixed URL and passes the goods as a JSON
        // string in the weipinhui_goods_detail preference instead of as an extra.
        assertEquals(Url.getInstance().WEIPEIHUI_DETAIL_URL, vip.getStringExtra("url"));
        assertTrue(String.valueOf(SharedPreferencesUtils.get(app, "weipinhui_goods_detail", "")).contains("\"origin_id\":\"900101\""));

        // A goods no longer sold: the detail fails.
        server.state.list("goods").removeIf(goods -> "600103".equals(goods.get("origin_id")));
        row(0).findViewById(R.id.goodinfo_item_Layout).performClick();
        idleUntil("the failure", () -> "复制失败".equals(ShadowToast.getTextOfLatestToast()));
    }

    private Intent detail(int position) throws Exception {
        // The activity may start only after the click's request returns, hence the poll that
        // follows.
        row(position).findViewById(R.id.goodinfo_item_Layout).performClick();
        Intent[] next = new Intent[1];
        idleUntil("the detail", () -> (next[0] = shadowOf(main).getNextStartedActivity()) != null);
        return next[0];
    }

    /** WeChat's answer to a share request. */
    private void weChatAnswers(int errCode) throws Exception {
        // Builds a share response carrying only the given error code and hands it to the base
        // class's overload for delivery.
        SendMessageToWX.Resp resp = new SendMessageToWX.Resp();
        resp.errCode = errCode;
        weChatAnswers(resp);
    }

    /** Shares the first post; WeChat answers; back on the feed. */
    private Intent share(int errCode) throws Exception {
        // Real time, not looper time, passes here, keeping this tap more than half a second after
        // any earlier share tap.
        Thread.sleep(600);
        Intent share = tap(row(0).findViewById(R.id.share_layout));
        // The main screen is paused while WeChat answers and resumed afterwards, as when the user
        // leaves for WeChat and comes back.
        screen.pause();
        weChatAnswers(errCode);
        screen.resume();
        return share;
    }

    @Test
    public void shareOpensTheShareScreenAndACompletedShareCounts() throws Exception {
        openFeed();
        signIn("1001");
        SharedPreferencesUtils.put(app, "TBAUTH", 0);
        SharedPreferencesUtils.put(app, "MOBILE", "13800000001");
        Intent share = share(BaseResp.ErrCode.ERR_OK);
        assertEquals(ShareActivity_1.class.getName(), share.getComponent().getClassName());
        ShareMessage message = (ShareMessage) share.getSerializableExtra("obj");
        assertEquals("冬天围上它，暖到心里 🧣", message.getTitle());
        // The share images are the composed share picture of goods 600103 followed by the post's
        // second picture.
        assertTrue(message.getImages().get(0).startsWith(Url.getInstance().SHARE_IAMGE_MATERIAL + "?goods_id=600103"));
        assertEquals("http://127.0.0.1:" + serverPort() + "/img/feeds/m1007_2.png", message.getImages().get(1));
        Map<String, Object> post = server.state.list("materials").get(0);
        // A completed share raises the post's share_num on the server to "13"; the poll waits for
        // the count request to arrive.
        idleUntil("the count", () -> "13".equals(post.get("share_num")));

        // A share that WeChat did not take counts nothing.
        share(BaseResp.ErrCode.ERR_USER_CANCEL);
        // Waits 300 ms to give a count request time to arrive, then checks that the count stayed
        // at "13".
        idleFor(300);
        assertEquals("13", post.get("share_num"));
    }

    @Test
    public void aShareNeedsABoundPhone() throws Exception {
        openFeed();
        signIn("1001");
        SharedPreferencesUtils.put(app, "TBAUTH", 0);
        // As in share, the pause keeps this tap clear of the button's half-second repeat guard.
        Thread.sleep(600);
        Intent bind = tap(row(0).findViewById(R.id.share_layout));
        // This test sets no MOBILE preference, so the share is refused with a toast and the bind
        // screen opens with isBind set.
        assertEquals("您还未绑定手机号，设置后才可以完成操作，赶快去设置吧~", ShadowToast.getTextOfLatestToast());
        assertEquals(MyLoginMobileActivity.class.getName(), bind.getComponent().getClassName());
        assertTrue(bind.getBooleanExtra("isBind", false));
    }
}
