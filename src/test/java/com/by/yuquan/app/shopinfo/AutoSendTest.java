/*
 * Opens the share screen for good 600101 as user 1001, follows it into ShareAutoSendActivity and
 * drives its group picker dialog. The first test ticks the first and third of three groups, checks
 * the send the server recorded, then sends to moments. The second test loads thirty groups and
 * shows that submitting with none ticked keeps the dialog open and sends nothing. It then scrolls
 * the list to check that reused rows keep their own tick. The server state lists group_sends and
 * pyq_sends record what reached the server.
 */
package com.by.yuquan.app.shopinfo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.support.v7.widget.RecyclerView;
import android.widget.CheckBox;
import android.widget.TextView;

import com.by.yuquan.app.AppTestCase;
import com.by.yuquan.app.R;
import com.by.yuquan.app.base.dialog.ShareAutoSendActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import standin.Reply;

public class AutoSendTest extends AppTestCase {

    /** ShareAutoSendActivity as the share screen opens it, and its group picker, loaded. */
    private RecyclerView openGroups(ShareAutoSendActivity send, int groups) throws Exception {
        // The click opens the picker. The wait needs both the adapter count and laid-out children,
        // because the test clicks child views.
        send.findViewById(R.id.auto_send_chadui_layout).performClick();
        RecyclerView list = ShadowDialog.getLatestDialog().findViewById(R.id.recyclerList);
        idleUntil("the groups", () -> list.getAdapter().getItemCount() == groups && list.getChildCount() > 0);
        return list;
    }

    @Test
    public void theGoodsGoToTheTickedGroupsOrToMoments() throws Exception {
        ShareActivityV3_2 share = ShareTest.openShare("1001", "600101");
        share.findViewById(R.id.auto_send_chadui_layout).performClick();
        ShareAutoSendActivity send = (ShareAutoSendActivity) follow(share);
        RecyclerView list = openGroups(send, 3);
        Dialog picker = ShadowDialog.getLatestDialog();
        // Rows 0 and 2 are ticked, so the server gets group ids g1001a,g1001c joined by a comma,
        // with type 1 for this layout.
        list.getChildAt(0).performClick();
        list.getChildAt(2).performClick();
        picker.findViewById(R.id.submit_btn).performClick();
        idleUntil("the send", () -> "发送成功".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(picker.isShowing());
        Map<String, Object> sent = server.state.list("group_sends").get(0);
        // Both sides are built by Reply.map from the same keys in the same order, so one string
        // comparison checks five fields and ignores any others the send recorded.
        assertEquals(Reply.map("uid", "1001", "group_ids", "g1001a,g1001c", "goods_id", "600101", "plat", "1", "type", "1").toString(),
                Reply.map("uid", sent.get("uid"), "group_ids", sent.get("group_ids"), "goods_id", sent.get("goods_id"), "plat", sent.get("plat"), "type", sent.get("type")).toString());

        // The moments button is pressed more than a second of looper time after the group send.
        idleFor(1100);
        send.findViewById(R.id.auto_send_pyq_layout).performClick();
        idleUntil("the moments send", () -> server.state.list("pyq_sends").size() == 1);
        assertEquals("600101", server.state.list("pyq_sends").get(0).get("goods_id"));
    }

    @Test
    public void noTickedGroupSendsNothingAndRowsKeepTheirOwnTick() throws Exception {
        List<Object> groups = new ArrayList<>();
        for (int i = 0; i < 30; i++) {
            groups.add(Reply.map("group_id", "g" + i, "nickname", "群" + i));
        }
        server.state.object("wx_groups").put("1001", groups);
        ShareActivityV3_2 share = ShareTest.openShare("1001", "600101");
        // This test enters through the other layout, and its group send is recorded with type 2.
        share.findViewById(R.id.auto_send_paidui_layout).performClick();
        ShareAutoSendActivity send = (ShareAutoSendActivity) follow(share);
        send.findViewById(R.id.auto_send_paidui_layout).performClick();
        Dialog picker = ShadowDialog.getLatestDialog();
        RecyclerView list = picker.findViewById(R.id.recyclerList);
        idleUntil("the groups", () -> list.getAdapter().getItemCount() == 30 && list.getChildCount() > 0);

        picker.findViewById(R.id.submit_btn).performClick();
        idleFor(300);
        assertTrue(picker.isShowing());
        assertTrue(server.state.list("group_sends").isEmpty());

        // Only group 0 is ticked. Thirty scrolls of a third of the list height each move rows off
        // screen for reuse. Every visible row must be ticked exactly when its title is 群0.
        list.getChildAt(0).performClick();
        for (int step = 0; step < 30; step++) {
            list.scrollBy(0, list.getHeight() / 3);
            for (int i = 0; i < list.getChildCount(); i++) {
                CheckBox box = list.getChildAt(i).findViewById(R.id.select_checkbox);
                String name = ((TextView) list.getChildAt(i).findViewById(R.id.titlename)).getText().toString();
                assertEquals(name, "群0".equals(name), box.isChecked());
            }
        }
        picker.findViewById(R.id.submit_btn).performClick();
        idleUntil("the send", () -> server.state.list("group_sends").size() == 1);
        assertEquals("g0", server.state.list("group_sends").get(0).get("group_ids"));
        assertEquals("2", server.state.list("group_sends").get(0).get("type"));
    }
}
