/*
 * Covers withdrawing points to Alipay and cash to the ticked WeChat or Alipay account. It also
 * covers the withdrawal history: paging to its end, retrying a failed load, the empty state and
 * the operator rebate link. Each action is checked on screen and in the server's wallet for the
 * user. history taps a page's header link, follows into the history activity and waits for its
 * first rows; row then reads one field from an item that is on screen.
 */
package com.by.yuquan.app.myselft.extract;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.by.yuquan.app.AppTestCase;
import com.by.yuquan.app.R;
import com.by.yuquan.app.base.FragmentContainerActivity;
import com.by.yuquan.app.myselft.extract.jifenbao.ExtractCashFragment;
import com.by.yuquan.app.myselft.extract.jifenbao.tixian.ExtractCash_tx_Fragment;
import com.by.yuquan.app.myselft.extract.jifenbao.tixian.ExtractcashDetailed_tx_Activity;
import com.by.yuquan.app.myselft.extract.jifenbao.tixian.FanyongActivity;
import com.by.yuquan.base.SharedPreferencesUtils;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;
import java.util.Map;

/** Withdrawing points and cash, and the withdrawal history, opened as the app opens them. */
public class WithdrawTest extends AppTestCase {

    /**
     * Signs in before the app starts, then opens the page in the container through the "fragment"
     * extra.
     */
    private Activity openPage(String uid, Class<?> page) throws Exception {
        signIn(uid);
        return open(new Intent(startApp(), FragmentContainerActivity.class).putExtra("fragment", page.getName()));
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /**
     * Sets the text directly, with no key events. An EditText takes it because it is a TextView.
     */
    private static void type(Activity activity, int id, String text) {
        ((TextView) activity.findViewById(id)).setText(text);
    }

    /** Taps a view whose handler lets one tap through in half a second. */
    private static void tap(Activity activity, int id) throws Exception {
        // 520 ms is 20 ms past the half-second window, so the tap counts even right after an
        // earlier one.
        idleFor(520);
        activity.findViewById(id).performClick();
    }

    /**
     * The server keeps wallets by uid as plain objects, so the cast is unchecked. A uid without a
     * wallet gives null.
     */
    @SuppressWarnings("unchecked")
    private Map<String, Object> wallet(String uid) {
        return (Map<String, Object>) server.state.object("wallets").get(uid);
    }

    /** The history that the page's header link opens, with its first page loaded. */
    private Activity history(Activity page) throws Exception {
        page.findViewById(R.id.right_text_layout).performClick();
        Activity history = follow(page);
        assertEquals(ExtractcashDetailed_tx_Activity.class, history.getClass());
        RecyclerView list = history.findViewById(R.id.listView);
        // The history is ready once the list has drawn more than one child.
        idleUntil("the history", () -> list.getChildCount() > 1);
        return history;
    }

    private static TextView row(Activity history, int position, int id) {
        RecyclerView list = history.findViewById(R.id.listView);
        // findViewHolderForAdapterPosition returns null for a position not laid out, so only items
        // on screen can be read.
        return list.findViewHolderForAdapterPosition(position).itemView.findViewById(id);
    }

    @Test
    public void pointsGoToAlipayAndShowInTheHistory() throws Exception {
        Activity page = openPage("1001", ExtractCashFragment.class);
        idleUntil("the points", () -> "5000".equals(text(page, R.id.ketixian)));
        assertEquals("集分宝提现", text(page, R.id.titleBar_title));
        // Total 5500 = 5000 available + 500 being withdrawn.
        assertEquals("5500", text(page, R.id.jifenbaoNum));
        assertEquals("500", text(page, R.id.tixianzhong));
        assertEquals("支付宝(王小鱼)", text(page, R.id.zhifuName));
        assertEquals("wxy1001@example.com", text(page, R.id.zhanghao));
        assertTrue(text(page, R.id.tixian_guize).startsWith("1. 集分宝提现至绑定的支付宝账户"));

        // Withdraw-all copies the whole 5000 available into the input.
        page.findViewById(R.id.tiquAll_layout).performClick();
        assertEquals("5000", text(page, R.id.tixian_edt));
        type(page, R.id.tixian_edt, "1200");
        tap(page, R.id.submit);
        // 5000 − 1200 = 3800 available, and 500 + 1200 = 1700 being withdrawn.
        idleUntil("the withdrawal", () -> "3800".equals(text(page, R.id.ketixian)));
        assertEquals("提现申请已提交", ShadowToast.getTextOfLatestToast());
        assertEquals("1700", text(page, R.id.tixianzhong));
        assertEquals("", text(page, R.id.tixian_edt));
        // The server keeps the wallet value as the string "3800".
        assertEquals("3800", wallet("1001").get("jifenbao"));

        Activity history = history(page);
        // The new withdrawal is the first row of the history.
        assertEquals("集分宝提现到支付宝", row(history, 0, R.id.record_title).getText().toString());
        assertEquals("-1200集分宝", row(history, 0, R.id.record_amount).getText().toString());
        assertEquals("审核中", row(history, 0, R.id.record_status).getText().toString());
    }

    @Test
    public void cashGoesToTheTickedAccount() throws Exception {
        Activity page = openPage("1003", ExtractCash_tx_Fragment.class);
        idleUntil("the balance", () -> "35.20".equals(text(page, R.id.ketixian)));
        // Alipay is unbound, so its bind button shows. WeChat is bound, so its bind button is
        // hidden.
        assertEquals("未绑定", text(page, R.id.zhifubao_num_txt));
        assertEquals(View.VISIBLE, page.findViewById(R.id.gobing_zfb).getVisibility());
        assertEquals("mili_03", text(page, R.id.weixin_num_txt));
        assertEquals(View.GONE, page.findViewById(R.id.gobing_wx).getVisibility());
        assertEquals("李米", text(page, R.id.tixian_name));
        page.findViewById(R.id.show_guize_layout).performClick();
        assertEquals(View.VISIBLE, page.findViewById(R.id.tixian_guize).getVisibility());

        // Ticking WeChat unticks Alipay; only one account is ticked at a time.
        page.findViewById(R.id.check_wx).performClick();
        assertFalse(((android.widget.CheckBox) page.findViewById(R.id.check_zfb)).isChecked());
        type(page, R.id.cash_number, "20.5");
        tap(page, R.id.submit);
        // 35.20 − 20.5 = 14.70.
        idleUntil("the withdrawal", () -> "14.70".equals(text(page, R.id.ketixian)));

        Activity history = history(page);
        // 20.5 is shown with two decimals, as -20.50元.
        assertEquals(Arrays.asList("提现到微信", "-20.50元"), Arrays.asList(row(history, 0, R.id.record_title).getText().toString(),
                row(history, 0, R.id.record_amount).getText().toString()));
    }

    @Test
    public void theAmountMustBeGivenWithinTheBalanceAndTheAccountBound() throws Exception {
        Activity page = openPage("1003", ExtractCash_tx_Fragment.class);
        idleUntil("the balance", () -> "35.20".equals(text(page, R.id.ketixian)));
        // An empty amount is refused on the page with a prompt toast.
        tap(page, R.id.submit);
        assertEquals("请输入提现金额", ShadowToast.getTextOfLatestToast());
        // 35.21 exceeds the 35.20 balance by 0.01, so it is refused before any request.
        type(page, R.id.cash_number, "35.21");
        tap(page, R.id.submit);
        assertEquals("超出可提现金额", ShadowToast.getTextOfLatestToast());

        // Alipay is ticked but not bound: the server refuses and the balance stays.
        type(page, R.id.cash_number, "10");
        tap(page, R.id.submit);
        idleUntil("the refusal", () -> "请先绑定支付宝".equals(ShadowToast.getTextOfLatestToast()));
        // The server wallet still holds "35.20".
        assertEquals("35.20", wallet("1003").get("money"));
    }

    @Test
    public void theHistoryPagesToItsEndAndLinksOperatorsToTheirRebates() throws Exception {
        Activity main = startApp();
        signIn("1001");
        // The stored user info is overwritten with level "运营商", which gives the history its rebate
        // link.
        SharedPreferencesUtils.put(RuntimeEnvironment.getApplication(), "USERINFO", "{\"uid\":\"1001\",\"lv\":\"运营商\"}");
        Activity history = open(new Intent(main, ExtractcashDetailed_tx_Activity.class));
        RecyclerView list = history.findViewById(R.id.listView);
        // The first page holds 11 items. Scrolling to its end loads 2 more, giving 13.
        idleUntil("the first page", () -> list.getAdapter().getItemCount() == 11);
        assertEquals("提现明细", text(history, R.id.titleBar_title));

        // Scrolled to the end: the second page, then the end of the history.
        list.scrollToPosition(10);
        idleUntil("the second page", () -> list.getAdapter().getItemCount() == 13);
        list.scrollToPosition(12);
        // At the end the footer says there is no more, and the count stays at 13.
        idleUntil("the end", () -> visibleTexts(list).contains("没有更多了"));
        assertEquals(13, list.getAdapter().getItemCount());
        // Position 11 is the twelfth item, from the second page.
        assertEquals("-20.00元", row(history, 11, R.id.record_amount).getText().toString());

        assertEquals("运营商返佣", text(history, R.id.right_text));
        history.findViewById(R.id.right_text_layout).performClick();
        Activity rebates = follow(history);
        assertEquals(FanyongActivity.class, rebates.getClass());
        ListView rows = rebates.findViewById(R.id.record_list);
        idleUntil("the rebates", () -> rows.getChildCount() == 2);
        assertEquals(Arrays.asList("团队成员 小米粒 的订单返佣", "2026-12-12 16:30:00", "+3.80"), visibleTexts(rows.getChildAt(0)));
    }

    @Test
    public void aHistoryPageThatFailsToLoadIsAskedForAgainOnATap() throws Exception {
        Activity main = startApp();
        signIn("1001");
        // Removing the user's session makes the server refuse the history request. The session is
        // kept so it can be put back.
        Object session = server.state.object("sessions").remove("tk-seed-1001");
        Activity history = open(new Intent(main, ExtractcashDetailed_tx_Activity.class));
        RecyclerView list = history.findViewById(R.id.listView);
        idleUntil("the failed view", () -> visibleTexts(list).contains("加载失败"));
        server.state.object("sessions").put("tk-seed-1001", session);
        // The failed view is the list's first child, and tapping it asks for the page again.
        list.getChildAt(0).performClick();
        idleUntil("the first page", () -> list.getAdapter().getItemCount() == 11);
    }

    @Test
    public void anEmptyHistorySaysSo() throws Exception {
        Activity main = startApp();
        // User 1004 has no history, so the empty layout shows and the rebate link text stays
        // hidden.
        signIn("1004");
        Activity history = open(new Intent(main, ExtractcashDetailed_tx_Activity.class));
        idleUntil("the empty history", () -> history.findViewById(R.id.nomessage_layout).getVisibility() == View.VISIBLE);
        assertEquals("暂无数据", text(history, R.id.nomessage_txt));
        assertEquals(View.GONE, history.findViewById(R.id.right_text).getVisibility());
    }
}
