/*
 * Checks, under Robolectric, how the app's web screens handle calls from a page's script and hand
 * results back to it. Each test starts the app and opens a screen. It then drives the bridge with
 * the WebTestCase helpers or with activity results, and reads the script the app last ran in the
 * page. The cases are refused bridge methods, the authorisation prompt, a cancelled picture pick,
 * the code scanner, an unsuccessful WeChat pay, callbacks for screens opened for the bridge, and
 * back navigation on the titled page.
 */
package com.by.yuquan.app.webview;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.SurfaceView;

import com.by.yuquan.app.R;
import com.by.yuquan.app.base.zxing.android.CaptureActivity;
import com.by.yuquan.app.webview.google.AutoTitleWebViewActiuvity;
import com.by.yuquan.app.wxapi.WXPayEntryActivity;
import com.tencent.smtt.sdk.WebView;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

/** The rules that the web page jobs rest on: the bridge's dispatch and each result path. */
public class WebRulesTest extends WebTestCase {

    @Test
    public void bridgeRefusesUnknownAndUnmarkedMethods() throws Exception {
        startApp();
        AutoWebViewActivity1 page = openWebPage(h5("/upload"));
        // A refusal is a reply whose JSON code is -1. An unknown name, an Object method such as
        // getClass and a dotted name must all get it.
        assertEquals(-1, new JSONObject(callFromPage(page.webView, "shareGoods", "{\"id\":1}")).getInt("code"));
        assertEquals(-1, new JSONObject(callFromPage(page.webView, "getClass", "{}")).getInt("code"));
        assertEquals(-1, new JSONObject(callFromPage(page.webView, "nosuch.getPicture", "{}")).getInt("code"));
        idleFor(100);
        // Refused calls must start no screen; the 100 ms idle gives a late start time to show up.
        assertNull(shadowOf(page).getNextStartedActivity());
    }

