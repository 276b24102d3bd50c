/*
 * Plays one live session through LiveConfigService, LiveHostService and LiveCustomService,
 * switching the signed-in user between host 1002, viewer 1003 and user 1001 as each step needs.
 * The stream id returned by create is passed to every later host and viewer call. The video id of
 * the recording made when the stream ends is used to fetch that recording and delete it. Server
 * state carries the session from one user to the next, so each step relies on the ones before it:
 * the host's online list shows the viewer who entered, and the recording appears after status 2 is
 * pushed.
 */
package com.by.yuquan.app.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import com.by.live.bylivesdk.service.LiveConfigService;
import com.by.live.bylivesdk.service.LiveCustomService;
import com.by.live.bylivesdk.service.LiveHostService;
import com.by.yuquan.app.AppTestCase;
import com.by.yuquan.app.MainTabAcitivity;
import com.by.yuquan.app.base.utils.module.ReadBookUtils;
import com.by.yuquan.app.base.utils.module.ZhiboUtils;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import java.util.List;
import java.util.Map;

/**
 * The live services, host and viewer: a user applies, goes on air, a viewer comes in and follows,
 * the stream ends into a recording. The live and reading modules themselves are absent.
 */
public class LiveServicesTest extends AppTestCase {

    @Test
    public void aHostGoesOnAirAndAViewerWatches() throws Exception {
        MainTabAcitivity main = startApp();
        LiveConfigService config = LiveConfigService.getInstance(main);
        LiveHostService host = LiveHostService.getInstance(main);
        LiveCustomService custom = LiveCustomService.getInstance(main);

        signIn("1002");
        assertEquals("0", Answer.of(config::getLiveSet).data().get("is_host"));
        // User 1002 is not a host yet, so getHostInfo fails and a toast carries the refusal.
        assertEquals("fail", Answer.of(host::getHostInfo).result);
        assertEquals("您还不是主播", ShadowToast.getTextOfLatestToast());
        assertEquals("1", Answer.of(host::getApplyHost).data().get("status"));
        Answer.of(l -> host.setHostInfo("阿福直播", "", "好物天天有", "广东", "深圳", "南山区", l));
        assertEquals("阿福直播", Answer.of(host::getHostInfo).data().get("nickname"));
        // This stream id is kept and passed to every stream call below.
        String stream = (String) Answer.of(config::create).data().get("stream_id");
        Answer.of(l -> host.setLiveImg(stream, "开播啦", "http://img/cover.png", l));
        // Status 1 puts the stream on air. The slogan set just before it then shows in the public
        // list as the second row.
        assertEquals("1", Answer.of(l -> host.pushLiveStatus(stream, "1", l)).data().get("status"));
        assertEquals(3, Answer.of(host::getTalkList).list().size());
        assertEquals("开播啦", Answer.of(config::list).list().get(1).get("slogan"));

        signIn("1003");
        assertEquals("我正在鱼券看直播", Answer.of(config::getCsLiveSet).data().get("share_title"));
        assertEquals(3, Answer.of(custom::getHostList).list().size());
        assertEquals(stream, Answer.of(l -> custom.getHostInfoCs("1002", l)).data().get("stream_id"));
        assertEquals("1", Answer.of(l -> custom.CsIntoLive(stream, l)).data().get("online"));
        assertEquals("1", Answer.of(l -> custom.CsSetFans("1002", "2", l)).data().get("is_follow"));
        assertEquals(2, Answer.of(l -> custom.CsGoodLive("s1001", l)).list().size());
        assertEquals(3, Answer.of(custom::CsTalkSetting).list().size());
        assertEquals("v1", Answer.of(l -> custom.getCustomVideoList("1001", l)).list().get(0).get("video_id"));
        assertEquals("http://127.0.0.1:" + serverPort() + "/live/v1.mp4", Answer.of(l -> custom.getVideoListUrl("v1", l)).data().get("url"));

        // The host asks for the online list while the viewer is still inside, so the viewer's
        // nickname comes first.
        signIn("1002");
        assertEquals("小米粒", Answer.of(l -> host.getOnlineList(stream, l)).list().get(0).get("nickname"));
        signIn("1003");
        assertEquals("0", Answer.of(l -> custom.CsLeaveLive(stream, l)).data().get("online"));
        signIn("1002");
        assertEquals("0", Answer.of(l -> host.getOnlineNum(stream, l)).data().get("num"));
        assertEquals("抽奖开始", Answer.of(l -> host.getTouPing(stream, "抽奖开始", l)).data().get("touping"));
        // Status 2 ends the stream, which leaves a recording titled after its slogan plus a
        // suffix.
        Answer.of(l -> host.pushLiveStatus(stream, "2", l));
        Map<String, Object> recording = Answer.of(host::getVideoList).list().get(0);
        assertEquals("开播啦回放", recording.get("title"));
        String video = (String) recording.get("video_id");
        assertEquals("http://127.0.0.1:" + serverPort() + "/live/" + video + ".mp4", Answer.of(l -> host.getVideoListUrl(video, l)).data().get("url"));
        Answer.of(l -> host.delRecordFile(video, l));
        assertEquals(0, Answer.of(host::getVideoList).list().size());

        // Among user 1001's goods, the first starts as current. setCurrentGood("g2", "1") moves
        // the mark so only the second row holds "1".
        signIn("1001");
        assertEquals("1", Answer.of(l -> host.getHostGoodList("s1001", l)).list().get(0).get("current"));
        List<Map<String, Object>> goods = Answer.of(l -> host.setCurrentGood("g2", "1", l)).list();
        assertEquals("0", goods.get(0).get("current"));
        assertEquals("1", goods.get(1).get("current"));

        // Both launch helpers return false and ReadBookUtils.startRead starts nothing, so no
        // activity is queued.
        assertFalse(ZhiboUtils.startZhiBoActivity(main));
        assertFalse(ZhiboUtils.startLiveActivity(main));
        ReadBookUtils.startRead(main);
        assertNull(shadowOf(main).getNextStartedActivity());
    }
}
