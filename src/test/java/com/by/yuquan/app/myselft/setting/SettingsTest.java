/*
 * Drives the settings screens against the test server. Each test signs in, opens a settings hub
 * and follows rows into the screens they start. signInWithInfo also stores the user info and phone
 * in shared preferences, and openHub builds on it; click taps and runs the main looper so posted
 * work is done before assertions. handBack passes a finished screen's result to the hub, and
 * failures are forced by removing the user's session from server.state.
 */
package com.by.yuquan.app.myselft.setting;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.text.format.Formatter;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.by.yuquan.app.AppTestCase;
import com.by.yuquan.app.MainTabAcitivity;
import com.by.yuquan.app.R;
import com.by.yuquan.app.base.dialog.CommomDialog;
import com.by.yuquan.app.myselft.transactionpassword.MySmsTransactionPasswordActivity;
import com.by.yuquan.base.SharedPreferencesUtils;
import com.by.yuquan.base.Url;
import com.by.yuquan.base.UserInfoUtils;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * The settings screens, each opened from the app's start through the settings hubs.
 */
public class SettingsTest extends AppTestCase {

    /** Signs uid in and stores its user info as log-in does. */
    static void signInWithInfo(AppTestCase test, String uid) throws Exception {
        // The server's user map is copied into a LinkedHashMap and stored as JSON under USERINFO,
        // with the phone as text under MOBILE. A missing mobile would be stored as "null" by
        // String.valueOf.
        signIn(uid);
        Map<String, Object> user = new LinkedHashMap<>(test.user(uid));
        SharedPreferencesUtils.put(RuntimeEnvironment.getApplication(), "USERINFO", test.json(user));
        SharedPreferencesUtils.put(RuntimeEnvironment.getApplication(), "MOBILE", String.valueOf(user.get("mobile")));
    }

    /** Starts the app signed in as uid and opens the settings hub as the app does. */
    static <T extends Activity> T openHub(AppTestCase test, String uid, Class<T> hub) throws Exception {
        signInWithInfo(test, uid);
        MainTabAcitivity main = startApp();
        return hub.cast(open(new Intent(main, hub)));
    }

