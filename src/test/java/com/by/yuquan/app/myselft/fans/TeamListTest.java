/*
 * Tests the v1 team list under the main screen's fans tab. openFansTab signs in, starts
 * MainTabAcitivity, clicks the tab tagged "fans" and waits until the list exists and has rows.
 * Tests then check the referrer's data and copy actions, switching between the whole team and
 * direct fans, search, and paging that restarts when the type changes.
 */
package com.by.yuquan.app.myselft.fans;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ClipboardManager;
import android.content.Context;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import com.by.yuquan.app.MainTabAcitivity;
import com.by.yuquan.app.R;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

/**
 * v1 team list (FansListFragment), the "粉丝" page of the main screen.
 */
public class TeamListTest extends FansTestCase {

    /** Opens the fans tab as the signed-in user and waits for the first page of the team. */
    static MainTabAcitivity openFansTab(String uid) throws Exception {
        signIn(uid);
        MainTabAcitivity main = startApp();
        RadioGroup tabs = main.findViewById(R.id.main_tabs);
        // Finds the tab by its tag rather than its position, and clicks every tab carrying that
        // tag.
        for (int i = 0; i < tabs.getChildCount(); i++) {
            if ("fans".equals(tabs.getChildAt(i).getTag())) {
                ((RadioButton) tabs.getChildAt(i)).performClick();
            }
        }
        // fans_list only exists once the tab's content is built, so the null check must run before
        // rows reads its adapter.
        idleUntil("the first page", () -> main.findViewById(R.id.fans_list) != null && rows(main) > 0);
        return main;
    }

    /** Fans rows in the list (the paging footer aside). */
    static int rows(MainTabAcitivity main) {
        RecyclerView list = main.findViewById(R.id.fans_list);
        // Leaves out the last adapter item, the paging footer, so 11 items mean 10 fans.
        return list.getAdapter().getItemCount() - 1;
    }

    @Test
    public void teamListShowsTheTeamItsCountersAndTheReferrerToCopy() throws Exception {
        MainTabAcitivity main = openFansTab("1002");

        // The list is a tab page, so its back button is invisible.
        assertEquals(View.INVISIBLE, main.findViewById(R.id.titleBar_back).getVisibility());
        idleUntil("all of the team", () -> rows(main) == 6);
        // Each counter shows its label and value on two lines.
        assertEquals("总人数\n6", text(main, R.id.zongrenshu));
        assertEquals("直代\n3", text(main, R.id.fans_zhidai));
        assertEquals("鱼小券", text(main, R.id.user_yqm));
        assertEquals("运营商", text(main, R.id.tjy_lv));

        tap(main, R.id.weixin_layout);
        assertEquals("yxq_wx", clipboard(main));
        assertEquals("复制成功", ShadowToast.getTextOfLatestToast());

        // Tapping the direct counter switches the list type to direct fans, 3 of them.
        tap(main, R.id.fans_zhidai);
        idleUntil("the direct fans", () -> rows(main) == 3);
        // Searching by a fan's phone narrows the direct fans to one row. After the search, the
        // submit text reads "取消".
        type(main, R.id.search_edit, "13800000005");
        tap(main, R.id.search_quxiao_btn);
        idleUntil("the search result", () -> rows(main) == 1);
        assertTrue(visibleTexts(main.findViewById(R.id.fans_list)).contains("大橙子"));
        assertEquals("取消", text(main, R.id.search_submit_text));
    }

    @Test
    public void pagingEndsAndAnotherTypePagesAgain() throws Exception {
        MainTabAcitivity main = openFansTab("1001");
        RecyclerView list = main.findViewById(R.id.fans_list);
        assertEquals(10, rows(main));
        List<String> changes = rowChanges(list);

        // The second page adds 2 rows at position 10. The next scroll finds no more and marks the
        // end in the footer.
        scrollToEnd(list);
        idleUntil("the second page", () -> rows(main) == 12);
        assertEquals("inserted 10+2", changes.get(0));
        scrollToEnd(list);
        idleUntil("the end of paging", () -> footer(list).contains("没有更多了"));

        tap(main, R.id.fans_zhidai);
        // User 1001 has 5 direct fans, so switching type reloads the list.
        idleUntil("the direct fans", () -> rows(main) == 5);
        // The 600 ms wait lets the counter click count. The direct click that follows after only a
        // looper idle falls inside the 500 ms window and is dropped.
        idleFor(600);
        main.findViewById(R.id.zongrenshu).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        main.findViewById(R.id.fans_zhidai).performClick(); // right after the last tap: dropped
        // The whole team reloads from page one, so paging is open again and reaches 12 rows.
        idleUntil("the first page again", () -> rows(main) == 10);
        assertFalse(footer(list).contains("没有更多了"));
        scrollToEnd(list);
        idleUntil("the second page again", () -> rows(main) == 12);
    }

    @Test
    public void aReferrerWithoutWeChatOrPhoneShowsNoneAndNothingIsCopied() throws Exception {
        // The referrer of 1017 has no wx number or phone. Both fields show "无", and tapping them
        // copies nothing.
        MainTabAcitivity main = openFansTab("1017");
        assertEquals("小鹿", text(main, R.id.user_yqm));
        assertEquals("无", text(main, R.id.tjr_weixin));
        assertEquals("无", text(main, R.id.tjr_phone));
        tap(main, R.id.weixin_layout);
        tap(main, R.id.phoneNum_layout);
        assertFalse(((ClipboardManager) main.getSystemService(Context.CLIPBOARD_SERVICE)).hasPrimaryClip());
    }
}
