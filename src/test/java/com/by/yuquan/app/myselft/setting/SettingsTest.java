package com.by.yuquan.app.myselft.setting;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.text.format.Formatter;
import android.view.View;
import android.widget.EditText;

import com.by.yuquan.app.AppTestCase;
import com.by.yuquan.app.MainTabAcitivity;
import com.by.yuquan.app.R;
import com.by.yuquan.base.SharedPreferencesUtils;
import com.by.yuquan.base.UserInfoUtils;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.lang.reflect.Field;
import java.nio.file.Files;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * The settings screens, each opened from the app's start through the settings hubs.
 */
public class SettingsTest extends AppTestCase {

    /**
     * Signs uid in and stores its user info as log-in does. UserInfoUtils keeps the context of
     * the first application of the test process, so it is made afresh, as a new process would.
     */
    static void signInWithInfo(AppTestCase test, String uid) throws Exception {
        Field instance = UserInfoUtils.class.getDeclaredField("instance");
        instance.setAccessible(true);
        instance.set(null, null);
        signIn(uid);
        Map<String, Object> user = new LinkedHashMap<>(test.user(uid));
        user.put("wx_number", user.get("weixin"));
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
        return ShadowToast.getTextOfLatestToast();
    }

    @Test
    public void hubShowsTheSignedInUserAndOpensItsRows() throws Exception {
        MySettingMainActivity hub = openHub(this, "1001", MySettingMainActivity.class);
        assertEquals("鱼小券", hub.tvNickname.getText().toString());
        assertEquals("1001", hub.tvUserid.getText().toString());
        assertEquals("王小鱼", hub.tvRealname.getText().toString());
        assertEquals("yxq_wx", hub.tvWeixinNumber.getText().toString());
        assertEquals("3.6.7", hub.tvVersionValue.getText().toString());
        int[] rows = {R.id.rl_realname, R.id.rl_weixin, R.id.rl_accountnumber, R.id.rl_privacy, R.id.rl_setting_ip};
        Class<?>[] screens = {ChangeRealNameActivity.class, WeixNumberActivity.class, MyAccountnumberSafeActivity.class,
                PrivacySettingsActivity.class, SettingIpActivity.class};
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
        idleUntil("the Alipay account", () -> "已绑定".equals(hub.bingding_zfb_txt.getText().toString()));
        assertEquals("13800000001", hub.zfbNumber_text.getText().toString());
        click(hub, R.id.chagedPWD);
        assertEquals(ChangePWDActivity.class.getName(), shadowOf(hub).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void clearingTheCacheEmptiesTheCacheFolder() throws Exception {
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
        assertEquals("", SharedPreferencesUtils.get(hub, "TOKEN", ""));
        assertEquals("", SharedPreferencesUtils.get(hub, "USERINFO", ""));
        Intent restart = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(com.by.yuquan.app.WelComeActivity.class.getName(), restart.getComponent().getClassName());
        assertTrue((restart.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TASK) != 0);
    }
}