    /** Taps a view and lets the main looper run what the tap posts. */
    static void click(Activity activity, int id) {
        activity.findViewById(id).performClick();
        // Without idling the main looper, work that the tap posts would not have run when the next
        // assertion reads the screen.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Taps a row and opens the screen it starts. */
    static Activity openRow(Activity from, int id) throws Exception {
        click(from, id);
        return follow(from);
    }

    static void type(Activity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    static String toast() {
        // This is the text of the latest toast shown so far, so if a tap shows none, an earlier
        // toast's text comes back.
        return ShadowToast.getTextOfLatestToast();
    }

    @Test
    public void hubShowsTheSignedInUserAndOpensItsRows() throws Exception {
        MySettingMainActivity hub = openHub(this, "1001", MySettingMainActivity.class);
        assertEquals("鱼小券", hub.tvNickname.getText().toString());
        assertEquals("1001", hub.tvUserid.getText().toString());
        assertEquals("王小鱼", hub.tvRealname.getText().toString());
        assertEquals("yxq_wx", hub.tvWeixinNumber.getText().toString());
        // This is the version the update test later writes as the server's latest to get the
        // no-update answer.
        assertEquals("3.6.7", hub.tvVersionValue.getText().toString());
        int[] rows = {R.id.rl_realname, R.id.rl_weixin, R.id.rl_accountnumber, R.id.rl_privacy, R.id.rl_setting_ip};
        Class<?>[] screens = {ChangeRealNameActivity.class, WeixNumberActivity.class, MyAccountnumberSafeActivity.class,
                PrivacySettingsActivity.class, SettingIpActivity.class};
        // rows and screens are parallel arrays: the row at index i must start the screen at index
        // i. Each getNextStartedActivity call consumes one intent, so each tap is matched with its
        // own intent.
        for (int i = 0; i < rows.length; i++) {
            click(hub, rows[i]);
            assertEquals(screens[i].getName(), shadowOf(hub).getNextStartedActivity().getComponent().getClassName());
        }
    }

    @Test
    public void olderHubShowsThePhoneAndTheBindings() throws Exception {
        SettingMainActivity hub = openHub(this, "1001", SettingMainActivity.class);
        assertEquals("13800000001", hub.bingding_mobile_txt.getText().toString());
        assertEquals("已绑定", hub.weixin_binding_right_txt.getText().toString());
        assertEquals("未授权", hub.taobao_shouquan.getText().toString());
        // The Alipay binding is fetched after the screen opens, so it is awaited, while the other
        // texts are read at once.
        idleUntil("the Alipay account", () -> "已绑定".equals(hub.bingding_zfb_txt.getText().toString()));
        assertEquals("13800000001", hub.zfbNumber_text.getText().toString());
        click(hub, R.id.chagedPWD);
        assertEquals(ChangePWDActivity.class.getName(), shadowOf(hub).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void clearingTheCacheEmptiesTheCacheFolder() throws Exception {
        // A 4096-byte file is written under the cache folder before the hub opens. This way the
        // size the hub shows is not the formatted zero that clearing must leave.
        File cached = new File(RuntimeEnvironment.getApplication().getCacheDir(), "pictures/a.jpg");
        cached.getParentFile().mkdirs();
        Files.write(cached.toPath(), new byte[4096]);
        MySettingMainActivity hub = openHub(this, "1001", MySettingMainActivity.class);
        assertFalse(Formatter.formatFileSize(hub, 0).equals(hub.tvCacheValue.getText().toString()));
        click(hub, R.id.tv_clear);
        assertFalse(cached.exists());
        assertEquals(Formatter.formatFileSize(hub, 0), hub.tvCacheValue.getText().toString());
        assertEquals("清除成功", toast());
    }

    @Test
    public void logOutClearsTheSessionAndStartsTheAppAgain() throws Exception {
        MySettingMainActivity hub = openHub(this, "1001", MySettingMainActivity.class);
        click(hub, R.id.exit_login);
        // Log-out leaves both TOKEN and USERINFO empty. The restart is read from the application's
        // shadow, and its clear-task flag keeps no earlier screen on the stack.
        assertEquals("", SharedPreferencesUtils.get(hub, "TOKEN", ""));
        assertEquals("", SharedPreferencesUtils.get(hub, "USERINFO", ""));
        Intent restart = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(com.by.yuquan.app.WelComeActivity.class.getName(), restart.getComponent().getClassName());
        assertTrue((restart.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TASK) != 0);
    }

    @Test
    public void updateCheckOffersTheNewVersionOrSaysThereIsNone() throws Exception {
        MySettingMainActivity hub = openHub(this, "1001", MySettingMainActivity.class);
        click(hub, R.id.rl_version);
        // The server's latest version first differs from the app's, so the check shows the update
        // dialog, and confirming it starts an ACTION_VIEW intent.
        idleUntil("the update offer", () -> ShadowDialog.getLatestDialog() instanceof CommomDialog);
        ShadowDialog.getLatestDialog().findViewById(R.id.ll_queding).performClick();
        // Each getNextStartedActivity call removes an intent, so the loop skips any others until
        // the ACTION_VIEW one appears.
        idleUntil("the installer", () -> {
            Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
            return next != null && Intent.ACTION_VIEW.equals(next.getAction());
        });

        // Writing the app's own version as the latest turns the second check into the
        // already-latest toast.
        server.state.object("latest_version").put("version", "3.6.7");
        click(hub, R.id.rl_version);
        idleUntil("the answer", () -> "已是最新版本".equals(toast()));
    }

    @Test
    public void accountScreenShowsTheBindingsAndOpensItsRows() throws Exception {
        // TBAUTH is stored before the screen opens; with 0 stored, the Taobao row reads as
        // authorized in the list below.
        SharedPreferencesUtils.put(RuntimeEnvironment.getApplication(), "TBAUTH", 0);
        Activity safe = openRow(openHub(this, "1001", MySettingMainActivity.class), R.id.rl_accountnumber);
        idleUntil("the Alipay binding", () -> "已绑定".equals(((MyAccountnumberSafeActivity) safe).tvZfb.getText().toString()));
        // The texts come in screen order: the title, then each row's label and value, ending with
        // the two rows that have no value.
        assertEquals(Arrays.asList("账号与安全", "微信", "已绑定", "支付宝", "已绑定", "手机号", "13800000001", "淘宝授权", "已授权", "交易密码", "注销账号"),
                visibleTexts(safe.findViewById(android.R.id.content)));
        int[] rows = {R.id.rl_mobile, R.id.rl_pay_pwd, R.id.rl_account_cancellation};
        Class<?>[] screens = {ChangePhoneActivity.class, MySmsTransactionPasswordActivity.class, MyAccountCancellationActivity.class};
        for (int i = 0; i < rows.length; i++) {
            click(safe, rows[i]);
            assertEquals(screens[i].getName(), shadowOf(safe).getNextStartedActivity().getComponent().getClassName());
        }
    }

    @Test
    public void realNameAndWeChatIdAreSavedAndHandedBack() throws Exception {
        MySettingMainActivity hub = openHub(this, "1001", MySettingMainActivity.class);
        ChangeRealNameActivity realName = (ChangeRealNameActivity) openRow(hub, R.id.rl_realname);
        assertEquals("王小鱼", realName.userRealName.getText().toString());
        type(realName, R.id.userRealName, "王大鱼");
        click(realName, R.id.submit);
        idleUntil("the save", realName::isFinishing);
        assertEquals("修改成功", toast());
        // The save reaches both the server's user record and the locally stored user info;
        // handBack then lets the hub refresh its field from the result.
        assertEquals("王大鱼", user("1001").get("realname"));
        assertEquals("王大鱼", UserInfoUtils.getInstance(hub).getUserInfo().get("realname"));
        handBack(hub, realName);
        assertEquals("王大鱼", hub.tvRealname.getText().toString());

        WeixNumberActivity weixin = (WeixNumberActivity) openRow(hub, R.id.rl_weixin);
        type(weixin, R.id.weixNumber, "yu_new");
        click(weixin, R.id.submit);
        idleUntil("the save", weixin::isFinishing);
        assertEquals("yu_new", user("1001").get("wx_number"));
        handBack(hub, weixin);
        assertEquals("yu_new", hub.tvWeixinNumber.getText().toString());
    }

    @Test
    public void passwordAndWeChatScreensOpenBeforeAnyUserInfoIsStored() throws Exception {
        signIn("1001");
        // Only signIn runs here, so USERINFO is still empty when the screens open.
        Activity hub = open(new Intent(startApp(), SettingMainActivity.class));
        assertEquals("", SharedPreferencesUtils.get(hub, "USERINFO", ""));
        ChangePWDActivity pwd = (ChangePWDActivity) openRow(hub, R.id.chagedPWD);
        assertEquals("修改密码", ((TextView) pwd.findViewById(R.id.titleBar_title)).getText().toString());
        WeixNumberActivity weixin = (WeixNumberActivity) openRow(hub, R.id.weixNumber_layout);
        type(weixin, R.id.weixNumber, "yu_new");
        click(weixin, R.id.submit);
        idleUntil("the save", weixin::isFinishing);
        assertEquals("yu_new", user("1001").get("wx_number"));
    }

    /** Gives the caller the result that the finished screen set, as Android does. */
    static void handBack(Activity caller, Activity finished) {
        // getNextStartedActivityForResult takes the oldest for-result intent, so handBack calls
        // must follow the order in which the screens were opened. receiveResult then delivers the
        // finished screen's result code and data to the caller.
        Intent request = shadowOf(caller).getNextStartedActivityForResult().intent;
        shadowOf(caller).receiveResult(request, shadowOf(finished).getResultCode(), shadowOf(finished).getResultIntent());
    }

    @Test
    public void profileEditsRefuseAnEmptyFieldAndKeepTheOldValueWhenTheSaveFails() throws Exception {
        MySettingMainActivity hub = openHub(this, "1001", MySettingMainActivity.class);
        ChangeRealNameActivity realName = (ChangeRealNameActivity) openRow(hub, R.id.rl_realname);
        // An emptied name field is refused with a toast as soon as the submit tap has run.
        click(realName, R.id.clearEdit);
        click(realName, R.id.submit);
        assertEquals("真实姓名不能为空", toast());

        // With the session gone, the server refuses the save. The screen stays open and the stored
        // name is unchanged, and after a manual finish the hub still shows the old name.
        server.state.object("sessions").remove("tk-seed-1001");
        type(realName, R.id.userRealName, "王大鱼");
        click(realName, R.id.submit);
        idleFor(500);
        assertFalse(realName.isFinishing());
        assertEquals("王小鱼", UserInfoUtils.getInstance(hub).getUserInfo().get("realname"));
        realName.finish();
        handBack(hub, realName);
        assertEquals("王小鱼", hub.tvRealname.getText().toString());
    }

    @Test
    public void privacySwitchesShowAndSaveTheServersSettings() throws Exception {
        PrivacySettingsActivity privacy = (PrivacySettingsActivity) openRow(openHub(this, "1001", MySettingMainActivity.class), R.id.rl_privacy);
        // The switches are set from the server's settings after loading, so the first one being
        // checked is awaited. Each switch is the inverse of its stored value: the order switch
        // starts off while if_show_order is "1", and turning it on stores "0"; the user switch
        // starts on, and turning it off stores "1".
        idleUntil("the settings", () -> privacy.sbIosGrxxyc.isChecked());
        assertFalse(privacy.sbIosDdyc.isChecked());
        click(privacy, R.id.sb_ios_ddyc);
        idleUntil("the save", () -> "0".equals(privacySetting("if_show_order")));
        click(privacy, R.id.sb_ios_grxxyc);
        idleUntil("the save", () -> "1".equals(privacySetting("if_show_user")));
    }

    private Object privacySetting(String key) {
        // Each user's privacy settings are kept as a map under the uid.
        return ((Map) server.state.object("privacy_settings").get("1001")).get(key);
    }

    @Test
    public void aPrivacySwitchThatFailsToSaveGoesBack() throws Exception {
        PrivacySettingsActivity privacy = (PrivacySettingsActivity) openRow(openHub(this, "1001", MySettingMainActivity.class), R.id.rl_privacy);
        idleUntil("the settings", () -> privacy.sbIosGrxxyc.isChecked());
        // The session is removed only after the settings have loaded, so only the save fails. The
        // switch flips back and the server value stays "1".
        server.state.object("sessions").remove("tk-seed-1001");
        click(privacy, R.id.sb_ios_ddyc);
        idleUntil("the switch to go back", () -> !privacy.sbIosDdyc.isChecked());
        assertEquals("设置失败,请重试", toast());
        assertEquals("1", privacySetting("if_show_order"));
    }

    @Test
    public void serverAddressChoiceIsSavedAndApplied() throws Exception {
        SettingIpActivity ip = (SettingIpActivity) openRow(openHub(this, "1001", MySettingMainActivity.class), R.id.rl_setting_ip);
        // The preset choice starts checked; picking the custom one unchecks it and shows the
        // address field.
        assertTrue(ip.ceshi.isChecked());
        ip.zidingyi.performClick();
        assertFalse(ip.ceshi.isChecked());
        assertEquals(View.VISIBLE, ip.zidingyi_layout.getVisibility());
        type(ip, R.id.serviceUrl, "http://custom.example");
        idleFor(600);
        click(ip, R.id.submit);
        assertEquals("修改成功", toast());
        // The address singleton is rebuilt at once: the base and every endpoint built on it, as
        // CHANGE_USER_INFO shows. The choice is also stored as ip_state 3 along with the custom
        // address.
        assertEquals("http://custom.example", Url.getInstance().BASEURL);
        assertEquals("http://custom.example/api/change_user_info", Url.getInstance().CHANGE_USER_INFO);
        assertEquals(3, SharedPreferencesUtils.get(ip, "ip_state", 0));
        assertEquals("http://custom.example", SharedPreferencesUtils.get(ip, "ip_zdy_url", ""));
    }

    /** The SMS code that the server sent to mobile for type. */
    String issuedCode(String type, String mobile) throws Exception {
        // Codes are keyed by type and number joined with a colon, and the wait covers the request
        // that the tap sent.
        idleUntil("the SMS code", () -> server.state.object("sms_codes").get(type + ":" + mobile) != null);
        return String.valueOf(((Map) server.state.object("sms_codes").get(type + ":" + mobile)).get("code"));
    }

    @Test
    public void passwordIsResetWithTheSmsCode() throws Exception {
        ChangePWDActivity pwd = (ChangePWDActivity) openRow(openHub(this, "1001", SettingMainActivity.class), R.id.chagedPWD);
        assertEquals("13800000001", pwd.userOldPhone.getText().toString());
        click(pwd, R.id.getYzmBtn);
        // Right after the request, the button shows a 60-second countdown.
        assertEquals("60S", pwd.getYzmBtn.getText().toString());
        type(pwd, R.id.userYZM, issuedCode("reset", "13800000001"));
        type(pwd, R.id.userNewPWD, "newpass1");
        click(pwd, R.id.submit);
        idleUntil("the reset", pwd::isFinishing);
        assertEquals("密码修改成功", toast());
        assertEquals("newpass1", server.state.object("login_passwords").get("1001"));
    }

    @Test
    public void passwordResetChecksItsFieldsAndTheCode() throws Exception {
        ChangePWDActivity pwd = (ChangePWDActivity) openRow(openHub(this, "1001", SettingMainActivity.class), R.id.chagedPWD);
        // Each row gives the new password, the code and the expected toast. The checks are hit in
        // order: empty password, a password under six characters, then an empty code. These are
        // answered without waiting, while the wrong code below needs the server's answer.
        String[][] inputs = {{"", "1234", "密码不能为空"}, {"12345", "1234", "密码不能少于6位"}, {"newpass1", "", "验证码不能为空"}};
        for (String[] input : inputs) {
            type(pwd, R.id.userNewPWD, input[0]);
            type(pwd, R.id.userYZM, input[1]);
            click(pwd, R.id.submit);
            assertEquals(input[2], toast());
        }
        type(pwd, R.id.userYZM, "123456");
        click(pwd, R.id.submit);
        idleUntil("the refusal", () -> "验证码错误".equals(toast()));
        assertFalse(pwd.isFinishing());
        // After the refusal, no password is stored for 1001.
        assertNull(server.state.object("login_passwords").get("1001"));
    }

    @Test
    public void phoneIsChangedWithACodeSentToTheOldNumber() throws Exception {
        Activity safe = openRow(openHub(this, "1001", MySettingMainActivity.class), R.id.rl_accountnumber);
        ChangePhoneActivity phone = (ChangePhoneActivity) openRow(safe, R.id.rl_mobile);
        type(phone, R.id.userOldPhone, "13800000001");
        click(phone, R.id.getYzmBtn);
        type(phone, R.id.userYZM, issuedCode("update", "13800000001"));
        type(phone, R.id.userNewPhone, "13800000002");
        click(phone, R.id.submit);
        // The server refuses the first new number as already in use; the short number is refused
        // on the screen without waiting.
        idleUntil("the refusal", () -> "该手机号已被使用".equals(toast()));
        type(phone, R.id.userNewPhone, "1390000");
        click(phone, R.id.submit);
        assertEquals("请输入正确的手机号码", toast());

        type(phone, R.id.userNewPhone, "13900000001");
        click(phone, R.id.submit);
        idleUntil("the change", phone::isFinishing);
        assertEquals("手机号修改成功", toast());
        // The new number reaches the server record, the stored MOBILE and the stored user info.
        assertEquals("13900000001", user("1001").get("mobile"));
        assertEquals("13900000001", UserInfoUtils.getInstance(phone).getMobile());
        assertEquals("13900000001", UserInfoUtils.getInstance(phone).getUserInfo().get("mobile"));
    }

    @Test
    public void deletingAnAccountWithAPhoneTakesTheCodeSentToIt() throws Exception {
        Activity safe = openRow(openHub(this, "1001", MySettingMainActivity.class), R.id.rl_accountnumber);
        Activity deletion = openRow(safe, R.id.rl_account_cancellation);
        assertTrue(((TextView) deletion.findViewById(R.id.tv_content)).getText().toString().endsWith("无法再次注册鱼券"));
        click(deletion, R.id.btn_yes);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals("13800000001", ((TextView) dialog.findViewById(R.id.tv_account)).getText().toString());
        idleFor(600);
        dialog.findViewById(R.id.tv_get_verification).performClick();
        // The wrong code is chosen so that it can never equal the issued one: 111111 if the issued
        // code is 000000, otherwise 000000. The dialog must stay open after the refusal.
        String code = issuedCode("cancellation", "13800000001");
        ((EditText) dialog.findViewById(R.id.et_verification)).setText(code.equals("000000") ? "111111" : "000000");
        idleFor(600);
        dialog.findViewById(R.id.btn_go).performClick();
        idleUntil("the refusal", () -> "验证码错误".equals(toast()));
        assertTrue(dialog.isShowing());

        ((EditText) dialog.findViewById(R.id.et_verification)).setText(code);
        idleFor(600);
        dialog.findViewById(R.id.btn_go).performClick();
        // The right code closes the dialog, removes the user on the server, clears the token and
        // starts the main screen with the clear-task flag.
        idleUntil("the deletion", () -> !dialog.isShowing());
        assertEquals("账号已注销", toast());
        assertNull(user("1001"));
        assertEquals("", SharedPreferencesUtils.get(deletion, "TOKEN", ""));
        Intent main = shadowOf(deletion).getNextStartedActivity();
        assertEquals(MainTabAcitivity.class.getName(), main.getComponent().getClassName());
        assertTrue((main.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TASK) != 0);
    }

    @Test
    public void anAccountWithoutAPhoneIsDeletedOnConfirmation() throws Exception {
        // With an empty mobile in the server record, and so in the stored info, deletion asks only
        // for confirmation in a CommomDialog, with no SMS code.
        user("1014").put("mobile", "");
        Activity safe = openRow(openHub(this, "1014", MySettingMainActivity.class), R.id.rl_accountnumber);
        Activity deletion = openRow(safe, R.id.rl_account_cancellation);
        click(deletion, R.id.btn_yes);
        CommomDialog dialog = (CommomDialog) ShadowDialog.getLatestDialog();
        assertEquals("确定账户注销？", ((TextView) dialog.findViewById(R.id.dialog_content)).getText().toString());
        dialog.findViewById(R.id.ll_queding).performClick();
        idleUntil("the deletion", () -> user("1014") == null);
        idleUntil("the main screen", () -> shadowOf(deletion).getNextStartedActivity() != null);
    }

    @Test
    public void transactionPasswordIsSetAfterTheSmsCheck() throws Exception {
        Activity safe = openRow(openHub(this, "1001", MySettingMainActivity.class), R.id.rl_accountnumber);
        Activity sms = openRow(safe, R.id.rl_pay_pwd);
        // The stored mobile is shown masked, keeping its first three and last four digits.
        assertEquals("138****0001", ((TextView) sms.findViewById(R.id.tv_mobile)).getText().toString());
        idleFor(600);
        click(sms, R.id.tv_sms);
        type(sms, R.id.et_yzm, issuedCode("pay", "13800000001"));
        // Typing the issued code is enough to move on: no button is tapped, the next screen is
        // taken and the SMS step is finishing.
        Activity password = follow(sms);
        assertTrue(sms.isFinishing());
        type(password, R.id.et_password, "246810");
        type(password, R.id.et_password_again, "246810");
        click(password, R.id.btn_submit);
        idleUntil("the save", password::isFinishing);
        assertEquals("交易密码设置成功", toast());
        // The transaction password reaches the server's pay_passwords under the uid.
        assertEquals("246810", server.state.object("pay_passwords").get("1001"));
    }

    @Test
    public void transactionPasswordNeedsTheRightCodeAndTwoMatchingEntries() throws Exception {
        Activity safe = openRow(openHub(this, "1001", MySettingMainActivity.class), R.id.rl_accountnumber);
        Activity sms = openRow(safe, R.id.rl_pay_pwd);
        idleFor(600);
        click(sms, R.id.tv_sms);
        String code = issuedCode("pay", "13800000001");
        // The same trick gives a wrong code for four-digit codes, and a wrong code starts no
        // screen.
        type(sms, R.id.et_yzm, code.equals("0000") ? "1111" : "0000");
        idleUntil("the refusal", () -> "验证码错误".equals(toast()));
        assertNull(shadowOf(sms).getNextStartedActivity());

        type(sms, R.id.et_yzm, code);
        Activity password = follow(sms);
        // A five-digit password and two differing entries are each refused with their own toast,
        // and the screen stays open.
        String[][] inputs = {{"12345", "12345", "请输入6位数字交易密码"}, {"246810", "246811", "两次输入的密码不一致"}};
        for (String[] input : inputs) {
            type(password, R.id.et_password, input[0]);
            type(password, R.id.et_password_again, input[1]);
            click(password, R.id.btn_submit);
            assertEquals(input[2], toast());
        }
        assertFalse(password.isFinishing());
    }

    @Test
    public void smsStepFetchesAMissingNumberAndShowsIt() throws Exception {
        Activity safe = openRow(openHub(this, "1001", MySettingMainActivity.class), R.id.rl_accountnumber);
        // With MOBILE and USERINFO removed, the SMS step gets the number from the server, shows it
        // masked and stores the user info again with the full number.
        SharedPreferencesUtils.remove(safe, "MOBILE");
        SharedPreferencesUtils.remove(safe, "USERINFO");
        Activity sms = openRow(safe, R.id.rl_pay_pwd);
        TextView number = sms.findViewById(R.id.tv_mobile);
        idleUntil("the number", () -> "138****0001".equals(number.getText().toString()));
        assertEquals("13800000001", UserInfoUtils.getInstance(sms).getUserInfo().get("mobile"));
    }
}
