/*
 * Drives the goods detail screens end to end. Each test fetches a goods record through
 * GoodService, opens the matching detail activity with that record as its "good" extra, then taps
 * views. It checks the texts shown, the clipboard, the activities started and the rows kept in the
 * test server's state. fetch and openDetail carry the record from the service call to the screen,
 * and ShareTest reuses both. Tests that edit the server's state do so before startApp, so the
 * app's first requests already see the change.
 */
package com.by.yuquan.app.shopinfo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.ListView;

import com.by.yuquan.app.AppTestCase;
import com.by.yuquan.app.MainTabAcitivity;
import com.by.yuquan.app.R;
import com.by.yuquan.app.adapter.SearchRsultGrideAdapter;
import com.by.yuquan.app.base.dialog.TaoBaoQuanDaoDialog;
import com.by.yuquan.app.service.GoodService;
import com.by.yuquan.app.webview.AutoTitleWebViewActivity1;
import com.by.yuquan.base.SharedPreferencesUtils;
import com.by.yuquan.base.liftful.OnLoadListener;

import org.junit.Test;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.function.BiConsumer;

public class GoodsDetailTest extends AppTestCase {

    /** The goods as the feed asks for it before opening its detail (data of the reply). */
    static HashMap fetch(Context context, BiConsumer<GoodService, OnLoadListener<HashMap>> call) throws Exception {
        // A one-slot array, because the anonymous listener can only write to an effectively final
        // local; null in the slot means no answer has arrived yet.
        final HashMap[] reply = new HashMap[1];
        // The caller picks the GoodService method and its arguments through the BiConsumer; the
        // listener handed to it records whichever answer comes back.
        call.accept(GoodService.getInstance(context), new OnLoadListener<HashMap>() {
            @Override
            public void success(HashMap map) {
                // A success that carries a null map leaves the slot empty, so the wait below keeps
                // going.
                reply[0] = map;
            }

            @Override
            public void fail(HashMap map) {
                // A failure stores an empty map so the wait still ends; the caller's get("data")
                // then yields null, and openDetail receives null instead of goods.
                reply[0] = new HashMap();
            }
        });
        // Returns only after success or fail has filled the slot.
        idleUntil("the goods", () -> reply[0] != null);
        // The whole reply is returned; callers take its "data" entry themselves.
        return reply[0];
    }

    static Activity openDetail(Activity from, Class<?> screen, Object good) throws Exception {
        // The cast means good must be a HashMap or null, else a ClassCastException; the JD test
        // passes the first element of a list, so that element must be a map too. The map travels
        // as a Serializable extra under "good".
        Activity detail = open(new Intent(from, screen).putExtra("good", (HashMap) good));
        idleFor(300);
        return detail;
    }

    @Test
    public void taobaoDetailShowsTheGoodsAndDoesItsJobs() throws Exception {
        // User 1001 is signed in so the favourite tap below saves a row for that uid, rather than
        // opening the login choice screen as it does for nobody in the favourite test.
        signIn("1001");
        MainTabAcitivity main = startApp();
        HashMap good = (HashMap) fetch(main, (s, l) -> s.getGoodsInfoFromId("600101", l)).get("data");
        ShopTaobaoInfoactivity detail = (ShopTaobaoInfoactivity) openDetail(main, ShopTaobaoInfoactivity.class, good);

        List<String> texts = visibleTexts(detail.getWindow().getDecorView());
        // containsAll ignores order and any extra texts; the failure message lists every visible
        // text, which shows which one is missing.
        assertTrue(texts.toString(), texts.containsAll(java.util.Arrays.asList("保温杯 500ml", "35.00", "10元优惠券", "预估收益￥3.50", "316不锈钢内胆，12小时保温，一键开盖。", "收藏")));

        // The copy button puts the goods description on the clipboard, read back as item 0 of the
        // primary clip.
        detail.copy_bu.performClick();
        ClipboardManager clipboard = (ClipboardManager) main.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals("316不锈钢内胆，12小时保温，一键开盖。", clipboard.getPrimaryClip().getItemAt(0).getText().toString());

        detail.findViewById(R.id._colletion_layout).performClick();
        // The label turns to 已收藏 only after the server answers, hence the wait before the row is
        // counted.
        idleUntil("the favourite", () -> "已收藏".equals(detail._colletion_txt.getText().toString()));
        // Counts rows matching both uid and origin_id; 1 means the tap added exactly one row for
        // this user and goods.
        assertEquals(1, server.state.list("favourites").stream().filter(r -> "1001".equals(r.get("uid")) && "600101".equals(r.get("origin_id"))).count());

        idleFor(600);
        // The coupon area opens the titled web page on the coupon address of this goods id.
        detail.ongetyhqlayout.performClick();
        Intent page = shadowOf(detail).getNextStartedActivity();
        assertEquals(AutoTitleWebViewActivity1.class.getName(), page.getComponent().getClassName());
        assertEquals("https://uland.taobao.com/coupon/edetail?e=600101", page.getStringExtra("url"));

        idleFor(600);
        detail.share_layout.performClick();
        Intent share = shadowOf(detail).getNextStartedActivity();
        // The share tap opens ShareActivityV3_2 with the int extra "type" set to 1 for this Taobao
        // goods.
        assertEquals(ShareActivityV3_2.class.getName(), share.getComponent().getClassName());
        assertEquals(1, share.getIntExtra("type", 0));

        // Scrolling down 800 px and tapping the top button must bring the scroll view back to 0.
        detail.shopinfo_scrollView.scrollTo(0, 800);
        detail.gotoTop_btn.performClick();
        assertEquals(0, detail.shopinfo_scrollView.getScrollY());

        idleFor(600);
        // Home starts the main tab screen and finishes the detail screen.
        detail.findViewById(R.id.home_layout).performClick();
        assertEquals(MainTabAcitivity.class.getName(), shadowOf(detail).getNextStartedActivity().getComponent().getClassName());
        assertTrue(detail.isFinishing());
        idleFor(100);
    }

