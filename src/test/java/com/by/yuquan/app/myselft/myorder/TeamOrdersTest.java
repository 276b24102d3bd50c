/*
 * Checks the team tab of the order centre, reusing OrderCentreTest's helpers through static
 * imports. The team page is a MyTeamOrderFragment with its own status pager and child fragment
 * manager. assertOrders is pointed at that manager, while the date search is still worked on the
 * centre. pickPlatform opens the platform popup and taps a row by its text; the pick ends up in
 * the static MyOrderMainActivity.ORDER_TYPE_INTO, which is reset before each test.
 */
package com.by.yuquan.app.myselft.myorder;

import static com.by.yuquan.app.myselft.myorder.OrderCentreTest.openOrderCentre;
import static com.by.yuquan.app.myselft.myorder.OrderCentreTest.assertOrders;
import static com.by.yuquan.app.myselft.myorder.OrderCentreTest.searchDay;
import static com.by.yuquan.app.myselft.myorder.OrderCentreTest.shown;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.support.v4.app.FragmentManager;
import android.support.v7.widget.RecyclerView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.by.yuquan.app.AppTestCase;
import com.by.yuquan.app.R;
import com.by.yuquan.base.ColorUtil;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.Arrays;

/** The team's orders in the order centre: status tabs, the platform filter and the search by day. */
@Config(qualifiers = "w400dp-h1600dp")
public class TeamOrdersTest extends AppTestCase {

    /**
     * Clearing ORDER_TYPE_INTO keeps a platform picked in an earlier test from filtering this
     * test's lists.
     */
    @Before
    public void forgetOrderTypes() {
        MyOrderMainActivity.ORDER_TYPES = null;
        MyOrderMainActivity.ORDER_TYPE_INTO = null;
    }

    /** Opens the platform filter and taps the platform's row. */
    static void pickPlatform(MyTeamOrderFragment team, String name) throws Exception {
        // The popup is found as the application's latest PopupWindow, and its list fills after it
        // opens, so the three platform rows are awaited. If no row has the given name, nothing is
        // tapped, the popup stays open and the final assertion fails.
        idleFor(600);
        team.shaixuan_layout.performClick();
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertTrue(popup.isShowing());
        RecyclerView rows = popup.getContentView().findViewById(R.id.oredtype_listview);
        idleUntil("the platforms", () -> rows.getChildCount() == 3);
        for (int i = 0; i < rows.getChildCount(); i++) {
            TextView row = (TextView) rows.getChildAt(i);
            if (row.getText().toString().equals(name)) {
                row.performClick();
                // A tapped row turns to the highlight colour before the popup closes.
                assertEquals(ColorUtil.formtColor("#FFFF5847"), row.getCurrentTextColor());
            }
        }
        assertTrue(!popup.isShowing());
    }

    @Test
    public void teamOrdersFilterByStatusPlatformAndDay() throws Exception {
        MyOrderMainFragment centre = openOrderCentre("1002");
        // Index 4 is the team tab, and the short idle lets the pager create that page before shown
        // looks for it.
        centre.myorder_top_viewpager.setCurrentItem(4);
        idleFor(300);
        MyTeamOrderFragment team = shown(centre.getChildFragmentManager(), MyTeamOrderFragment.class);
        FragmentManager tabs = team.getChildFragmentManager();
        assertEquals(Arrays.asList("全部", "已结算", "已付款", "已失效"), visibleTexts(team.myteamorder_tablayout));

        // Everyone below 1002 through referrer links: 1005, 1006, 1009 and 1013 have orders.
        assertOrders(tabs, "261218101012", "261216190009", "261205120008", "261115170011");
        // The first fragment of the manager is taken as the first status page; its rows name who
        // placed each order.
        assertTrue(visibleTexts(tabs.getFragments().get(0).getView()).contains("下单人 豆豆"));

        searchDay(centre, 12, 5);
        assertOrders(tabs, "261205120008");

        // A platform applies to every tab, and clears the day.
        pickPlatform(team, "京东");
        // The popup stores the pick as "2" in the static field shared across the centre.
        assertEquals("2", MyOrderMainActivity.ORDER_TYPE_INTO);
        // The day picked before is dropped, so the first tab shows the one 京东 order rather than
        // only the day's order.
        assertOrders(tabs, "261216190009");
        team.myteamorder_viewpager.setCurrentItem(2);
        assertOrders(tabs, "261216190009");
        team.myteamorder_viewpager.setCurrentItem(1);
        // That order is listed under index 2 but not index 1, whose list falls back to the no-data
        // view.
        assertOrders(tabs);

        // The new pick reloads the tab already in view, here index 1.
        pickPlatform(team, "拼多多");
        assertOrders(tabs, "261115170011");
        team.myteamorder_viewpager.setCurrentItem(3);
        assertOrders(tabs);

        pickPlatform(team, "天猫");
        assertOrders(tabs, "261205120008");
        team.myteamorder_viewpager.setCurrentItem(2);
        assertOrders(tabs, "261218101012");
    }

    @Test
    public void dateSearchOnTheTeamTabAfterLeavingItAndComingBack() throws Exception {
        MyOrderMainFragment centre = openOrderCentre("1002");
        // The loop goes to the team tab, away to index 0 and back, idling after each switch. The
        // date search below must then reach the team page as it stands after the return.
        for (int tab : new int[]{4, 0, 4}) {
            centre.myorder_top_viewpager.setCurrentItem(tab);
            idleFor(300);
        }
        FragmentManager tabs = shown(centre.getChildFragmentManager(), MyTeamOrderFragment.class).getChildFragmentManager();
        assertOrders(tabs, "261218101012", "261216190009", "261205120008", "261115170011");
        searchDay(centre, 12, 5);
        assertOrders(tabs, "261205120008");
    }
}
