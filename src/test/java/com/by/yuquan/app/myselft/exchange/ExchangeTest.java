/*
 * Checks the card exchange screen for user 1001. The balance loads from the server, the scan
 * button goes to CaptureActivity and back, and the header link opens the exchange record list. The
 * scan result is fed back with receiveResult, as if the scanner had returned it, and the record
 * screen is checked once its two rows are drawn.
 */
package com.by.yuquan.app.myselft.exchange;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.ListView;
import android.widget.TextView;

import com.by.yuquan.app.AppTestCase;
import com.by.yuquan.app.R;
import com.by.yuquan.app.base.zxing.android.CaptureActivity;

import org.junit.Test;

import java.util.Arrays;

/** Exchanging a card, opened as the app opens it. */
public class ExchangeTest extends AppTestCase {

    @Test
    public void theExchangeScansTheCardShowsTheBalanceAndOpensTheRecord() throws Exception {
        signIn("1001");
        Activity exchange = open(new Intent(startApp(), ExchangeMainActivity.class));
        TextView balance = exchange.findViewById(R.id.balance_txt);
        idleUntil("the balance", () -> "1280.50".equals(balance.getText().toString()));
        assertEquals("卡密兑换", ((TextView) exchange.findViewById(R.id.titleBar_title)).getText().toString());

        // The scan screen hands back the card code it read.
        exchange.findViewById(R.id.sm_layout).performClick();
        // The short idle lets the click start the scan before the started intent is read.
        idleFor(50);
        // The scan is started for a result, so it is read with getNextStartedActivityForResult,
        // not getNextStartedActivity.
        Intent scan = shadowOf(exchange).getNextStartedActivityForResult().intent;
        assertEquals(CaptureActivity.class.getName(), scan.getComponent().getClassName());
        // RESULT_OK with the "codedContent" extra is what the page copies into the card code
        // field.
        shadowOf(exchange).receiveResult(scan, Activity.RESULT_OK, new Intent().putExtra("codedContent", "YQ50-8891-2207"));
        assertEquals("YQ50-8891-2207", ((TextView) exchange.findViewById(R.id.kami_edit)).getText().toString());

        exchange.findViewById(R.id.right_text_layout).performClick();
        Activity record = follow(exchange);
        assertEquals(ExchangeRecordActivity.class, record.getClass());
        assertEquals("兑换记录", ((TextView) record.findViewById(R.id.titleBar_title)).getText().toString());
        ListView rows = record.findViewById(R.id.record_list);
        // The record list is ready once it has drawn its two seeded rows.
        idleUntil("the record", () -> rows.getChildCount() == 2);
        assertEquals(Arrays.asList("100元余额卡 (卡密 YQ10****3302)", "2026-12-02 19:12:00", "+100.00"), visibleTexts(rows.getChildAt(0)));
    }
}