    @Test
    public void authorisationTakesEachCallsUrlAndAnswersFailUnlessAuthorised() throws Exception {
        startApp();
        AutoWebViewActivity1 page = openWebPage(h5("/oauth"));
        // The data holds no url, so confirming the prompt must still answer "fail" to id 1 and
        // open nothing.
        callFromPage(page.webView, "albcAuth", "{\"data\":{},\"id\":1}");
        idleUntil("the prompt", () -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        ShadowDialog.getLatestDialog().findViewById(R.id.ll_queding).performClick();
        assertEquals("fail", answerToPage(page.webView, 1));
        assertNull(shadowOf(page).getNextStartedActivity());

        // Cancelling with ll_quxiao, even when a url is given, answers "fail" and starts nothing.
        callFromPage(page.webView, "albcAuth", "{\"data\":{\"url\":\"" + h5("/oauth/taobao?step=1") + "\"},\"id\":3}");
        idleUntil("the prompt again", () -> ShadowDialog.getLatestDialog().isShowing());
        ShadowDialog.getLatestDialog().findViewById(R.id.ll_quxiao).performClick();
        assertEquals("fail", answerToPage(page.webView, 3));
        assertNull(shadowOf(page).getNextStartedActivity());

        // The ids need not rise. answerToPage finds the answer by its id in the _bridgeReturn
        // call, not by the order of the calls.
        callFromPage(page.webView, "albcAuth", "{\"data\":{\"url\":\"" + h5("/oauth/taobao?step=2") + "\"},\"id\":2}");
        idleUntil("the prompt once more", () -> ShadowDialog.getLatestDialog().isShowing());
        ShadowDialog.getLatestDialog().findViewById(R.id.ll_queding).performClick();
        // The screen started for a result carries the page's own url in its "url" extra.
        Intent login = shadowOf(page).getNextStartedActivityForResult().intent;
        assertEquals(h5("/oauth/taobao?step=2"), login.getStringExtra("url"));
        // A cancelled log-in answers "fail" as well.
        shadowOf(page).receiveResult(login, Activity.RESULT_CANCELED, null);
        assertEquals("fail", answerToPage(page.webView, 2));
    }

    @Test
    public void cancelledPickAnswersAnEmptyPicture() throws Exception {
        startApp();
        AutoWebViewActivity1 page = openWebPage(h5("/upload"));
        callFromPage(page.webView, "getPicture", "{\"id\":1}");
        idleUntil("the gallery", () -> shadowOf(page).peekNextStartedActivityForResult() != null);
        shadowOf(page).receiveResult(shadowOf(page).getNextStartedActivityForResult().intent, Activity.RESULT_CANCELED, null);
        // A cancelled pick answers an empty string, not "fail".
        assertEquals("", answerToPage(page.webView, 1));
    }

    @Test
    public void scannerWaitsWhileNoFrameHoldsACode() throws Exception {
        startApp();
        CaptureActivity scanner = (CaptureActivity) open(new Intent(RuntimeEnvironment.getApplication(), CaptureActivity.class));
        // surfaceCreated is called by hand so the scanner holds its preview holder before frames
        // arrive.
        scanner.surfaceCreated(((SurfaceView) scanner.findViewById(R.id.capture_preview)).getHolder());
        // A frame holding no code must leave the scanner open.
        scanner.onPreviewFrame(WebPagesTest.frame(null), null);
        assertFalse(scanner.isFinishing());
        scanner.onPreviewFrame(WebPagesTest.frame("https://m.example.com/i/7XK2"), null);
        // The decoded text comes back in the result's "codedContent" extra.
        assertEquals("https://m.example.com/i/7XK2", shadowOf(scanner).getResultIntent().getStringExtra("codedContent"));
    }

    @Test
    public void payThatDidNotSucceedAnswersMinusOneAndOnlyOnce() throws Exception {
        startApp();
        ActivityController<AutoWebViewActivity1> page = WebPagesTest.payFromPage("/pay");
        WebPagesTest.payInWeChat(-2);
        // The page answers the pay only once it is restarted and resumed, so it gives "-1" to id
        // 1.
        page.restart().start().resume();
        assertEquals("-1", answerToPage(page.get().webView, 1));

        String answered = engine(page.get().webView).getLastEvaluatedJavascript();
        // A second pass through pause, stop and restart must not run the answer again, so the last
        // evaluated script stays the same.
        page.pause().stop().restart().start().resume();
        idleFor(100);
        assertEquals(answered, engine(page.get().webView).getLastEvaluatedJavascript());
    }

    @Test
    public void screenOpenedForTheBridgeHandsItsResultToItsCallback() throws Exception {
        startApp();
        AutoWebViewActivity1 page = openWebPage(h5("/upload"));
        Intent[] got = new Intent[1];
        // The result of a screen opened with startActivityForResultInf goes to the callback given
        // here.
        page.startActivityForResultInf(new Intent(page, CaptureActivity.class), (resultCode, data) -> got[0] = data);
        Intent started = shadowOf(page).getNextStartedActivityForResult().intent;
        shadowOf(page).receiveResult(started, Activity.RESULT_OK, new Intent().putExtra("codedContent", "A1"));
        assertEquals("A1", got[0].getStringExtra("codedContent"));
        // The screen holds no callback once it has delivered the result.
        assertNull(page.mCallBackIntent);
    }

    @Test
    public void titledPageBackGoesBackThroughThePageFirst() throws Exception {
        startApp();
        Activity page = open(new Intent(RuntimeEnvironment.getApplication(), AutoTitleWebViewActiuvity.class)
                .putExtra("url", h5("/upload")));
        WebView view = page.findViewById(R.id.webView);
        // No texts are visible in right_text_layout for this page.
        assertEquals(0, visibleTexts(page.findViewById(R.id.right_text_layout)).size());
        engine(view).setCanGoBack(true);
        // While the view can go back, back steps back through the page and the screen stays open.
        // It finishes only once the view cannot go back.
        page.onBackPressed();
        assertEquals(1, engine(view).getGoBackInvocations());
        assertFalse(page.isFinishing());
        engine(view).setCanGoBack(false);
        page.onBackPressed();
        assertTrue(page.isFinishing());
    }
}
