package com.by.yuquan.app;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.ComponentName;
import android.content.ContextWrapper;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.by.yuquan.base.SharedPreferencesUtils;
import com.google.gson.Gson;
import com.tencent.mm.opensdk.channel.MMessageActV2;
import com.tencent.mm.opensdk.modelbase.BaseResp;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Callable;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import standin.StandInServer;

/**
 * Base of the app's tests: runs the stand-in server on the manifest's BASEURL port for each test,
 * starts the app from its launcher, and waits on the main looper for what the app posts there.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestCase {
    protected StandInServer server;

    @Before
    public void startServer() throws Exception {
        server = StandInServer.start(serverPort());
    }

    @After
    public void stopServer() {
        if (server != null) {
            server.stop();
        }
    }

    /** The port of the BASEURL meta-data in the manifest. */
    public static int serverPort() throws Exception {
        String manifest = new String(Files.readAllBytes(Paths.get("src/main/AndroidManifest.xml")), StandardCharsets.UTF_8);
        Matcher m = Pattern.compile("\"BASEURL\"\\s+android:value=\"http://[^:]+:(\\d+)").matcher(manifest);
        if (!m.find()) {
            throw new IllegalStateException("no BASEURL in the manifest");
        }
        return Integer.parseInt(m.group(1));
    }

    /** Runs the main looper until the condition holds; fails after 30 seconds. */
    public static void idleUntil(String what, Callable<Boolean> condition) throws Exception {
        long deadline = System.currentTimeMillis() + 30000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.call()) {
                return;
            }
            if (System.currentTimeMillis() > deadline) {
                throw new AssertionError("timed out waiting for " + what);
            }
            Thread.sleep(20);
        }
    }

    /** Runs the main looper for a while, for work that should not happen. */
    public static void idleFor(long millis) throws Exception {
        long end = System.currentTimeMillis() + millis;
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
    }

    /** Signs in a user of the server's seed data, as log-in would have stored the session. */
    public static void signIn(String uid) {
        SharedPreferencesUtils.put(RuntimeEnvironment.getApplication(), "TOKEN", "tk-seed-" + uid);
        SharedPreferencesUtils.put(RuntimeEnvironment.getApplication(), "USERID", uid);
    }

    /** Starts the app from its launcher and follows it to the main screen. */
    public static MainTabAcitivity startApp() throws Exception {
        Activity welcome = Robolectric.buildActivity(WelComeActivity.class).setup().get();
        return (MainTabAcitivity) follow(welcome);
    }

    /** Opens the screen that the activity started last, as Android would. */
    public static Activity follow(Activity from) throws Exception {
        final Intent[] next = new Intent[1];
        idleUntil("a screen to open", () -> (next[0] = shadowOf(from).getNextStartedActivity()) != null);
        return open(next[0]);
    }

    /** Creates, starts and resumes the activity the intent names. */
    @SuppressWarnings("unchecked")
    public static Activity open(Intent intent) throws Exception {
        ComponentName component = intent.getComponent();
        Class<? extends Activity> type = (Class<? extends Activity>) Class.forName(component.getClassName());
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    /** WeChat's answer, sent to the app through the WeChat SDK's own channel as WeChat sends it. */
    public static void weChatAnswers(BaseResp resp) throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        MMessageActV2.Args args = new MMessageActV2.Args();
        args.targetPkgName = app.getPackageName();
        args.content = "weixin://sendresp?appid=" + AppApplication.WX_APP_ID;
        args.bundle = new Bundle();
        resp.toBundle(args.bundle);
        MMessageActV2.send(new ContextWrapper(app) {
            @Override
            public String getPackageName() {
                return "com.tencent.mm";
            }
        }, args);
        Intent answer = shadowOf(app).getNextStartedActivity();
        answer.putExtra("wx_token_key", "com.tencent.mm.openapi.token");
        open(answer);
    }

    /** The texts of the visible TextViews under view, in layout order. */
    public static List<String> visibleTexts(View view) {
        List<String> texts = new ArrayList<>();
        collectTexts(view, texts);
        return texts;
    }

    private static void collectTexts(View view, List<String> texts) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            texts.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collectTexts(((ViewGroup) view).getChildAt(i), texts);
            }
        }
    }

    /** A record of the server's state, as JSON, for comparing with what a screen shows. */
    public String json(Object value) {
        return new Gson().toJson(value);
    }

    public Map<String, Object> user(String uid) {
        return server.state.userById(uid);
    }
}
