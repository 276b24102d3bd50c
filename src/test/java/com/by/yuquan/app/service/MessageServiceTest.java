/*
 * Signs in as user 1001 and checks MessageService's answers and the server state they change.
 * Reading a message type clears its unread mark. A task must be worked before its reward can be
 * drawn, and the draw succeeds once. The daily sign-in is refused on a second try the same day.
 * row finds a list entry by one field, so these checks do not depend on list order.
 */
package com.by.yuquan.app.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.by.yuquan.app.AppTestCase;
import com.by.yuquan.app.MainTabAcitivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import java.util.List;
import java.util.Map;

/** MessageService: announcements, the user's messages, tasks and the daily sign-in. */
public class MessageServiceTest extends AppTestCase {

    private MessageService service() throws Exception {
        MainTabAcitivity main = startApp();
        signIn("1001");
        return MessageService.getInstance(main);
    }

    /**
     * Returns the first row whose field equals value, or null if none does. value must not be
     * null, since equals is called on it.
     */
    private static Map<String, Object> row(List<Map<String, Object>> list, String key, String value) {
        for (Map<String, Object> row : list) {
            if (value.equals(row.get(key))) {
                return row;
            }
        }
        return null;
    }

    @Test
    public void announcementsAndTheUsersMessages() throws Exception {
        MessageService service = service();
        List<Map<String, Object>> first = Answer.of(l -> service.getSysMessage(1, l)).list();
        assertEquals(10, first.size());
        assertEquals("元旦放假通知", first.get(0).get("title"));
        assertEquals(4, Answer.of(l -> service.getMyMessage(1, l)).list().size());
        assertEquals("1", row(Answer.of(service::getMsgList).list(), "type", "2").get("unread"));
        assertEquals(2, Answer.of(l -> service.getMsgDetailList(2, 1, l)).list().size());

        // Marking type 2 read clears only its unread flag; type 3 keeps its own.
        assertEquals("1", Answer.of(l -> service.changeMsgStatus(2, l)).data().get("changed"));
        assertEquals("0", row(Answer.of(service::getMsgList).list(), "type", "2").get("unread"));
        assertEquals("1", row(Answer.of(service::getMsgList).list(), "type", "3").get("unread"));
    }

    @Test
    public void anAnnouncementPageWithCode1FailsWithNoAnswerAndNoToast() throws Exception {
        MessageService service = service();
        // Page 2 holds the last two announcements. Page 3 lies past the end, and the server
        // answers it with code 1.
        assertEquals(2, Answer.of(l -> service.getSysMessage(2, l)).list().size());
        Answer past = Answer.of(l -> service.getSysMessage(3, l));
        // Waiting longer gives any late toast time to appear before asserting that none did.
        idleFor(200);
        assertEquals("fail", past.result);
        assertNull(past.map);
        assertNull(ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void aTaskIsDoneThenItsRewardDrawnOnce() throws Exception {
        MessageService service = service();
        assertEquals("0", row((List<Map<String, Object>>) Answer.of(service::getTaskMessage).data().get("tasks"), "id", "1").get("status"));
        assertEquals("fail", Answer.of(l -> service.taskDraw("daily", "1", l)).result);
        assertEquals("任务未完成", ShadowToast.getTextOfLatestToast());

        // Working the task sets status 1. The first draw then pays 45 points, a second draw fails,
        // and the task ends at status 2.
        assertEquals("1", Answer.of(l -> service.workTask("daily", "1", l)).data().get("status"));
        assertEquals("45", Answer.of(l -> service.taskDraw("daily", "1", l)).data().get("points"));
        assertEquals("fail", Answer.of(l -> service.taskDraw("daily", "1", l)).result);
        Map<String, Object> info = Answer.of(service::getTaskMessage).data();
        assertEquals("2", row((List<Map<String, Object>>) info.get("tasks"), "id", "1").get("status"));
        assertEquals("45", info.get("points"));
    }

    @Test
    public void aSecondSignInTheSameDayIsRefused() throws Exception {
        MessageService service = service();
        Map<String, Object> signed = Answer.of(service::singinTask).data();
        assertEquals("1", signed.get("days"));
        // The first sign-in gives day 1 and 42 points. The refused second try leaves the total at
        // 42 and today marked signed.
        assertEquals("42", signed.get("points"));

        assertEquals("fail", Answer.of(service::singinTask).result);
        assertEquals("今天已经签到过了", ShadowToast.getTextOfLatestToast());
        Map<String, Object> info = Answer.of(service::getTaskMessage).data();
        assertEquals("42", info.get("points"));
        assertEquals("1", ((Map<String, Object>) info.get("sign")).get("today"));
    }
}
