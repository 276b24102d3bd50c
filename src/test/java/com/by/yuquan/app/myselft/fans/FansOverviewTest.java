/*
 * Drives the v2 fans screens through MyFansListFragment, which FragmentContainerActivity hosts by
 * its class name. openOverview signs a user in and starts the app before opening the page, so the
 * page loads as that user. Each test waits for the loaded tab titles, counters or list texts, then
 * taps into the next screen, and follow hands over the activity that the tap started. Expected
 * figures come from the test data for uids 1002 and 1017.
 */
package com.by.yuquan.app.myselft.fans;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.by.yuquan.app.R;
import com.by.yuquan.app.base.FragmentContainerActivity;
import com.by.yuquan.app.base.tablayout.SlidingTabLayout;
import com.by.yuquan.app.myselft.fans.v2.MyFanDetailActivity;
import com.by.yuquan.app.myselft.fans.v2.MyFansListFragment;
import com.by.yuquan.app.myselft.fans.v2.SearchFansActivity;

import org.junit.Test;

/**
 * v2 fan overview (MyFansListFragment, a page nothing hosts), a fan's detail and the search.
 */
public class FansOverviewTest extends FansTestCase {

    /**
     * Signs in before startApp so that the app and the page see the session. The main activity is
     * only the context for the intent that names the hosted fragment.
     */
    static Activity openOverview(String uid) throws Exception {
        signIn(uid);
        Activity main = startApp();
        return open(new Intent(main, FragmentContainerActivity.class)
                .putExtra(FragmentContainerActivity.FRAGMENT, MyFansListFragment.class.getName()));
    }

    @Test
    public void overviewShowsBothTabsWithCountsAndTheInviterDetail() throws Exception {
        Activity page = openOverview("1002");
        SlidingTabLayout tabs = page.findViewById(R.id.stl_tabLayout);
        // Each tab title carries its count, so the wait ends only once both tabs show 3.
        idleUntil("the counts", () -> tabs.getTitleView(0).getText().toString().equals("专属粉丝（3）")
                && tabs.getTitleView(1).getText().toString().equals("团队粉丝（3）"));
        // The same direct-fan count, shown without its label.
        assertEquals("3", text(page, R.id.tv_myFansNum));
        // Fan rows live inside the view pager's pages, so the nickname is looked up among every
        // text under vp_viewPager.
        idleUntil("the direct fans", () -> visibleTexts(page.findViewById(R.id.vp_viewPager)).contains("大橙子"));

        tap(page, R.id.tv_lookInviter);
        // follow yields the detail activity started by the inviter tap.
        Activity detail = follow(page);
        assertTrue(detail instanceof MyFanDetailActivity);
        idleUntil("the inviter", () -> text(detail, R.id.tv_userName).equals("鱼小券"));
        assertEquals("(UID:1001)", text(detail, R.id.tv_userId));
        assertEquals("注册时间：2026-12-18 09:10:00", text(detail, R.id.tv_registerTime));
        assertEquals("260.00", text(detail, R.id.tv_lastMonthEstimateProfit));
        assertEquals("980.50", text(detail, R.id.tv_cumulativeEstimateProfit));
        // The copy action puts the invite code on the clipboard, which differs from the bare
        // "(UID:1001)" shown above.
        tap(detail, R.id.tv_copyInviteId);
        assertEquals("YQ1001", clipboard(detail));
    }

    @Test
    public void anInviterWithoutPhoneOrWeChatShowsPlaceholdersThatAreNotCopied() throws Exception {
        // The inviter of uid 1017 has no phone and no wx number. Waiting for the first tab's count
        // of 1 makes sure the data has arrived before the inviter link is tapped.
        Activity page = openOverview("1017");
        SlidingTabLayout tabs = page.findViewById(R.id.stl_tabLayout);
        idleUntil("the counts", () -> tabs.getTitleView(0).getText().toString().equals("专属粉丝（1）"));
        tap(page, R.id.tv_lookInviter);
        Activity detail = follow(page);
        idleUntil("the inviter", () -> text(detail, R.id.tv_userName).equals("小鹿"));
        assertPlaceholdersCopyNothing(detail);
    }

    @Test
    public void searchFindsATeamMemberByPhoneOrShowsThatNoneMatch() throws Exception {
        Activity page = openOverview("1002");
        tap(page, R.id.search_edit);
        Activity search = follow(page);
        assertTrue(search instanceof SearchFansActivity);
        RecyclerView list = search.findViewById(R.id.fans_list);

        // Searching by a full phone number narrows the team to exactly one adapter item.
        type(search, R.id.search_edit, "13800000013");
        tap(search, R.id.search_btn);
        idleUntil("the fan found", () -> list.getAdapter().getItemCount() == 1);
        assertTrue(visibleTexts(list).contains("豆豆"));

        // A number that matches nobody shows nodata_txt. The count of 0 is read only after that
        // view appears, so it checks that the earlier result was cleared.
        type(search, R.id.search_edit, "13900000000");
        tap(search, R.id.search_btn);
        idleUntil("no match", () -> search.findViewById(R.id.nodata_txt).getVisibility() == View.VISIBLE);
        assertEquals(0, list.getAdapter().getItemCount());
    }
}
