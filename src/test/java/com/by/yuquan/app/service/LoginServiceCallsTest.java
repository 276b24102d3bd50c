package com.by.yuquan.app.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import com.by.yuquan.app.AppTestCase;
import com.by.yuquan.app.MainTabAcitivity;
import com.by.yuquan.app.login.MyLoginSelectActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import java.util.Map;

/** LoginService's calls that no screen makes: Alipay, Taobao authorisation, WeChat, guide and welcome pictures. */
public class LoginServiceCallsTest extends AppTestCase {

    @Test
    public void accountDetailsPicturesAndWeChatLogIn() throws Exception {
        MainTabAcitivity main = startApp();
        LoginService service = LoginService.getInstance(main);
        String host = "http://127.0.0.1:" + serverPort();
        signIn("1001");
        assertEquals("13800000001", Answer.of(service::getalipayInfo).data().get("alipay_account"));
        assertEquals("2710001001", Answer.of(service::authZiyouTaobao).data().get("relation_id"));
        signIn("1002");
        assertEquals("0", Answer.of(service::getalipayInfo).data().get("is_bind"));
        assertEquals(host + "/h5/dist/#/oauth/taobao?uid=1002&biz_id=1001", Answer.of(service::authZiyouTaobao).data().get("auth_url"));
        assertEquals(host + "/img/guide_1.png", Answer.of(service::getGuidPage).list().get(0).get("image"));
        assertEquals(host + "/img/welcome_now.png", Answer.of(service::getWelcomeImage).data().get("image"));

        Map<String, Object> known = Answer.of(l -> service.weiLogin("wxopen_1003", l)).data();
        assertEquals("1003", server.state.userByToken((String) known.get("token")).get("uid"));
        Map<String, Object> stranger = Answer.of(l -> service.weiLogin("wxopen_new", l)).data();
        assertEquals("1", stranger.get("mustBindMobile"));
        server.state.object("sms_codes").put("13900000099", "246810");
        Map<String, Object> bound = Answer.of(l -> service.bindWeixin("13900000099", "246810", "YQ1001",
                (String) stranger.get("access_token"), (String) stranger.get("openid"), l)).data();
        Map<String, Object> user = server.state.userByToken((String) bound.get("token"));
        assertEquals("1001", user.get("referrer"));
        assertEquals("wxopen_new", user.get("wx_openid"));
    }

    @Test
    public void bindingWeChatTakesOnlyTheIssuedSmsCode() throws Exception {
        LoginService service = LoginService.getInstance(startApp());
        server.state.object("sms_codes").put("13800000004", "135790");
        assertEquals("fail", Answer.of(l -> service.bindWeixin("13800000004", "000000", "", "wxat-x", "wxopen_x", l)).result);
        assertEquals("验证码错误", ShadowToast.getTextOfLatestToast());
        assertEquals("wxopen_1004", user("1004").get("wx_openid"));
    }

    @Test
    public void signedOutTaobaoAuthorisationOpensTheLogInScreenAndAlipaySendsNothing() throws Exception {
        MainTabAcitivity main = startApp();
        LoginService service = LoginService.getInstance(main);
        Answer alipay = new Answer();
        service.getalipayInfo(alipay);
        Answer taobao = new Answer();
        service.authZiyouTaobao(taobao);
        idleFor(300);
        assertNull(alipay.result);
        assertNull(taobao.result);
        assertEquals(MyLoginSelectActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
    }
}
