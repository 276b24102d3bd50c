/*
 * Opens MyOrderMainActivity without the notmenu extra, so it shows the menu of order types, and
 * checks where each row leads by reading the intent that each tap starts. tap takes the next
 * started intent from the activity's shadow, so intents are consumed one per tap, in order. A
 * second test recreates the activity and checks that the rows survive.
 */
package com.by.yuquan.app.myselft.myorder;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.by.yuquan.app.AppTestCase;
import com.by.yuquan.app.R;
import com.by.yuquan.app.webview.AutoWebViewActivity1;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.RuntimeEnvironment;

import java.util.Arrays;

/** The menu of order types: one row per type the server names; each opens its orders. */
public class OrderMenuTest extends AppTestCase {

    private static Intent tap(Activity menu, int row) throws Exception {
        idleFor(600);
        menu.findViewById(row).performClick();
        // Returns null if the tap started nothing, which then fails at getComponent in the caller.
        return shadowOf(menu).getNextStartedActivity();
    }

    @Test
    public void menuRowsOpenTheAffiliateOrdersAndTheMallAndLocalPages() throws Exception {
        signIn("1002");
        startApp();
        Activity menu = open(new Intent(RuntimeEnvironment.getApplication(), MyOrderMainActivity.class));
        idleUntil("the menu", () -> menu.findViewById(R.id.taoke_layout) != null);
        assertEquals(Arrays.asList("订单类型", "淘客订单", "商城订单", "本地生活订单"), visibleTexts(menu.findViewById(R.id.fragment_container)));
        // The row with id xingyongka_layout stays hidden, so only three rows show under the
        // heading.
        assertEquals(View.GONE, menu.findViewById(R.id.xingyongka_layout).getVisibility());

        Intent orders = tap(menu, R.id.taoke_layout);
        assertEquals(MyOrderMainActivity.class.getName(), orders.getComponent().getClassName());
        // The affiliate row reopens this same activity with notmenu set, which is how
        // openOrderCentre enters the centre directly.
        assertTrue(orders.getBooleanExtra("notmenu", false));

        // The web pages come from the local test server, so the expected URLs carry its port.
        String pages = "http://127.0.0.1:" + serverPort() + "/h5/dist/#/";
        Intent mall = tap(menu, R.id.shangcheng_layout);
        assertEquals(AutoWebViewActivity1.class.getName(), mall.getComponent().getClassName());
        assertEquals(pages + "mall/orders", mall.getStringExtra("url"));
        assertEquals(pages + "oto/orders", tap(menu, R.id.oto_layout).getStringExtra("url"));
    }

    @Test
    public void theMenuKeepsItsRowsWhenTheScreenIsRecreated() throws Exception {
        signIn("1002");
        startApp();
        ActivityController<MyOrderMainActivity> screen = Robolectric.buildActivity(MyOrderMainActivity.class).setup();
        idleUntil("the menu", () -> screen.get().findViewById(R.id.taoke_layout) != null);
        // recreate destroys and rebuilds the activity, and the rows must be there at once, without
        // another wait.
        Activity menu = screen.recreate().get();
        assertEquals(Arrays.asList("订单类型", "淘客订单", "商城订单", "本地生活订单"), visibleTexts(menu.findViewById(R.id.fragment_container)));
    }
}
