/*
 * Drives the about page and the customer service page through the app's fragment container,
 * against the test server, whose state a test may edit before opening a page. Each test opens its
 * page, waits with idleUntil for the text the server sends, then taps views and checks dialogs,
 * the clipboard or the next started activity. Taps on the guarded buttons first wait idleFor(520),
 * which is 20 ms past the half-second window.
 */
package com.by.yuquan.app.myselft;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ClipboardManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.view.View;
import android.widget.TextView;

import com.by.yuquan.app.AppTestCase;
import com.by.yuquan.app.R;
import com.by.yuquan.app.base.FragmentContainerActivity;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/**
 * About us and contact customer service, shown by the page container as the app shows them. Their
 * taps go through one in half a second (ClickUtils), counted from the last tap of any test.
 */
public class AboutTest extends AppTestCase {

    /**
     * Starts the app first so the container is opened from the main activity. The page's full
     * class name goes in the "fragment" extra, which tells the container which page to show.
     */
    private Activity openPage(Class<?> page) throws Exception {
        Activity main = startApp();
        return open(new Intent(main, FragmentContainerActivity.class).putExtra("fragment", page.getName()));
    }

    /**
     * Reads a view's current text as a String. The cast throws if the id names a view that is not
     * a TextView.
     */
    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    @Test
    public void aboutShowsTheVersionFindsTheUpdateAndOpensTheAgreements() throws Exception {
        Activity about = openPage(AboutFragment.class);
        // The version and the update state come back from the server later, so nothing is asserted
        // until the update text has arrived.
        idleUntil("the update check", () -> "发现新版本".equals(text(about, R.id.isupdate_app_txt)));
        assertEquals("关于我们", text(about, R.id.titleBar_title));
        assertEquals("3.6.7", text(about, R.id.version));

        about.findViewById(R.id.rl_version).performClick();
        // The dialog shows both versions: app version 3.6.7 and interface version 367, the same
        // digits without the dots.
        assertTrue(visibleTexts(ShadowDialog.getLatestDialog().getWindow().getDecorView()).contains("App版本：3.6.7\n接口版本：367"));
        ShadowDialog.getLatestDialog().findViewById(R.id.ll_queding).performClick();
        assertFalse(ShadowDialog.getLatestDialog().isShowing());

        // The loop ties each agreement to its "type" extra in reverse order: i=0 jiaoyixieyi gives
        // "3", userxieyi gives "2", yinsizhengce gives "1".
        int[] agreements = {R.id.jiaoyixieyi, R.id.userxieyi, R.id.yinsizhengce};
        for (int i = 0; i < agreements.length; i++) {
            // Without this wait the click window, counted from the previous tap of any test, would
            // swallow the tap and no activity would start.
            idleFor(520);
            about.findViewById(agreements[i]).performClick();
            Intent intent = shadowOf(about).getNextStartedActivity();
            assertEquals(AboutAgreementActivity.class.getName(), intent.getComponent().getClassName());
            assertEquals(String.valueOf(3 - i), intent.getStringExtra("type"));
        }

        // The update is downloaded from the server and handed to the installer.
        idleFor(520);
        about.findViewById(R.id.updateApp).performClick();
        // The one-element array holds the intent, because a lambda cannot assign a local variable.
        // getNextStartedActivity consumes the intent it returns, so the first non-null value must
        // be kept.
        Intent[] install = new Intent[1];
        idleUntil("the installer", () -> (install[0] = shadowOf(about).getNextStartedActivity()) != null);
        assertEquals(Intent.ACTION_VIEW, install[0].getAction());
        // The package-archive MIME type is what routes the downloaded file to the installer.
        assertEquals("application/vnd.android.package-archive", install[0].getType());
    }

    @Test
    public void noUpdateFoundLeavesTheUpdateButtonIdle() throws Exception {
        // The server now reports the installed version, 3.6.7, so the check finds nothing newer.
        server.state.object("latest_version").put("version", "3.6.7");
        Activity about = openPage(AboutFragment.class);
        idleUntil("the update check", () -> "暂无更新".equals(text(about, R.id.isupdate_app_txt)));
        idleFor(520);
        about.findViewById(R.id.updateApp).performClick();
        idleFor(300);
        // After 300 ms no activity has started, so the tap did nothing.
        assertNull(shadowOf(about).getNextStartedActivity());
    }

    @Test
    public void customerServiceShowsTheServiceCopiesTheIdAndOpensWeChat() throws Exception {
        server.state.object("customer_service").put("wechat", "kefu_test_7");
        // Registering WeChat's launcher activity with a MAIN/LAUNCHER filter makes the package
        // manager resolve WeChat as installed. The last test leaves it out and nothing opens.
        ComponentName launcher = new ComponentName("com.tencent.mm", "com.tencent.mm.ui.LauncherUI");
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).addActivityIfNotPresent(launcher);
        IntentFilter filter = new IntentFilter(Intent.ACTION_MAIN);
        filter.addCategory(Intent.CATEGORY_LAUNCHER);
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).addIntentFilterForActivity(launcher, filter);
        Activity page = openPage(CustomerServiceFragment.class);
        idleUntil("the service", () -> "kefu_test_7".equals(text(page, R.id.service_weixin)));
        assertEquals("联系客服", text(page, R.id.titleBar_title));
        assertEquals("服务时间：周一至周日 09:00-21:00", text(page, R.id.service_time));

        idleFor(520);
        page.findViewById(R.id.btn_goAdd).performClick();
        ClipboardManager clipboard = (ClipboardManager) page.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals("kefu_test_7", clipboard.getPrimaryClip().getItemAt(0).getText().toString());
        assertEquals(launcher, shadowOf(page).getNextStartedActivity().getComponent());
        // After the tap, rl_partA is hidden.
        assertEquals(View.GONE, page.findViewById(R.id.rl_partA).getVisibility());
    }

    @Test
    public void withoutWeChatTheIdIsCopiedAndNothingOpens() throws Exception {
        Activity page = openPage(CustomerServiceFragment.class);
        // No service is seeded, so the page shows the server's default WeChat id.
        idleUntil("the service", () -> "yuquan_kefu01".equals(text(page, R.id.service_weixin)));
        idleFor(520);
        page.findViewById(R.id.fuzhi).performClick();
        ClipboardManager clipboard = (ClipboardManager) page.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals("yuquan_kefu01", clipboard.getPrimaryClip().getItemAt(0).getText().toString());
        assertNull(shadowOf(page).getNextStartedActivity());
    }
}
