/*
 * Drives the order centre through Robolectric against the test server. openOrderCentre signs in,
 * opens the centre and waits for its tabs, and searchDay works the date panel. shown, orders and
 * assertOrders read the list that a pager currently shows and wait until its order numbers match;
 * TeamOrdersTest reuses these static helpers. The order-type fields of MyOrderMainActivity are
 * static and shared between tests, so they are reset before each one.
 */
package com.by.yuquan.app.myselft.myorder;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.by.yuquan.app.AppTestCase;
import com.by.yuquan.app.R;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Collections;
import java.util.List;

/** The order centre: the user's orders by status, and the search by day. */
@Config(qualifiers = "w400dp-h1600dp")
public class OrderCentreTest extends AppTestCase {

    /**
     * Both fields are static and outlive a test, so clearing them makes each test start with no
     * order types loaded. ORDER_TYPES is then filled with what the server sends when the centre
     * opens.
     */
    @Before
    public void forgetOrderTypes() {
        MyOrderMainActivity.ORDER_TYPES = null;
        MyOrderMainActivity.ORDER_TYPE_INTO = null;
    }

    /** Signs uid in, starts the app and opens the order centre as the affiliate menu row does. */
    static MyOrderMainFragment openOrderCentre(String uid) throws Exception {
        signIn(uid);
        startApp();
        // With the notmenu extra, the activity shows the order centre itself instead of the menu
        // of order types that OrderMenuTest covers.
        Activity activity = open(new Intent(RuntimeEnvironment.getApplication(), MyOrderMainActivity.class).putExtra("notmenu", true));
        MyOrderMainFragment centre = (MyOrderMainFragment) ((FragmentActivity) activity).getSupportFragmentManager().findFragmentById(R.id.fragment_container);
        // The pager gets its adapter only once the centre is built, so tabs and pages are read
        // only after this wait.
        idleUntil("the order tabs", () -> centre.myorder_top_viewpager.getAdapter() != null);
        return centre;
    }

    /** The page the pager of fragments in fm shows. */
    @SuppressWarnings("unchecked")
    static <T extends Fragment> T shown(FragmentManager fm, Class<T> type) {
        // The support pager marks its current page with the user-visible hint, and the first
        // fragment of the given type with that hint is returned. If no fragment has it, the test
        // fails.
        for (Fragment fragment : fm.getFragments()) {
            if (type.isInstance(fragment) && fragment.getUserVisibleHint()) {
                return (T) fragment;
            }
        }
        throw new AssertionError("no page shown");
    }

    /** Waits until the list fm shows holds the orders (none: shows the no-data view). */
    static void assertOrders(FragmentManager fm, String... expected) throws Exception {
        List<String> orders = Arrays.asList(expected);
        // When idleUntil gives up with an AssertionError, assertEquals reports the expected list
        // against what is shown now. If the two happen to match by that moment, the original error
        // is still thrown.
        try {
            idleUntil("orders " + orders, () -> orders.equals(orders(fm)));
        } catch (AssertionError e) {
            assertEquals(orders, orders(fm));
            throw e;
        }
    }

    /** The order numbers of the rows of the list fm shows; null while it has neither. */
    static List<String> orders(FragmentManager fm) {
        View page = shown(fm, OrderListFragment.class).getView();
        // A visible no-data view counts as an empty list, which equals a call with no expected
        // numbers.
        if (page.findViewById(R.id.nomessage_layout).getVisibility() == View.VISIBLE) {
            return Collections.emptyList();
        }
        RecyclerView list = page.findViewById(R.id.listView);
        List<String> orders = new ArrayList<>();
        // getChildCount only counts rows the RecyclerView has laid out, so rows beyond the screen
        // are not seen; this is why the class asks for a tall screen.
        for (int i = 0; i < list.getChildCount(); i++) {
            TextView number = list.getChildAt(i).findViewById(R.id.order_sn);
            if (number != null) {
                // The greedy pattern drops everything up to the last space, so a row reading
                // "label 261217213005" gives "261217213005".
                orders.add(number.getText().toString().replaceAll(".* ", ""));
            }
        }
        // While the list has no numbered rows yet, the method returns null, which never equals an
        // expected list, so assertOrders keeps waiting.
        return orders.isEmpty() ? null : orders;
    }

    /**
     * The date panel must be visible after the first tap and gone after the search tap. Calendar
     * months count from zero, so month 12 is set as 11.
     */
    static void searchDay(MyOrderMainFragment centre, int month, int day) throws Exception {
        centre.getView().findViewById(R.id.timeSearch_layout).performClick();
        assertEquals(View.VISIBLE, centre.selectDate_layout.getVisibility());
        Calendar date = Calendar.getInstance();
        date.set(2026, month - 1, day);
        centre.selectDate.setDate(date.getTimeInMillis());
        idleFor(100);
        centre.getView().findViewById(R.id.sousou_layout).performClick();
        assertEquals(View.GONE, centre.selectDate_layout.getVisibility());
    }

    @Test
    public void orderCentreListsTheUsersOrdersAndSearchesADay() throws Exception {
        MyOrderMainFragment centre = openOrderCentre("1002");
        FragmentManager pages = centre.getChildFragmentManager();

        assertEquals(Arrays.asList("天猫", "京东", "拼多多"), Arrays.asList(MyOrderMainActivity.ORDER_TYPES.get(0).get("name"),
                MyOrderMainActivity.ORDER_TYPES.get(1).get("name"), MyOrderMainActivity.ORDER_TYPES.get(2).get("name")));
        // There are five tabs: the four statuses, then the team tab at index 4, which
        // TeamOrdersTest opens.
        assertEquals(Arrays.asList("全部", "已结算", "已付款", "已失效", "团队订单"), visibleTexts(centre.myorder_top_tablayout));
        // The first tab lists all three orders of user 1002; the day search then narrows them to
        // one.
        assertOrders(pages, "261217213005", "261202110004", "261128150006");

        searchDay(centre, 12, 2);
        assertOrders(pages, "261202110004");
        // The remaining row also shows its estimated earning.
        assertTrue(visibleTexts(shown(pages, OrderListFragment.class).getView()).contains("预估收益 ¥4.50"));
    }

    @Test
    public void eachStatusTabHasItsOrdersAndADayWithoutOrdersShowsNoData() throws Exception {
        MyOrderMainFragment centre = openOrderCentre("1001");
        FragmentManager pages = centre.getChildFragmentManager();

        // Pager indices follow the tab titles: 1 is 已结算, 2 is 已付款 and 3 is 已失效. User 1001 has one
        // order under each.
        centre.myorder_top_viewpager.setCurrentItem(1);
        assertOrders(pages, "261120101501");
        centre.myorder_top_viewpager.setCurrentItem(2);
        assertOrders(pages, "261218093002");
        centre.myorder_top_viewpager.setCurrentItem(3);
        assertOrders(pages, "261210200003");

        // The search applies to the tab in view, here index 3. With no order on that day, the list
        // shows only the no-data text.
        searchDay(centre, 12, 11);
        assertOrders(pages);
        assertEquals(Collections.singletonList("暂无数据"), visibleTexts(shown(pages, OrderListFragment.class).getView()));
    }
}
