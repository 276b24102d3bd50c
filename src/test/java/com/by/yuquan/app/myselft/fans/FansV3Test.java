/*
 * Exercises the v3 fans screens: MyFanListActivity_v3 with its counters, paging list, per-type
 * sub-lists, sort and level filter, the inviter's detail, FanInfoActivity_v3 for a direct fan, and
 * the IM contacts strip. openFans stores the user info with a referrer before opening the list,
 * and openList blocks until a first page of names shows. names and tapRow see only the rows that
 * are laid out. rows instead counts adapter items minus the footer. Tests change server.state in
 * place to control what the page loads next.
 */
package com.by.yuquan.app.myselft.fans;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.SystemClock;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.by.yuquan.app.R;
import com.by.yuquan.app.myselft.fans.v3.FanInfoActivity_v3;
import com.by.yuquan.app.myselft.fans.v3.MyFanDetailActivity_v3;
import com.by.yuquan.app.myselft.fans.v3.MyFanListActivity_v3;
import com.tencent.imsdk.TIMManager;
import com.tencent.qcloud.tim.demo.activity.TalkListFragmentActivity;
import com.tencent.qcloud.tim.demo.utils.ImInitUtli;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Fans v3: the fans list page, its sub-lists, sort and filters, a fan's info page and the IM
 * contacts strip.
 */
public class FansV3Test extends FansTestCase {

    /** Signs in and opens the top fans page. */
    static Activity openFans(String uid, String referrer) throws Exception {
        // The referrer goes into the stored user info, as log-in stores it, before the app starts.
        signIn(uid, referrer);
        return openList(startApp(), new Intent());
    }

    static Activity openList(Activity from, Intent extras) throws Exception {
        // Copying the extras intent and then setting the class keeps extras such as the sub-list's
        // "type" while targeting the list activity.
        Activity page = open(new Intent(extras).setClass(from, MyFanListActivity_v3.class));
        // Tests start only once at least one named row is on screen.
        idleUntil("the first page", () -> names(page).size() > 0);
        return page;
    }

    /** The nicknames of the fans rows shown. */
    static List<String> names(Activity page) {
        RecyclerView list = page.findViewById(R.id.fans_listview);
        List<String> names = new ArrayList<>();
        // Walks the laid-out children only, and skips any child without a user_name view, such as
        // the paging footer.
        for (int i = 0; i < list.getChildCount(); i++) {
            TextView name = list.getChildAt(i).findViewById(R.id.user_name);
            if (name != null) {
                names.add(name.getText().toString());
            }
        }
        return names;
    }

    static void scrollToEnd(Activity page) throws Exception {
        scrollToEnd((RecyclerView) page.findViewById(R.id.fans_listview));
    }

    static int rows(Activity page) {
        // The last adapter item is the paging footer, so 7 items mean 6 fans.
        return ((RecyclerView) page.findViewById(R.id.fans_listview)).getAdapter().getItemCount() - 1;
    }

    /**
     * The wait asks for exactly one shown name equal to the query, so this helper only fits a text
     * that matches a single nickname.
     */
    static void search(Activity page, String text) throws Exception {
        type(page, R.id.search_value_edt, text);
        tap(page, R.id.seach_fans_btn);
        idleUntil("the search result", () -> names(page).equals(Arrays.asList(text)));
    }

    /** Pulls the layout down by a finger's drag and lets go. */
    static void pull(View layout) {
        // Every event shares one timestamp. The finger goes down at y 100, moves in 12 steps of 50
        // px from 150 to 700, and lifts at 700, a 600 px drag.
        long time = SystemClock.uptimeMillis();
        layout.dispatchTouchEvent(MotionEvent.obtain(time, time, MotionEvent.ACTION_DOWN, 100, 100, 0));
        for (int y = 150; y <= 700; y += 50) {
            layout.dispatchTouchEvent(MotionEvent.obtain(time, time, MotionEvent.ACTION_MOVE, 100, y, 0));
        }
        layout.dispatchTouchEvent(MotionEvent.obtain(time, time, MotionEvent.ACTION_UP, 100, 700, 0));
    }

    /** Taps the row of the fan with this nickname (or its chat button). */
    static void tapRow(Activity page, String name, int id) throws Exception {
        RecyclerView list = page.findViewById(R.id.fans_listview);
        for (int i = 0; i < list.getChildCount(); i++) {
            View row = list.getChildAt(i);
            TextView rowName = row.findViewById(R.id.user_name);
            if (rowName != null && name.equals(rowName.getText().toString())) {
                row.findViewById(id).performClick();
                return;
            }
        }
        // Lists the names on screen, so a failure shows what was there instead.
        throw new AssertionError("no row " + name + " in " + names(page));
    }

