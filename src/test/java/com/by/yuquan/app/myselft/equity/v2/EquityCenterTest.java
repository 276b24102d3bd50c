/*
 * Exercises the member equity centre inside the app's container. It reads the fragment's view
 * fields directly and reaches the goods tab pages through the pager's child fragment manager.
 * openCenter signs in, opens the page and waits until the name, the upgrade text, three task rows
 * and a non-empty first goods grid have all loaded, so each test starts from a fully drawn centre.
 * Tests then edit server goods or users and tap, scroll or drag to check task rewards, level
 * upgrades, goods paging, pull-to-refresh and the back-to-top button.
 */
package com.by.yuquan.app.myselft.equity.v2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.SystemClock;
import android.support.v4.app.Fragment;
import android.support.v4.widget.NestedScrollView;
import android.view.MotionEvent;
import android.view.View;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.by.yuquan.app.AppTestCase;
import com.by.yuquan.app.R;
import com.by.yuquan.app.base.FragmentContainerActivity;
import com.by.yuquan.app.webview.AutoTitleWebViewActivity_forApi;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

import standin.Reply;

/** The member equity centre, shown by the page container as the app shows it. */
public class EquityCenterTest extends AppTestCase {
    /**
     * Set by openCenter. The helpers below rely on center and fail until it has run.
     */
    private FragmentContainerActivity activity;
    private EquityCenterFragment center;

    private void openCenter(String uid) throws Exception {
        signIn(uid);
        // The user is signed in before the app starts. The cast holds because the container
        // activity is the class launched.
        activity = (FragmentContainerActivity) open(new Intent(startApp(), FragmentContainerActivity.class)
                .putExtra("fragment", EquityCenterFragment.class.getName()));
        // The fragment is looked up by the container's slot, R.id.fragment_container.
        center = (EquityCenterFragment) activity.getSupportFragmentManager().findFragmentById(R.id.fragment_container);
        idleUntil("the centre", () -> center.userName.getText().length() > 0 && center.uplevel_des.getText().length() > 0
                && tasks().getChildCount() == 3 && grid(0) != null && grid(0).getCount() > 0);
    }

    /**
     * One child row per task. The centre is ready only when it holds three.
     */
    private LinearLayout tasks() {
        return center.getView().findViewById(R.id.equity_task_layout);
    }

    /**
     * row counts from 0.
     */
    private TextView taskButton(int row) {
        return tasks().getChildAt(row).findViewById(R.id.task_btn);
    }

    /** The tab's page, as the pager names it. */
    private Fragment page(int tab) {
        // FragmentPagerAdapter tags each page "android:switcher:<pager id>:<position>". The result
        // is null until the pager has created that page.
        return center.getChildFragmentManager().findFragmentByTag("android:switcher:" + R.id.equity_pager + ":" + tab);
    }

    private GridView grid(int tab) {
        // Returns null while the page or its view is missing, so idleUntil conditions can poll it
        // without a NullPointerException.
        return page(tab) == null || page(tab).getView() == null ? null : (GridView) page(tab).getView().findViewById(R.id.equitycontent_gridview);
    }

    /**
     * The page's root view is the NestedScrollView. Resetting to 0 before scrolling to 100000
     * makes every call a real scroll, even when the page already sits at the bottom. The scroll
     * view clamps 100000 to its maximum.
     */
    private void scrollToEnd(int tab) throws Exception {
        idleFor(100);
        NestedScrollView scroll = (NestedScrollView) page(tab).getView();
        scroll.scrollTo(0, 0);
        scroll.scrollTo(0, 100000);
        idleFor(300);
    }

