/*
 * Checks that launching the app copies the server's start-up config into AppApplication's static
 * fields and opens the main screen with three tabs, the first checked.
 */
package com.by.yuquan.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.RadioButton;
import android.widget.RadioGroup;

import org.junit.Test;

import java.util.Arrays;

public class StartTest extends AppTestCase {

    @Test
    public void launcherLoadsTheServerConfigAndOpensTheMainScreen() throws Exception {
        // The no-data text is changed on the server before start-up, so the check below proves the
        // value came from the server.
        server.state.object("app_design").put("NODATA_TEXT", "这里空空如也");
        MainTabAcitivity main = startApp();

        assertEquals("0", AppApplication.USER_CONFIG.get("PHONE_LOGIN_MODE"));
        assertEquals("这里空空如也", AppApplication.NODATA_TEXT);
        // OAUTHURL must point at the server on the manifest's BASEURL port.
        assertTrue(AppApplication.OAUTHURL.startsWith("http://127.0.0.1:" + serverPort() + "/"));
        RadioGroup tabs = main.findViewById(R.id.main_tabs);
        assertEquals(Arrays.asList("素材", "抖券", "粉丝"), visibleTexts(tabs));
        assertTrue(((RadioButton) tabs.getChildAt(0)).isChecked());
    }
}