    @Test
    public void fansPageShowsCountersListSubListsAndTheInviter() throws Exception {
        Activity page = openFans("1002", "1001");

        // The total of 6 is the 3 direct fans plus the 3 indirect ones.
        assertEquals("6", text(page, R.id.myfans_all));
        assertEquals("3", text(page, R.id.myfans_zhitui));
        assertEquals("3", text(page, R.id.myfans_jiantui));
        // The counters can show before the list holds every member, so the test waits for all 6
        // rows.
        idleUntil("the whole team", () -> rows(page) == 6);
        assertTrue(footer(page.findViewById(R.id.fans_listview)).contains("没有更多了"));

        // The copy keeps user 1010's stored map unchanged. The new record becomes uid 1015, a
        // direct fan of 1002, appended to the server's users.
        Map<String, Object> newFan = new LinkedHashMap<>(user("1010"));
        newFan.put("uid", "1015");
        newFan.put("referrer", "1002");
        server.state.users().add(newFan);
        // The pull-to-refresh reload must pick up the new fan, giving 7 rows.
        pull(page.findViewById(R.id.swiperefreshlayout));
        idleUntil("the refreshed list", () -> rows(page) == 7);

        tap(page, R.id.zhishu_fans_layout);
        // getNextStartedActivity takes the sub-list intent. The test then opens it itself, where
        // type 2 selects the direct fans.
        Intent subList = shadowOf(page).getNextStartedActivity();
        assertEquals(2, subList.getIntExtra("type", 0));
        Activity direct = openList(page, subList);
        assertEquals("直属粉丝", text(direct, R.id.titleBar_title));
        // The sub-list hides the signed-in user's info block.
        assertEquals(View.GONE, direct.findViewById(R.id.fans_user_info_layout).getVisibility());
        // 4 is the 3 earlier direct fans plus the one added above.
        idleUntil("the direct fans, the new one too", () -> rows(direct) == 4);
        tap(direct, R.id.titleBar_back);
        assertTrue(direct.isFinishing());

        tap(page, R.id.look_myreferrer_layout);
        Activity inviter = follow(page);
        assertTrue(inviter instanceof MyFanDetailActivity_v3);
        assertEquals("鱼小券", text(inviter, R.id.tv_userName));
        assertEquals("注册时间：2026-12-18 09:10:00", text(inviter, R.id.tv_registerTime));
        tap(inviter, R.id.tv_copyPhoneNum);
        // The inviter detail's copy action puts the inviter's phone number on the clipboard.
        assertEquals("13800000001", clipboard(inviter));
    }

    @Test
    public void pagingEndsAndANewSearchPagesAgain() throws Exception {
        // User 1001's team is 12 fans, so the first page shows 10 of them.
        Activity page = openFans("1001", "");
        assertEquals(10, rows(page));
        // The observer is registered after the first page, so the first recorded change is the
        // second page.
        List<String> changes = rowChanges((RecyclerView) page.findViewById(R.id.fans_listview));

        scrollToEnd(page);
        idleUntil("the second page", () -> rows(page) == 12);
        // "inserted 10+2" means 2 rows appended at position 10, not a full refresh, which leaves
        // the first 10 rows untouched.
        assertEquals("inserted 10+2", changes.get(0));
        // The second page held only 2 rows, so the footer reports the end.
        assertTrue(footer(page.findViewById(R.id.fans_listview)).contains("没有更多了"));

        type(page, R.id.search_value_edt, "不存在的人");
        tap(page, R.id.seach_fans_btn);
        idleUntil("the no-data view", () -> page.findViewById(R.id.nodata_layout).getVisibility() == View.VISIBLE);

        // A phone prefix matches many fans. A new search must restart at page one with paging open
        // again, even though the previous list had reached its end.
        type(page, R.id.search_value_edt, "1380000");
        tap(page, R.id.seach_fans_btn);
        idleUntil("the first page again", () -> rows(page) == 10);
        assertFalse(footer(page.findViewById(R.id.fans_listview)).contains("没有更多了"));
        scrollToEnd(page);
        idleUntil("the second page again", () -> rows(page) == 12);
    }

    @Test
    public void sortAndLevelChoicesOrderAndFilterTheList() throws Exception {
        Activity page = openFans("1001", "");

        // The first tap on the commission header sorts highest first, and a second tap reverses
        // it.
        tap(page, R.id.search_result_zongzhuan_layout);
        idleUntil("highest commission first", () -> names(page).subList(0, 2).equals(Arrays.asList("阿福", "大橙子")));
        tap(page, R.id.search_result_zongzhuan_layout);
        idleUntil("lowest commission first", () -> names(page).get(0).equals("向日葵"));

        tap(page, R.id.search_result_yhdj_layout);
        // The level menu is the latest popup shown. The first child of its content holds the
        // choice checkboxes, and the third of them is "超级会员".
        PopupWindow levels = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        ViewGroup choices = (ViewGroup) ((ViewGroup) levels.getContentView()).getChildAt(0);
        assertEquals("超级会员", ((CheckBox) choices.getChildAt(2)).getText().toString());
        // Picking a level both closes the popup and reloads the list filtered to 2 fans.
        choices.getChildAt(2).performClick();
        idleUntil("the super members", () -> rows(page) == 2);
        assertFalse(levels.isShowing());
        // Both filtered rows are laid out, so names and rows agree.
        assertEquals(2, names(page).size());
        assertTrue(names(page).contains("大橙子"));
    }

