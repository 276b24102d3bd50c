package com.by.yuquan.app.webview;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.by.yuquan.app.AppTestCase;
import com.by.yuquan.base.Url;
import com.tencent.smtt.sdk.WebView;

import org.json.JSONTokener;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowWebView;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.lang.reflect.Method;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Base of the web page tests. The page engine is the host's renderer, which runs no JavaScript
 * here: the tests do its part. They fetch the page from the stand-in server, tell the screen the
 * page has finished or what its title is, call the bridge as the page's script would, and read
 * the script that the app ran in the page.
 */
public abstract class WebTestCase extends AppTestCase {

    /** An H5 page of the manifest's HTMLBASEURL, such as "/upload". */
    static String h5(String route) {
        return Url.getInstance().BASE_HTML_URL + route;
    }

    static AutoWebViewActivity1 openWebPage(String url) throws Exception {
        return (AutoWebViewActivity1) open(new Intent(RuntimeEnvironment.getApplication(), AutoWebViewActivity1.class).putExtra("url", url));
    }

    /** The platform web view that the X5 view runs on here. */
    static ShadowWebView engine(WebView view) {
        return shadowOf((android.webkit.WebView) view.getView());
    }

    /** Fetches the page that the view loads, as the engine would, and returns its HTML. */
    static String fetchPage(WebView view) throws Exception {
        try (InputStream in = new URL(engine(view).getLastLoadedUrl()).openStream()) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[8192];
            for (int n; (n = in.read(buffer)) > 0; ) {
                out.write(buffer, 0, n);
            }
            return new String(out.toByteArray(), StandardCharsets.UTF_8);
        }
    }

    /** Loads the page and tells the view that it has finished. */
    static String finishPage(WebView view) throws Exception {
        String html = fetchPage(view);
        android.webkit.WebView platform = (android.webkit.WebView) view.getView();
        engine(view).getWebViewClient().onPageFinished(platform, engine(view).getLastLoadedUrl());
        return html;
    }

    /** What the page's script does for bridge.call(method, args): the reply of _bridge.call. */
    static String callFromPage(WebView view, String method, String message) throws Exception {
        Object bridge = engine(view).getJavascriptInterface("_bridge");
        Method call = bridge.getClass().getMethod("call", String.class, String.class);
        call.setAccessible(true);
        return (String) call.invoke(bridge, method, message);
    }

    /** What the page's script does when its handler for the app's call id returns value (JSON). */
    static void answerFromPage(WebView view, int id, String value) throws Exception {
        Object bridge = engine(view).getJavascriptInterface("_bridge");
        Method returnValue = bridge.getClass().getMethod("returnValue", int.class, String.class);
        returnValue.setAccessible(true);
        returnValue.invoke(bridge, id, value);
    }

    /** The answer (a JSON value) that the app handed to the page's callback id, once it has come. */
    static Object answerToPage(WebView view, int id) throws Exception {
        Pattern answer = Pattern.compile("_bridgeReturn\\(" + id + ",(.*)\\)$");
        final Matcher[] m = new Matcher[1];
        idleUntil("the answer to the page", () -> engine(view).getLastEvaluatedJavascript() != null
                && (m[0] = answer.matcher(engine(view).getLastEvaluatedJavascript())).find());
        return new JSONTokener(m[0].group(1)).nextValue();
    }
}