    @Test
    public void theTaobaoDetailShowsTheShopAndTheFirstComment() throws Exception {
        MainTabAcitivity main = startApp();
        HashMap good = (HashMap) fetch(main, (s, l) -> s.getGoodsInfoFromId("600101", l)).get("data");
        ShopTaobaoInfoactivity detail = (ShopTaobaoInfoactivity) openDetail(main, ShopTaobaoInfoactivity.class, good);
        // The comment area is a fragment declared in the detail layout and found by its id.
        ShopTaoBaoCommentFragment comments = (ShopTaoBaoCommentFragment) detail.getSupportFragmentManager().findFragmentById(R.id.shop_comment_fragment);

        List<String> texts = visibleTexts(comments.getView());
        // The texts hold the comment count, the masked nickname l***y, the first comment, the shop
        // name and its three scores.
        assertTrue(texts.toString(), texts.containsAll(java.util.Arrays.asList("宝贝评论(268)", "l***y", "保温效果很好，早上装的水下午还烫。", "暖暖家居旗舰店", "4.8", "4.9", "4.7")));
        // The first comment's two pictures fill two cells of the nine-grid.
        assertEquals(2, comments.shopcomment_layout_nine_grid.getChildCount());

        // lookcomment opens the web activity, named here by string, on an address that ends with
        // the goods id.
        comments.lookcomment();
        Intent all = shadowOf(detail).getNextStartedActivity();
        assertEquals("com.by.yuquan.app.webview.google.AutoTitleWebViewActiuvity", all.getComponent().getClassName());
        assertTrue(all.getStringExtra("url").endsWith("600101"));
        idleFor(1100);
        // The shop button opens the Taobao shop page with the goods id in its query.
        comments.gotoShop.performClick();
        assertEquals("https://shop.m.taobao.com/shop/shop_index.htm?goods=600101", shadowOf(detail).getNextStartedActivity().getStringExtra("url"));
        idleFor(100);
    }

    @Test
    public void goodsFromJdAndPddOpenTheirOwnDetail() throws Exception {
        MainTabAcitivity main = startApp();
        // The JD call answers with a list under "data"; the detail is opened with its first entry.
        Object jd = ((List) fetch(main, (s, l) -> s.getmaterial_detail("21", "700101", l)).get("data")).get(0);
        ShopJingDongInfoactivity jdDetail = (ShopJingDongInfoactivity) openDetail(main, ShopJingDongInfoactivity.class, jd);
        assertTrue(visibleTexts(jdDetail.getWindow().getDecorView()).containsAll(java.util.Arrays.asList("机械键盘 青轴", "京东键鼠自营", "129.00")));
        // The JD shop button opens the JD shop address carrying the goods id.
        jdDetail.gotoShop.performClick();
        assertEquals("https://shop.m.jd.com/?goods=700101", shadowOf(jdDetail).getNextStartedActivity().getStringExtra("url"));
        idleFor(100);

        // PDD goods come from their own service call and open ShopPddInfoactivity, whose copy
        // button copies the description.
        HashMap pdd = (HashMap) fetch(main, (s, l) -> s.getGoods_pdd_DetailFromId("800102", l)).get("data");
        ShopPddInfoactivity pddDetail = (ShopPddInfoactivity) openDetail(main, ShopPddInfoactivity.class, pdd);
        assertTrue(visibleTexts(pddDetail.getWindow().getDecorView()).containsAll(java.util.Arrays.asList("猕猴桃 5斤", "果园直发店", "4.8", "4.7", "4.6")));
        pddDetail.copy_bu.performClick();
        ClipboardManager clipboard = (ClipboardManager) main.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals("陕西眉县徐香，现摘现发。", clipboard.getPrimaryClip().getItemAt(0).getText().toString());
        idleFor(100);
    }