    @Test
    public void onlyDirectFansOpenAndTheirInfoPageShowsTheirTeam() throws Exception {
        Activity page = openFans("1001", "");
        // User 1001 has no inviter, so the link only shows a toast.
        tap(page, R.id.look_myreferrer_layout);
        assertEquals("无邀请人", ShadowToast.getTextOfLatestToast());

        search(page, "大橙子");
        // This fan is 1002's fan, so it is indirect for 1001 and its row opens nothing.
        tapRow(page, "大橙子", R.id.myfan_items_layout);
        assertEquals("只能查看直属粉丝的详情", ShadowToast.getTextOfLatestToast());

        search(page, "阿福");
        // A direct fan's row starts the info page with its uid as the "uid" extra.
        tapRow(page, "阿福", R.id.myfan_items_layout);
        Intent intent = shadowOf(page).getNextStartedActivity();
        assertEquals("1002", intent.getStringExtra("uid"));
        Activity info = open(intent);
        assertTrue(info instanceof FanInfoActivity_v3);
        // The figures load after the page opens, hence the wait on the commission value.
        idleUntil("the fan's figures", () -> text(info, R.id.zongzhuan_txt).equals("356.20"));
        assertEquals("阿福", text(info, R.id.titleBar_title));
        // The fan's inviter is the signed-in user 1001.
        assertEquals("鱼小券", text(info, R.id.myfan_tuijianren_txt));
        RecyclerView team = info.findViewById(R.id.fans_listview);
        idleUntil("the fan's team", () -> team.getAdapter().getItemCount() == 6);

        // Tapping the wx row copies this fan's wx number.
        tap(info, R.id.fans_weix_layout);
        assertEquals("afu_88", clipboard(info));
        // The search field on the info page searches within this fan's team, narrowing it to one
        // item.
        type(info, R.id.search_value_edt, "七七");
        tap(info, R.id.seach_fans_btn);
        idleUntil("the search in the fan's team", () -> team.getAdapter().getItemCount() == 1);
    }

    @Test
    public void aFanOrInviterWithoutPhoneOrWeChatShowsNoOtherFansValue() throws Exception {
        // User 1016 has two fans. The searched one has no phone, and its row shows an empty phone
        // text.
        Activity page = openFans("1016", "");
        assertEquals(Arrays.asList("阿杰", "云朵"), names(page));
        search(page, "云朵");
        RecyclerView list = page.findViewById(R.id.fans_listview);
        assertEquals("", ((TextView) list.getChildAt(0).findViewById(R.id.fans_phone)).getText().toString());

        // Signs in again as 1017, whose inviter is 1016, so the inviter detail shows placeholders.
        Activity fan = openFans("1017", "1016");
        tap(fan, R.id.look_myreferrer_layout);
        Activity inviter = follow(fan);
        assertEquals("小鹿", text(inviter, R.id.tv_userName));
        assertPlaceholdersCopyNothing(inviter);
    }

    @Test
    public void aClosedFansPageTakesNoLateListOrChatChange() throws Exception {
        signIn("1002", "1001");
        Activity main = startApp();
        ImInitUtli.getInstance(main).initBYIm();
        ActivityController<MyFanListActivity_v3> controller =
                Robolectric.buildActivity(MyFanListActivity_v3.class, new Intent(main, MyFanListActivity_v3.class)).setup();
        idleUntil("the first page", () -> names(controller.get()).size() > 0);
        // Holding the server state's lock across the tap and the destroy puts both ahead of the
        // search reply.
        synchronized (server.state) { // the server answers once the page is closed
            tap(controller.get(), R.id.seach_fans_btn);
            controller.pause().stop().destroy();
        }
        // Opens a conversation after the page is gone. Nothing is asserted: the test fails only if
        // the late reply or the chat change throws.
        TIMManager.getInstance().openConversation("1001_1005", "", "");
        idleFor(1000);
    }

    @Test
    public void chatWithAFanAddsItToTheContactsAndTheConversationList() throws Exception {
        signIn("1002", "1001");
        Activity main = startApp();
        ImInitUtli.getInstance(main).initBYIm();
        // The IM referrer must be loaded before the list opens, or the pinned inviter cannot show.
        idleUntil("the inviter", () -> ImInitUtli.getInstance(main).getReferrer() != null);
        Activity page = openList(main, new Intent());
        RecyclerView contacts = page.findViewById(R.id.rv_fans_list);
        idleUntil("the pinned inviter", () -> visibleTexts(contacts).contains("鱼小券"));

        // The row's chat button opens a conversation with the fan, which must then join the
        // contacts strip.
        tapRow(page, "大橙子", R.id.chat_btn_layout);
        idleUntil("the new conversation", () -> visibleTexts(contacts).contains("大橙子"));

        // The "look more" link leads to the conversation list, which must list the same fan.
        tap(page, R.id.tv_fans_lookmore);
        Activity talks = follow(page);
        assertTrue(talks instanceof TalkListFragmentActivity);
        idleUntil("the conversations", () -> visibleTexts(talks.findViewById(R.id.talk_list)).contains("大橙子"));
    }
}
