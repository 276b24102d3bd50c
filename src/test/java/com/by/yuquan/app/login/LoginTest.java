/*
 * Drives each log-in route from the app's start under Robolectric. Routes are WeChat, SMS code,
 * one-tap from the SIM number, and binding a phone after WeChat. They also include the main-screen
 * prompt, the agreement page and invite links. openLogIn reaches the log-in screen the way a user
 * does: fans tab, prompt, button. WeChat answers are delivered while that screen is paused.
 * Results are checked in preferences, server.state, the IM SDK and push preferences. Tests shape
 * the route by editing server.state and the device, such as installed packages and the SIM number,
 * before openLogIn.
 */
package com.by.yuquan.app.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.os.Handler;
import android.os.Looper;
import android.telephony.TelephonyManager;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.TextView;

import com.by.yuquan.app.AppApplication;
import com.by.yuquan.app.AppTestCase;
import com.by.yuquan.app.MainTabAcitivity;
import com.by.yuquan.app.R;
import com.by.yuquan.app.base.dialog.LoginDialog;
import com.by.yuquan.app.myselft.AboutAgreementActivity;
import com.by.yuquan.app.view.InvitecodeView;
import com.by.yuquan.base.SharedPreferencesUtils;
import com.by.yuquan.base.Url;
import com.tencent.imsdk.TIMManager;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.Map;

/**
 * Log-in from the app's start: the prompt, WeChat, phone and SMS code, one-tap, binding a phone,
 * agreements and invite links, against the stand-in server.
 */
public class LoginTest extends AppTestCase {
    private final Application app = RuntimeEnvironment.getApplication();

    private String pref(String key) {
        // Reads "" for a missing key; String.valueOf turns non-string values into text so
        // comparisons are on strings.
        return String.valueOf(SharedPreferencesUtils.get(app, key, ""));
    }

    private void installWeChat() {
        // Registers a package under WeChat's package name so the app sees WeChat as installed;
        // tests that skip this take the no-WeChat path.
        PackageInfo weChat = new PackageInfo();
        weChat.packageName = "com.tencent.mm";
        shadowOf(app.getPackageManager()).installPackage(weChat);
    }

    /** The phone's SIM, whose number one-tap log-in uses; and the server's log-in mode. */
    @SuppressWarnings("unchecked")
    private void oneTapWith(String simNumber) {
        // The SIM's line number is what one-tap log-in reads.
        shadowOf((TelephonyManager) app.getSystemService(Context.TELEPHONY_SERVICE)).setLine1Number(simNumber);
        ((Map<String, Object>) server.state.object("app_design").get("USER_CONFIG")).put("PHONE_LOGIN_MODE", "1");
    }

    private void tapFansTab(MainTabAcitivity main) {
        ViewGroup tabs = main.findViewById(R.id.main_tabs);
        for (int i = 0; i < tabs.getChildCount(); i++) {
            // Tabs are matched by their label; while signed out, this tab shows the log-in prompt
            // dialog.
            if ("粉丝".equals(((TextView) tabs.getChildAt(i)).getText().toString())) {
                tabs.getChildAt(i).performClick();
            }
        }
    }

    /** The log-in screen as the app opens it: the fans page's log-in prompt, then its button. */
    private ActivityController<MyLoginSelectActivity> openLogIn() throws Exception {
        MainTabAcitivity main = startApp();
        tapFansTab(main);
        ShadowDialog.getLatestDialog().findViewById(R.id.login_dialog_submit).performClick();
        // The log-in screen is built from the intent the main screen started, so its extras are
        // kept.
        return Robolectric.buildActivity(MyLoginSelectActivity.class, shadowOf(main).getNextStartedActivity()).setup();
    }

    /** Ticks the agreement and taps the WeChat button; returns the request that went to WeChat. */
    private Intent tapWeChat(Activity logIn) {
        // The agreement box is ticked first; without it the WeChat button only shows a toast.
        tap(logIn, R.id.tv_login_check);
        tap(logIn, R.id.rl_wx_login);
        // The request to WeChat is read from the application's queue of started activities, not
        // the log-in activity's.
        return shadowOf(app).getNextStartedActivity();
    }

    /** WeChat's answer to the log-in request, sent as WeChat sends it, while the log-in screen waits. */
    private void weChatAnswers(ActivityController<MyLoginSelectActivity> logIn, int errCode, String code) throws Exception {
        // The screen is paused as it would be while WeChat is in front, answered, then resumed.
        logIn.pause();
        SendAuth.Resp resp = new SendAuth.Resp();
        resp.errCode = errCode;
        resp.code = code;
        resp.state = "wechat_sdk_xb_live_state";
        weChatAnswers(resp);
        logIn.resume();
    }

