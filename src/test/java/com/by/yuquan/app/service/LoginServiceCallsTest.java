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

        server.state.object("wx_codes").put("wxc-1", "wxopen_1003");
        Map<String, Object> known = Answer.of(l -> service.weiLogin("wxc-1", l)).data();
        assertEquals("1003", server.state.userByToken((String) known.get("token")).get("uid"));
        Map<String, Object> stranger = stranger(service);
        assertEquals("1", stranger.get("mustBindMobile"));
        String code = smsCode(service, "13900000099");
        Map<String, Object> bound = Answer.of(l -> service.bindWeixin("13900000099", code, "YQ1001",
                (String) stranger.get("access_token"), (String) stranger.get("openid"), l)).data();
        Map<String, Object> user = server.state.userByToken((String) bound.get("token"));
        assertEquals("1001", user.get("referrer"));
        assertEquals("wxopen_new", user.get("wx_openid"));
    }

    /** A WeChat log-in of an account that no user has bound. */
    private Map<String, Object> stranger(LoginService service) throws Exception {
        server.state.object("wx_codes").put("wxc-2", "wxopen_new");
        return Answer.of(l -> service.weiLogin("wxc-2", l)).data();
    }

    /** Asks for a binding SMS code and reads it as the phone would. */
    private String smsCode(LoginService service, String mobile) throws Exception {
        Answer.of(l -> service.getSmsCodeV2(mobile, "bind", l));
        return (String) ((Map<?, ?>) server.state.object("sms_codes").get("bind:" + mobile)).get("code");
    }

    @Test
    public void bindingWeChatTakesOnlyTheIssuedSmsCode() throws Exception {
        LoginService service = LoginService.getInstance(startApp());
        Map<String, Object> stranger = stranger(service);
        String wrong = "000000".equals(smsCode(service, "13800000004")) ? "111111" : "000000";
        assertEquals("fail", Answer.of(l -> service.bindWeixin("13800000004", wrong, "",
                (String) stranger.get("access_token"), (String) stranger.get("openid"), l)).result);
        assertEquals("验证码错误", ShadowToast.getTextOfLatestToast());
        assertEquals("wxopen_1004", user("1004").get("wx_openid"));
    }

    @Test
    public void signedOutTaobaoAuthorisationOpensTheLogInScreenAndAlipaySendsNothing() throws Exception {
        MainTabAcitivity main = startApp();
        LoginService service = LoginService.getInstance(main);
        idleFor(200);
        assertNull(shadowOf(main).getNextStartedActivity());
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