    @Test
    public void aFavouriteGoesOnAndOffAndNeedsASignedInUser() throws Exception {
        // Seeds a favourite for user 1002 on goods 600101 before the app starts, so the second
        // detail below opens already marked.
        server.state.list("favourites").add(standin.Reply.map("uid", "1002", "origin_id", "600101"));
        MainTabAcitivity main = startApp();
        HashMap good = (HashMap) fetch(main, (s, l) -> s.getGoodsInfoFromId("600102", l)).get("data");
        ShopTaobaoInfoactivity detail = (ShopTaobaoInfoactivity) openDetail(main, ShopTaobaoInfoactivity.class, good);
        // With nobody signed in, the favourite tap opens the login choice screen instead of
        // saving.
        detail.findViewById(R.id._colletion_layout).performClick();
        assertEquals("com.by.yuquan.app.login.MyLoginSelectActivity", shadowOf(detail).getNextStartedActivity().getComponent().getClassName());
        idleFor(100);

        // After signing in as 1002, goods 600101 is opened, so the seeded favourite is shown.
        signIn("1002");
        good = (HashMap) fetch(main, (s, l) -> s.getGoodsInfoFromId("600101", l)).get("data");
        detail = (ShopTaobaoInfoactivity) openDetail(main, ShopTaobaoInfoactivity.class, good);
        // An effectively final copy for the lambdas below, since detail itself is reassigned.
        ShopTaobaoInfoactivity shown = detail;
        assertEquals("已收藏", shown._colletion_txt.getText().toString());
        shown.findViewById(R.id._colletion_layout).performClick();
        // The first tap removes the favourite: the label returns to 收藏, a toast confirms, and no
        // matching row is left.
        idleUntil("the favourite off", () -> "收藏".equals(shown._colletion_txt.getText().toString()));
        assertEquals("已取消收藏", ShadowToast.getTextOfLatestToast());
        assertTrue(server.state.list("favourites").stream().noneMatch(r -> "1002".equals(r.get("uid")) && "600101".equals(r.get("origin_id"))));
        idleFor(600);
        shown.findViewById(R.id._colletion_layout).performClick();
        // The second tap adds it again, and the new row carries the goods' coupon price 35.00.
        idleUntil("the favourite on", () -> "已收藏".equals(shown._colletion_txt.getText().toString()));
        Map<String, Object> row = server.state.list("favourites").stream().filter(r -> "1002".equals(r.get("uid")) && "600101".equals(r.get("origin_id"))).findFirst().get();
        assertEquals("35.00", row.get("coupon_price"));
        idleFor(100);
    }

    @Test
    public void theShopShowsWithoutCommentsAndCommentPicturesKeepTheirAddress() throws Exception {
        // A list that can be read while the reply handler adds to it; it records each comment
        // picture path the app asks for.
        List<String> asked = new java.util.concurrent.CopyOnWriteArrayList<>();
        // Every request under /img/rate/ is noted and answered with an empty image/png body.
        server.onPrefix("/img/rate/", call -> {
            asked.add(call.path);
            return standin.Reply.text("image/png", "");
        });
        // The first comment of the second goods in the server's list gets a full address on the
        // test server; this must be the goods 600102 opens, or the awaited request never comes.
        Map<String, Object> first = (Map<String, Object>) ((List) ((Map) server.state.list("goods").get(1).get("rate")).get("rateList")).get(0);
        first.put("images", java.util.Arrays.asList("http://127.0.0.1:" + serverPort() + "/img/rate/absolute.png"));
        MainTabAcitivity main = startApp();

        HashMap good = (HashMap) fetch(main, (s, l) -> s.getGoodsInfoFromId("600102", l)).get("data");
        openDetail(main, ShopTaobaoInfoactivity.class, good);
        // The app must ask for exactly that path, so an absolute picture address is used as it
        // stands.
        idleUntil("the comment picture", () -> asked.contains("/img/rate/absolute.png"));

        // Goods 600105 has a shop but no comments: its shop name and first score show, the
        // no-comment view is visible and the comment view is gone.
        good = (HashMap) fetch(main, (s, l) -> s.getGoodsInfoFromId("600105", l)).get("data");
        ShopTaobaoInfoactivity detail = (ShopTaobaoInfoactivity) openDetail(main, ShopTaobaoInfoactivity.class, good);
        ShopTaoBaoCommentFragment comments = (ShopTaoBaoCommentFragment) detail.getSupportFragmentManager().findFragmentById(R.id.shop_comment_fragment);
        assertEquals("清风小家电店", comments.shopName.getText().toString());
        assertEquals("4.6", comments.score_1.getText().toString());
        assertEquals(View.VISIBLE, comments.ll_no_pl_detail.getVisibility());
        assertEquals(View.GONE, comments.ll_ok_pl_detail.getVisibility());
    }