    /** A tap on a view that ButterKnife binds: its clicks are on again once the looper runs. */
    private void tap(Activity screen, int id) {
        screen.findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private void type(Activity screen, int id, String text) {
        ((EditText) screen.findViewById(id)).setText(text);
    }

    /** Asks for a code for the number on the phone screen and reads the code the server issued. */
    @SuppressWarnings("unchecked")
    private String requestCode(Activity phone, String mobile, String type) throws Exception {
        // The phone number is set before the code button is clicked.
        type(phone, R.id.et_mobile, mobile);
        phone.findViewById(R.id.tv_get_code).performClick();
        Map<String, Object> codes = server.state.object("sms_codes");
        // Codes are stored under "type:mobile", for example "login:" followed by the number; the
        // request is asynchronous, hence the poll.
        idleUntil("a code", () -> codes.containsKey(type + ":" + mobile));
        return String.valueOf(((Map<String, Object>) codes.get(type + ":" + mobile)).get("code"));
    }

    private void idleUntilToast(String text) throws Exception {
        idleUntil("toast " + text, () -> text.equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void weChatLogInStoresTheSessionAndReportsTheInvitation() throws Exception {
        // biz_id 1009 for user 1002 shows up below: Url.BIZID becomes 1009, and the IM log-in user
        // is biz_id + "_" + uid, giving "1009_1002".
        user("1002").put("biz_id", "1009");
        installWeChat();
        ActivityController<MyLoginSelectActivity> logIn = openLogIn();
        Intent request = tapWeChat(logIn.get());
        assertEquals("com.tencent.mm", request.getComponent().getPackageName());
        assertEquals("snsapi_userinfo", request.getStringExtra("_wxapi_sendauth_req_scope"));

        // Maps the code WeChat will return to user 1002's openid, so this log-in resolves to an
        // existing account.
        server.state.object("wx_codes").put("wx-code-1", "wxopen_1002");
        weChatAnswers(logIn, BaseResp.ErrCode.ERR_OK, "wx-code-1");
        idleUntil("the log-in screen to close", () -> logIn.get().isFinishing());

        // The stored TOKEN resolves on the server to user 1002, and the preferences also hold the
        // user's id, phone and referrer.
        assertEquals("1002", server.state.userByToken(pref("TOKEN")).get("uid"));
        assertEquals("1002", pref("USERID"));
        assertEquals("13800000002", pref("MOBILE"));
        assertEquals("1001", pref("REFERRER"));
        assertEquals(1009, Url.getInstance().BIZID);
        assertEquals("1009_1002", TIMManager.getInstance().getLoginUser());
        // The push alias is the user id and the tags include the user's level, both read from the
        // push SDK's preferences.
        assertEquals("1002", app.getSharedPreferences("jpush_stand_in", 0).getString("alias", ""));
        assertTrue(app.getSharedPreferences("jpush_stand_in", 0).getStringSet("tags", null).contains("level_2"));
        // The invitation report is sent after log-in, so its arrival on the server is polled.
        idleUntil("the invitation", () -> server.state.list("invitations").size() == 1);
        assertEquals("1001", server.state.list("invitations").get(0).get("referrer"));
    }

    @Test
    public void phoneLogInWithTheIssuedSmsCode() throws Exception {
        Activity phone = follow(openLogIn().get());
        type(phone, R.id.et_sms_code, requestCode(phone, "13800000003", "login"));
        phone.findViewById(R.id.btn_login).performClick();
        idleUntil("log-in", phone::isFinishing);
        assertEquals("1003", pref("USERID"));
        assertEquals("1003", server.state.userByToken(pref("TOKEN")).get("uid"));
    }

    @Test
    public void wrongOrExpiredSmsCodeIsRefused() throws Exception {
        Activity phone = follow(openLogIn().get());
        String code = requestCode(phone, "13800000003", "login");
        // Picks a code surely different from the issued one: 654321 when the issued code is
        // 123456, otherwise 123456.
        type(phone, R.id.et_sms_code, code.equals("123456") ? "654321" : "123456");
        phone.findViewById(R.id.btn_login).performClick();
        idleUntilToast("验证码错误");

        ((Map<String, Object>) server.state.object("sms_codes").get("login:13800000003")).put("expires", 0L);
        // The correct code is typed again, but its expiry is now 0, so the server answers that it
        // has expired.
        type(phone, R.id.et_sms_code, code);
        phone.findViewById(R.id.btn_login).performClick();
        idleUntilToast("验证码已过期，请重新获取");
        // A refused code leaves the phone screen open and stores no TOKEN.
        assertFalse(phone.isFinishing());
        assertEquals("", pref("TOKEN"));
    }

    @Test
    public void newWeChatAccountMustBindAPhoneBeforeTheSessionIsStored() throws Exception {
        installWeChat();
        ActivityController<MyLoginSelectActivity> logIn = openLogIn();
        tapWeChat(logIn.get());
        server.state.object("wx_codes").put("wx-code-2", "wxopen_new");
        weChatAnswers(logIn, BaseResp.ErrCode.ERR_OK, "wx-code-2");
        // An unknown openid sends the user to the bind screen, and the log-in screen closes before
        // any session exists.
        Activity bind = follow(logIn.get());
        assertTrue(logIn.get().isFinishing());
        assertEquals("", pref("TOKEN"));
        assertEquals("绑定手机号", ((TextView) bind.findViewById(R.id.titleBar_title)).getText().toString());

        type(bind, R.id.et_sms_code, requestCode(bind, "13900000001", "bind"));
        // The invite code sets the new account's referrer, checked below as 1003.
        type(bind, R.id.et_invite_code, "YQ1003");
        bind.findViewById(R.id.btn_login).performClick();
        idleUntil("the bind", bind::isFinishing);
        // Binding creates the user under the new number, linked to the new openid, and only then
        // are USERID and MOBILE stored.
        Map<String, Object> user = server.state.userByMobile("13900000001");
        assertEquals("wxopen_new", user.get("wx_openid"));
        assertEquals("1003", user.get("referrer"));
        assertEquals(user.get("uid"), pref("USERID"));
        assertEquals("13900000001", pref("MOBILE"));
    }

    @Test
    public void weChatAccountWithNoMobileOnRecordMustBindAPhone() throws Exception {
        // User 1004 has no mobile on record, so even a known openid must bind a phone first.
        user("1004").remove("mobile");
        installWeChat();
        ActivityController<MyLoginSelectActivity> logIn = openLogIn();
        tapWeChat(logIn.get());
        server.state.object("wx_codes").put("wx-code-4", "wxopen_1004");
        weChatAnswers(logIn, BaseResp.ErrCode.ERR_OK, "wx-code-4");
        Activity bind = follow(logIn.get());
        assertTrue(logIn.get().isFinishing());
        assertEquals("绑定手机号", ((TextView) bind.findViewById(R.id.titleBar_title)).getText().toString());
        // The bind screen carries the WeChat session's token in the WxIntoToken extra; it resolves
        // to user 1004 while no TOKEN is stored.
        assertEquals("1004", server.state.userByToken(bind.getIntent().getStringExtra("WxIntoToken")).get("uid"));
        assertEquals("", pref("TOKEN"));
    }

    @Test
    public void oneTapLogInWithThePhonesNumber() throws Exception {
        oneTapWith("13800000005");
        installWeChat();
        ActivityController<MyLoginSelectActivity> logIn = openLogIn();
        Activity screen = logIn.get();
        // ll_login_bottom is tapped before the agreement and the phone button; the phone button
        // then logs in with the SIM number.
        tap(screen, R.id.ll_login_bottom);
        tap(screen, R.id.tv_login_check);
        tap(screen, R.id.rl_phone_login);
        idleUntil("log-in", screen::isFinishing);
        assertEquals("1005", pref("USERID"));
        assertEquals("1005", server.state.userByToken(pref("TOKEN")).get("uid"));
    }

    @Test
    public void withoutWeChatTheLogInScreenLogsInWithOneTap() throws Exception {
        oneTapWith("13800000005");
        ActivityController<MyLoginSelectActivity> logIn = openLogIn();
        // With no WeChat installed and one-tap mode on, the log-in screen logs in by itself, with
        // no taps.
        idleUntil("log-in", () -> logIn.get().isFinishing());
        assertEquals("1005", server.state.userByToken(pref("TOKEN")).get("uid"));
    }

    @Test
    public void newWeChatAccountBindsThePhonesNumberWithOneTap() throws Exception {
        oneTapWith("13900000002");
        installWeChat();
        ActivityController<MyLoginSelectActivity> logIn = openLogIn();
        tapWeChat(logIn.get());
        server.state.object("wx_codes").put("wx-code-3", "wxopen_new");
        // A new openid with one-tap mode binds the SIM number directly, and the screen closes
        // without a bind screen.
        weChatAnswers(logIn, BaseResp.ErrCode.ERR_OK, "wx-code-3");
        idleUntil("the bind", () -> logIn.get().isFinishing());
        assertEquals("wxopen_new", server.state.userByMobile("13900000002").get("wx_openid"));
        assertEquals("13900000002", pref("MOBILE"));
    }

    @Test
    public void weChatButtonNeedsTheAgreementAndWorksAgainAfterACancelledAnswer() throws Exception {
        installWeChat();
        ActivityController<MyLoginSelectActivity> logIn = openLogIn();
        // Without the agreement ticked, the button shows a toast and starts nothing.
        tap(logIn.get(), R.id.rl_wx_login);
        assertEquals("请先查看和同意《用户服务协议》和《隐私政策》", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(app).getNextStartedActivity());

        idleFor(1100); // taps within a second of the last are dropped
        assertEquals("com.tencent.mm", tapWeChat(logIn.get()).getComponent().getPackageName());
        // A cancelled answer carries no code.
        weChatAnswers(logIn, BaseResp.ErrCode.ERR_USER_CANCEL, null);
        idleFor(1100);
        // The box is still ticked, so one tap alone must reach WeChat again after the cancel.
        tap(logIn.get(), R.id.rl_wx_login);
        assertEquals("com.tencent.mm", shadowOf(app).getNextStartedActivity().getComponent().getPackageName());
    }

    @Test
    public void logInPromptOnTheMainScreenOpensTheLogInScreen() throws Exception {
        MainTabAcitivity main = startApp();
        tapFansTab(main);
        Dialog prompt = ShadowDialog.getLatestDialog();
        assertTrue(prompt instanceof LoginDialog && prompt.isShowing());
        assertEquals(View.GONE, prompt.findViewById(R.id.titleBar_back).getVisibility());
        // The back key on the prompt gives the exit toast and leaves the prompt showing, so it
        // cannot be dismissed that way.
        prompt.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertEquals("再按一次退出程序", ShadowToast.getTextOfLatestToast());
        assertTrue(prompt.isShowing());

        prompt.findViewById(R.id.login_dialog_submit).performClick();
        assertEquals(MyLoginSelectActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        // The prompt is dismissed only shortly after the log-in screen starts, hence the 200 ms of
        // looper time.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
        assertFalse(prompt.isShowing());
    }

    @Test
    public void agreementShowsTheServersText() throws Exception {
        installWeChat();
        Activity logIn = openLogIn().get();
        tap(logIn, R.id.tv_yhxy);
        Activity agreement = follow(logIn);
        assertTrue(agreement instanceof AboutAgreementActivity);
        TextView title = agreement.findViewById(R.id.titleBar_title);
        // The title is set once the server's agreement has loaded, so it is polled before the
        // content is compared with agreement "2".
        idleUntil("the agreement", () -> "用户服务协议".equals(title.getText().toString()));
        assertEquals(((Map) server.state.object("agreements").get("2")).get("content"),
                ((TextView) agreement.findViewById(R.id.agreement_content)).getText().toString());
    }

    @Test
    public void inviteLinkGivesTheInvitersCode() throws Exception {
        Activity phone = follow(openLogIn().get());
        String link = Url.getInstance().BASEURL + "/s/Kx81dA";
        // Setting the text fires the field's text watchers, which load the short link in the
        // hidden web view.
        type(phone, R.id.et_invite_code, link);
        WebView page = phone.findViewById(R.id.webView);
        assertEquals(link, shadowOf(page).getLastLoadedUrl());
        // The link's page leads on to the invite page that carries the code.
        shadowOf(page).getWebViewClient().shouldOverrideUrlLoading(page, Url.getInstance().BASEURL + "/h5/invite?code=Kx81dA");
        TextView inviter = phone.findViewById(R.id.tv_inviter);
        idleUntil("the inviter", () -> "邀请人：鱼小券".equals(inviter.getText().toString()));
        // The resolved inviter's code replaces the link in the invite-code field.
        assertEquals("YQ1001", ((EditText) phone.findViewById(R.id.et_invite_code)).getText().toString());

        // A view given its own handler resolves a link the same way and answers on that handler.
        Map[] answer = new Map[1];
        InvitecodeView view = new InvitecodeView(phone, new Handler(message -> {
            answer[0] = (Map) message.obj;
            return true;
        }));
        // The second argument is null here, so the result can reach the test only through the
        // view's own handler.
        view.getLongUrlFormShort(link, null);
        WebView own = view.findViewById(R.id.webView);
        shadowOf(own).getWebViewClient().shouldOverrideUrlLoading(own, Url.getInstance().BASEURL + "/h5/invite?code=Kx81dA");
        idleUntil("the handler's answer", () -> answer[0] != null);
        // The answer arrives as a Map in message.obj, with the inviter's code under invite_code.
        assertEquals("YQ1001", answer[0].get("invite_code"));
    }
}
