/*
 * Seeds the test server's order list with six orders, opens the earnings screen for user 1002 and
 * checks each figure the server works out from them. order builds one order map with a fresh id
 * from the server state and appends it to that list. The test then switches the platform, opens
 * the tip dialog and checks where the withdraw and details buttons lead.
 */
package com.by.yuquan.app.myselft.profit.v3;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.by.yuquan.app.AppTestCase;
import com.by.yuquan.app.R;
import com.by.yuquan.app.base.FragmentContainerActivity;
import com.by.yuquan.app.myselft.myorder.MyOrderMainActivity;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.time.LocalDate;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/** The earnings overview, computed by the server from the orders of the user and the team. */
public class ProfitTest extends AppTestCase {

    /**
     * created_at is the given day plus a fixed 10:00 time, so the orders fall on today, yesterday
     * or a month back by the machine's clock. The LinkedHashMap keeps the fields in the order they
     * are put.
     */
    private void order(String uid, String platform, String status, LocalDate day, String commission, String share) {
        Map<String, Object> order = new LinkedHashMap<>();
        order.put("order_sn", server.state.newId());
        order.put("uid", uid);
        order.put("platform", platform);
        order.put("status", status);
        order.put("commission", commission);
        order.put("share", share);
        order.put("created_at", day + " 10:00:00");
        server.state.list("orders").add(order);
    }

    @Test
    public void earningsShowTotalsAndThePickedPlatformsFigures() throws Exception {
        LocalDate today = LocalDate.now();
        List<Map<String, Object>> orders = server.state.list("orders");
        // Clearing first leaves only the six orders below, plus the fixture's withdrawal, behind
        // the sums.
        orders.clear();
        order("1002", "1", "1", today, "10.00", "2.00");
        order("1002", "1", "0", today.minusDays(1), "3.00", "0.60");
        order("1005", "1", "1", today, "10.00", "2.00");
        order("1002", "2", "1", today.minusMonths(1), "6.00", "1.20");
        order("1002", "1", "2", today, "100.00", "20.00");
        // The test expects this platform "3" order to add nothing: pdd_sum_price stays 0.00.
        order("1014", "3", "1", today, "50.00", "10.00");
        signIn("1002");
        startApp();
        ProfitMainActivity screen = (ProfitMainActivity) open(new Intent(RuntimeEnvironment.getApplication(), ProfitMainActivity.class));

        // sum_price is 18.00 because it adds the own settled 10.00 and 6.00 to the 2.00 share of
        // 1005's settled order. The status "0" order and the status "2" order of 100.00 are left
        // out.
        idleUntil("the figures", () -> "18.00".equals(screen.sum_price.getText().toString()));
        // Settled: own 10 + team share 2 + own 6; withdrawn 5 (orders.json); invalid orders earn nothing.
        assertEquals("13.00", screen.credit3.getText().toString());
        assertEquals("5.00", screen.withdraw.getText().toString());
        // The unliquidated figure is the 3.00 of yesterday's status "0" order.
        assertEquals("3.00", screen.unliquidated.getText().toString());
        // The first platform picked is "1": 10.00 own plus 2.00 share gives 12.00, all settled
        // this month. Today's payment splits into that 10.00 own and 2.00 share.
        assertEquals("12.00", screen.tb_sum_price.getText().toString());
        assertEquals("6.00", screen.jd_sum_price.getText().toString());
        assertEquals("0.00", screen.pdd_sum_price.getText().toString());
        assertEquals("12.00", screen.thismonth_settlement.getText().toString());
        assertEquals("10.00", screen.today_payment.getText().toString());
        assertEquals("2.00", screen.today_payment_share.getText().toString());
        assertEquals("3.00", screen.yesterday_payment.getText().toString());
        assertEquals(View.VISIBLE, screen.tb_checked.getVisibility());

        // Picking JD reloads the figures for platform "2". Its one settled order, dated a month
        // back, shows as last month's 6.00, with nothing for today.
        screen.findViewById(R.id.jd_layout).performClick();
        idleUntil("the JD figures", () -> "6.00".equals(screen.last_month_Settlement.getText().toString()));
        assertEquals("0.00", screen.today_payment.getText().toString());
        assertEquals(View.VISIBLE, screen.jd_checked.getVisibility());
        assertEquals(View.INVISIBLE, screen.tb_checked.getVisibility());

        idleFor(100);
        screen.findViewById(R.id.remind1).performClick();
        Dialog tip = ShadowDialog.getLatestDialog();
        // The tip dialog carries the profit_remind1 text and closes on its confirm button.
        assertEquals(screen.getString(R.string.profit_remind1), ((TextView) tip.findViewById(R.id.dialog_content)).getText().toString());
        tip.findViewById(R.id.ll_queding).performClick();
        assertEquals(false, tip.isShowing());

        idleFor(100);
        screen.findViewById(R.id.tixianBtn).performClick();
        Intent withdraw = shadowOf(screen).getNextStartedActivity();
        assertEquals(FragmentContainerActivity.class.getName(), withdraw.getComponent().getClassName());
        // The withdraw button opens the generic fragment container, naming the cash-out fragment
        // by its class.
        assertEquals("com.by.yuquan.app.myselft.extract.jifenbao.tixian.ExtractCash_tx_Fragment", withdraw.getStringExtra(FragmentContainerActivity.FRAGMENT));

        idleFor(100);
        screen.right_text_layout.performClick();
        Intent details = shadowOf(screen).getNextStartedActivity();
        // The details link opens the order centre directly, with notmenu, as openOrderCentre does.
        assertEquals(MyOrderMainActivity.class.getName(), details.getComponent().getClassName());
        assertEquals(true, details.getBooleanExtra("notmenu", false));
    }
}