    @Test
    public void theCentreShowsLevelTasksAndGoodsAndUpgradesOnceTheRewardIsClaimed() throws Exception {
        openCenter("1003");
        assertEquals("小米粒", center.userName.getText().toString());
        assertEquals("会员", center.tv_level.getText().toString());
        // The growth value is 450 of the 500 needed. The second task's reward of 100 makes it
        // 550/500 below.
        assertEquals("450/500", center.user_growup_value.getText().toString());
        assertEquals("成长值达到500可升级为超级会员", center.uplevel_des.getText().toString());
        assertEquals(Arrays.asList("每日签到", "+20成长值", "已领取"), visibleTexts(tasks().getChildAt(0)));
        assertFalse(taskButton(2).isEnabled());

        taskButton(1).performClick();
        idleUntil("the reward", () -> "550/500".equals(center.user_growup_value.getText().toString()));
        assertEquals("领取成功，成长值+100", ShadowToast.getTextOfLatestToast());
        idleUntil("the claimed task", () -> "已领取".equals(taskButton(1).getText().toString()));
        assertFalse(taskButton(1).isEnabled());

        // With 550 ≥ 500 the upgrade is granted, and the new level is stored in the server's user
        // record.
        center.level_btn_layout.performClick();
        idleUntil("the upgrade", () -> "超级会员".equals(center.tv_level.getText().toString()));
        assertEquals("升级成功，您已成为超级会员", ShadowToast.getTextOfLatestToast());
        assertEquals("超级会员", user("1003").get("level_name"));
        idleUntil("the next level", () -> "成长值达到2000可升级为运营商".equals(center.uplevel_des.getText().toString()));

        // The goods tabs, a page more at the end of the list, and the category's web page.
        assertEquals(Arrays.asList("超级礼包", "美妆个护", "居家日用"), visibleTexts(center.smartTabLayoutRecyclerView));
        assertEquals("超级礼包", ((TextView) page(0).getView().findViewById(R.id.equitycontent_title)).getText().toString());
        // The first load shows 6 goods. The scroll to the end fetches 3 more, giving 9.
        assertEquals(6, grid(0).getCount());
        scrollToEnd(0);
        idleUntil("the second page", () -> grid(0).getCount() == 9);
        page(0).getView().findViewById(R.id.look_more_equity_layout).performClick();
        Intent web = shadowOf(activity).getNextStartedActivity();
        assertEquals(AutoTitleWebViewActivity_forApi.class.getName(), web.getComponent().getClassName());
        // The first tab is category cid 1, and its link opens that category's goods page.
        assertTrue(web.getStringExtra("url").endsWith("/h5/dist/#/equity/goods?cid=1"));

        // Back to the top.
        scrollToEnd(0);
        assertTrue(page(0).getView().getScrollY() > 0);
        center.floatingactionbutton.performClick();
        // The floating button scrolls the page back to 0.
        assertEquals(0, page(0).getView().getScrollY());
    }

    @Test
    public void pullingDownReloadsTheCentre() throws Exception {
        // 美妆个护 (cid 2) is empty when the centre opens, and stocked before the pull.
        List<Map<String, Object>> stocked = new ArrayList<>(server.state.list("equity_goods"));
        server.state.list("equity_goods").removeIf(goods -> "2".equals(goods.get("cid")));
        openCenter("1002");
        // Tab 1 is the second tab, cid 2. Its root hides when its goods are empty.
        View beauty = page(1).getView().findViewById(R.id.equitycontent_root_layout);
        idleUntil("the empty tab hidden", () -> beauty.getVisibility() == View.GONE);
        server.state.list("equity_goods").clear();
        server.state.list("equity_goods").addAll(stocked);
        // The changed nickname shows that the user data was loaded again.
        user("1002").put("nickname", "阿福福");
        // All events of the drag share one down time. MotionEvent.obtain takes down time, event
        // time, action, x, y and meta state.
        long down = SystemClock.uptimeMillis();
        // The finger goes down at y=20 and moves to 400, a 380 px drag at x=100, then lifts.
        for (float[] move : new float[][]{{MotionEvent.ACTION_DOWN, 20}, {MotionEvent.ACTION_MOVE, 60}, {MotionEvent.ACTION_MOVE, 400}, {MotionEvent.ACTION_UP, 400}}) {
            MotionEvent event = MotionEvent.obtain(down, SystemClock.uptimeMillis(), (int) move[0], 100, move[1], 0);
            center.swiperefreshlayout.dispatchTouchEvent(event);
            // recycle hands the event back to the pool once it has been dispatched.
            event.recycle();
        }
        idleUntil("the reload", () -> "阿福福".equals(center.userName.getText().toString()));
        // cid 2 now has 3 goods, so its tab shows again.
        idleUntil("the stocked tab", () -> grid(1).getCount() == 3 && beauty.getVisibility() == View.VISIBLE);
    }

    @Test
    public void upgradeWantsTheGrowthAndTheLastPageEndsTheGoods() throws Exception {
        openCenter("1003");
        center.level_btn_layout.performClick();
        // At 450/500 the upgrade is refused, and the toast names the 500 − 450 = 50 still missing.
        // The level stays unchanged.
        idleUntil("the refusal", () -> "成长值不足，还需50成长值".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("会员", user("1003").get("level_name"));

        // Nine goods: the third page is empty, and after it the tab asks for no more.
        scrollToEnd(0);
        // The 9 goods of cid 1 arrive as 6 and then 3.
        idleUntil("the second page", () -> grid(0).getCount() == 9);
        // This third scroll asks for page three, which is empty.
        scrollToEnd(0);
        idleFor(1000);
        for (int i = 0; i < 4; i++) {
            // Enough for a third page.
            server.state.list("equity_goods").add(Reply.map("id", "59" + i, "cid", "1", "title", "新礼包", "img", "", "price", "9.00"));
        }
        // Four goods, ids "590" to "593", now exist for a third page, yet the count stays 9, so
        // the tab made no further request.
        scrollToEnd(0);
        idleFor(1000);
        assertEquals(9, grid(0).getCount());

        // An empty update hides the page.
        ((EquityContentFragment) page(0)).updataView(null);
        assertEquals(View.GONE, page(0).getView().findViewById(R.id.equitycontent_root_layout).getVisibility());
    }
}