    @Test
    public void theGoodsGridShowsTwoGoodsARowAndATapOpensTheTaobaoDetail() throws Exception {
        MainTabAcitivity main = startApp();
        // Page "1" of size "10"; the reply's data holds the goods under goodsList.
        HashMap data = (HashMap) fetch(main, (s, l) -> s.getDouquanGoodsList("1", "10", 0, l)).get("data");
        SearchRsultGrideAdapter adapter = new SearchRsultGrideAdapter(main, (ArrayList) data.get("goodsList"));
        // The adapter counts rows of two goods each, so there are 2 rows here; the first row shows
        // both goods' prices and shops.
        assertEquals(2, adapter.getCount());
        ListView grid = new ListView(main);
        View row = adapter.getView(0, null, grid);
        assertTrue(visibleTexts(row).containsAll(java.util.Arrays.asList("35.00", "10元券", "已售:5200", "暖暖家居旗舰店", "49.00", "声悦数码专营店")));

        // The right slot of row 0 holds the second goods, 600102; tapping it opens the Taobao
        // detail with that goods and leaves the main screen open.
        row.findViewById(R.id.search_result_right_layout).performClick();
        Intent opened = shadowOf(main).getNextStartedActivity();
        assertEquals(ShopTaobaoInfoactivity.class.getName(), opened.getComponent().getClassName());
        assertEquals("600102", ((HashMap) opened.getSerializableExtra("good")).get("origin_id"));
        assertFalse(main.isFinishing());

        // Row 1 is bound into the recycled row 0 view, so a leftover right slot would still show;
        // the last row has no second goods and must hide it as INVISIBLE.
        View last = adapter.getView(1, row, grid);
        assertEquals(View.INVISIBLE, last.findViewById(R.id.search_result_right_layout).getVisibility());
        // The platform mark shop_from has a background set.
        assertNotNull(last.findViewById(R.id.shop_from).getBackground());
    }

    @Test
    public void taobaoGoodsAskForTheChannelAuthorisationBeforeSharing() throws Exception {
        signIn("1002");
        MainTabAcitivity main = startApp();
        HashMap good = (HashMap) fetch(main, (s, l) -> s.getGoodsInfoFromId("600104", l)).get("data");
        ShopTaobaoInfoactivity detail = (ShopTaobaoInfoactivity) openDetail(main, ShopTaobaoInfoactivity.class, good);
        // Opening goods 600104 as user 1002 stores TBAUTH = 1 in preferences; -1 is the default
        // read while the key is absent, so the wait ends only once the value is written.
        idleUntil("TBAUTH", () -> Integer.valueOf(1).equals(SharedPreferencesUtils.get(main, "TBAUTH", -1)));

        // With that flag the share tap shows the channel authorisation dialog instead of the share
        // screen, and cancelling starts nothing.
        detail.share_layout.performClick();
        Dialog prompt = ShadowDialog.getLatestDialog();
        assertTrue(prompt instanceof TaoBaoQuanDaoDialog);
        prompt.findViewById(R.id.ll_quxiao).performClick();
        assertNull(shadowOf(detail).getNextStartedActivity());

        idleFor(600);
        detail.share_layout.performClick();
        // Confirming starts the authorisation page for a result, with request code 5.
        ShadowDialog.getLatestDialog().findViewById(R.id.ll_queding).performClick();
        ShadowActivity.IntentForResult signInPage = shadowOf(detail).getNextStartedActivityForResult();
        assertEquals(5, signInPage.requestCode);
        // The page is run, then its OK result is handed back to the detail, which only then opens
        // the share screen.
        open(signInPage.intent);
        shadowOf(detail).receiveResult(signInPage.intent, Activity.RESULT_OK, null);
        assertEquals(ShareActivityV3_2.class.getName(), shadowOf(detail).getNextStartedActivity().getComponent().getClassName());
        // The server keeps the authorisation under the user's id in its taobao_auth object.
        idleUntil("the server's record", () -> server.state.object("taobao_auth").containsKey("1002"));
    }
}
