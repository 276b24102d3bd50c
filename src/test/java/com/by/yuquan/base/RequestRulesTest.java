/*
 * Checks, against the test server, the rules that requests of ConfigService and of both
 * com.tencent.qcloud.tim BaseServiceImp copies keep. These are the session, device and HmacMD5
 * signature headers, the per-sender handling of server codes, GET query values, failure messages
 * read later on the main thread, answers that are not JSON, a missing listener, offline sends, and
 * a single failure for the goods share. Each test registers an answer with server.on and sends
 * through a sender. It then waits with idleUntil or idleFor and checks what the listener recorded.
 */
package com.by.yuquan.base;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Handler;
import android.os.Looper;

import com.by.yuquan.app.AppTestCase;
import com.by.yuquan.app.service.ConfigService;
import com.by.yuquan.app.service.GoodService;
import com.by.yuquan.base.liftful.OnLoadListener;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowToast;

import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.concurrent.atomic.AtomicReference;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

import standin.Reply;

/**
 * The rules every request rests on: HttpUitl's headers and signature, and how the senders of
 * BaseServiceImp turn the server's codes into success or fail.
 */
public class RequestRulesTest extends AppTestCase {

    /** What a listener was called with: "success", "fail" or nothing. */
    private static class Outcome implements OnLoadListener<HashMap> {
        /**
         * Null means the listener was not called. A later call overwrites an earlier one, so only
         * the last outcome shows.
         */
        final AtomicReference<String> result = new AtomicReference<>();

        public void success(HashMap map) {
            result.set("success");
        }

        public void fail(HashMap map) {
            result.set("fail");
        }
    }

    private ConfigService service() {
        return ConfigService.getInstance(RuntimeEnvironment.getApplication());
    }

    private String url(String path) {
        return Url.getInstance().BASEURL + path;
    }

    @Test
    public void requestsCarryTheSessionDeviceAndSignature() throws Exception {
        startApp();
        signIn("1002");
        AtomicReference<Map<String, String>> seen = new AtomicReference<>();
        // The handler copies the headers and the decoded "name" value while the request is live,
        // so the asserts can run afterwards.
        server.on("/api/probe", call -> {
            Map<String, String> headers = new HashMap<>();
            for (String name : new String[]{"token", "x-token", "version", "x-devicetype", "deviceId", "x-t", "x-sign"}) {
                headers.put(name, call.headers.getFirst(name));
            }
            headers.put("param", call.param("name"));
            seen.set(headers);
            return Reply.ok(Reply.map());
        });
        HashMap<String, String> params = new HashMap<>();
        // The value holds a space, an ampersand and non-ASCII characters, so any error in encoding
        // or decoding would change it.
        params.put("name", "鱼 券&1");
        Outcome outcome = new Outcome();
        service().call(url("/api/probe"), params, outcome);
        idleUntil("the answer", () -> outcome.result.get() != null);

        Map<String, String> headers = seen.get();
        // signIn("1002") gives the session token "tk-seed-1002", which goes out as both token and
        // x-token.
        assertEquals("tk-seed-1002", headers.get("token"));
        assertEquals("tk-seed-1002", headers.get("x-token"));
        assertEquals("367", headers.get("version"));
        assertEquals("android", headers.get("x-devicetype"));
        assertEquals("robolectric-device-1", headers.get("deviceId"));
        assertEquals("鱼 券&1", headers.get("param"));
        long sent = Long.parseLong(headers.get("x-t"));
        // x-t is in seconds since the epoch; up to 60 s of drift from the test's clock is allowed.
        assertTrue(Math.abs(System.currentTimeMillis() / 1000 - sent) < 60);
        // Recomputes x-sign as HmacMD5, keyed with "1001", over token@android@x-t@deviceId in
        // lowercase hex.
        Mac mac = Mac.getInstance("HmacMD5");
        mac.init(new SecretKeySpec("1001".getBytes("UTF-8"), "HmacMD5"));
        StringBuilder expected = new StringBuilder();
        for (byte b : mac.doFinal(("tk-seed-1002@android@" + sent + "@robolectric-device-1").getBytes("ASCII"))) {
            // "& 0xff" stops negative bytes from sign-extending, and %02x pads to two digits. The
            // byte -1 gives "ff" and the byte 10 gives "0a".
            expected.append(String.format("%02x", b & 0xff));
        }
        assertEquals(expected.toString(), headers.get("x-sign"));
    }

    /** Sends through sender to an endpoint that answers code; checks the listener's result. */
    private void expect(String expected, String sender, int code) throws Exception {
        // /api/code fails with the given code and a message that names it.
        server.on("/api/code", call -> Reply.fail(code, "服务器说" + code));
        Outcome outcome = new Outcome();
        HashMap<String, String> params = new HashMap<>();
        // Any sender name other than call and callAsToken goes to callGet.
        if ("call".equals(sender)) {
            service().call(url("/api/code"), params, outcome);
        } else if ("callAsToken".equals(sender)) {
            service().callAsToken(url("/api/code"), params, outcome);
        } else {
            service().callGet(url("/api/code"), params, outcome);
        }
        // Null means the listener must stay silent. There is nothing to wait until, so the test
        // idles a fixed 1000 ms and then checks the result is still null.
        if (expected == null) {
            idleFor(1000);
        } else {
            idleUntil(sender + " " + code, () -> outcome.result.get() != null);
        }
        assertEquals(sender + " " + code, expected, outcome.result.get());
    }

    @Test
    public void sendersTurnCodesIntoSuccessOrFail() throws Exception {
        startApp();
        expect("success", "call", 0);
        expect("success", "callAsToken", 0);
        expect("success", "callGet", 0);

        // Code 2 is a success to call but a failure to callAsToken.
        expect("success", "call", 2);
        expect("fail", "callAsToken", 2);

        expect("fail", "call", 1);
        // On call, code 1 also shows the server's message as a toast.
        idleUntil("the toast", () -> "服务器说1".equals(ShadowToast.getTextOfLatestToast()));
        expect("fail", "callAsToken", 1);

        expect("fail", "call", 403);
        expect("fail", "callAsToken", 403);

        // 412 is an error to call, and no answer at all to callAsToken and callGet.
        expect("fail", "call", 412);
        expect(null, "callAsToken", 412);
        expect(null, "callGet", 412);
    }

    @Test
    public void getQueryValuesReachTheServerAsGiven() throws Exception {
        startApp();
        AtomicReference<String> seen = new AtomicReference<>();
        server.on("/api/probe", call -> {
            // Both values are joined with "|" so a single string compare checks them.
            seen.set(call.param("name") + "|" + call.param("back"));
            return Reply.ok(Reply.map());
        });
        HashMap<String, String> params = new HashMap<>();
        params.put("name", "鱼 券&1+2");
        // back is a URL with its own "?", "&" and "=", so it must reach the server as one value.
        params.put("back", url("/h5/?a=1&b=2"));
        for (String sender : new String[]{"callGet", "callGetAsToken"}) {
            // Cleared so a value seen for the first sender cannot pass the check for the second.
            seen.set(null);
            Outcome outcome = new Outcome();
            if ("callGet".equals(sender)) {
                service().callGet(url("/api/probe"), params, outcome);
            } else {
                service().callGetAsToken(url("/api/probe"), params, outcome);
            }
            idleUntil(sender, () -> outcome.result.get() != null);
            assertEquals(sender, "鱼 券&1+2|" + url("/h5/?a=1&b=2"), seen.get());
        }
    }

    /** One sender of one of the three BaseServiceImp copies. */
    private interface Sender {
        /**
         * This is the shape shared by all the senders, so their method references can run in one
         * loop.
         */
        void send(String url, HashMap<String, String> params, OnLoadListener<HashMap> listener);
    }

    private com.tencent.qcloud.tim.demo.service.BaseServiceImp demo() {
        // The empty braces make an anonymous subclass, so an instance can be made even if the
        // class is abstract.
        return new com.tencent.qcloud.tim.demo.service.BaseServiceImp(RuntimeEnvironment.getApplication()) {
        };
    }

    private com.tencent.qcloud.tim.uikit.service.BaseServiceImp uikit() {
        return new com.tencent.qcloud.tim.uikit.service.BaseServiceImp(RuntimeEnvironment.getApplication()) {
        };
    }

    /**
     * /api/said reads this "code" value to choose its failure code.
     */
    private static HashMap<String, String> code(String code) {
        HashMap<String, String> params = new HashMap<>();
        params.put("code", code);
        return params;
    }

    @Test
    public void aFailureReadOnTheMainThreadStillHoldsTheServersMessage() throws Exception {
        startApp();
        server.on("/api/said", call -> Reply.fail(Integer.parseInt(call.param("code")), "服务器说" + call.param("code")));
        Map<String, Sender> senders = new LinkedHashMap<>();
        senders.put("call", service()::call);
        senders.put("callGetAsToken", service()::callGetAsToken);
        senders.put("demo call", demo()::call);
        senders.put("demo callGetAsToken", demo()::callGetAsToken);
        senders.put("uikit call", uikit()::call);
        senders.put("uikit callGetAsToken", uikit()::callGetAsToken);
        for (Map.Entry<String, Sender> sender : senders.entrySet()) {
            for (String code : new String[]{"1", "5"}) {
                AtomicReference<String> shown = new AtomicReference<>();
                Handler main = new Handler(Looper.getMainLooper());
                // The listener posts to the main looper, so the map's "msg" is read later on the
                // main thread. It must still hold the server's message at that point.
                sender.getValue().send(url("/api/said"), code(code), new OnLoadListener<HashMap>() {
                    public void success(HashMap map) {
                        main.post(() -> shown.set("success"));
                    }

                    public void fail(HashMap map) {
                        main.post(() -> shown.set(String.valueOf(map.get("msg"))));
                    }
                });
                idleUntil(sender.getKey() + " " + code, () -> shown.get() != null);
                assertEquals(sender.getKey() + " " + code, "服务器说" + code, shown.get());
            }
        }
    }

    @Test
    public void everySenderTellsItsListenerOfAnAnswerThatIsNoObject() throws Exception {
        startApp();
        // The body is HTML, not a JSON object, and every sender must still call its listener with
        // fail.
        server.on("/api/page", call -> Reply.text("text/html; charset=utf-8", "<html>维护中</html>"));
        Map<String, Sender> senders = new LinkedHashMap<>();
        senders.put("callGet", service()::callGet);
        senders.put("callAsTokenNoToast", service()::callAsTokenNoToast);
        senders.put("demo callGet", demo()::callGet);
        senders.put("demo callAsTokenNoToast", demo()::callAsTokenNoToast);
        senders.put("uikit callGet", uikit()::callGet);
        senders.put("uikit callAsTokenNoToast", uikit()::callAsTokenNoToast);
        for (Map.Entry<String, Sender> sender : senders.entrySet()) {
            Outcome outcome = new Outcome();
            sender.getValue().send(url("/api/page"), new HashMap<>(), outcome);
            idleUntil(sender.getKey(), () -> outcome.result.get() != null);
            assertEquals(sender.getKey(), "fail", outcome.result.get());
        }
    }

    @Test
    public void callNoToastTakesAFailureWithNoListener() throws Exception {
        startApp();
        AtomicInteger answered = new AtomicInteger();
        server.on("/api/said", call -> {
            answered.incrementAndGet();
            return Reply.fail(1, "服务器说1");
        });
        server.on("/api/down", call -> {
            answered.incrementAndGet();
            return Reply.status(500, "text/plain", "down");
        });
        List<Throwable> crashes = new CopyOnWriteArrayList<>();
        Thread.UncaughtExceptionHandler before = Thread.getDefaultUncaughtExceptionHandler();
        // Exceptions that no thread catches land in crashes instead of ending the run. The old
        // handler is restored in finally so other tests keep it.
        Thread.setDefaultUncaughtExceptionHandler((thread, e) -> crashes.add(e));
        try {
            for (Sender sender : new Sender[]{service()::callNoToast, demo()::callNoToast, uikit()::callNoToast}) {
                sender.send(url("/api/said"), new HashMap<>(), null);
                sender.send(url("/api/down"), new HashMap<>(), null);
            }
            // Three senders each send to two endpoints, giving six requests. The extra 500 ms lets
            // a late crash from handling an answer show.
            idleUntil("the answers", () -> answered.get() == 6);
            idleFor(500);
        } finally {
            Thread.setDefaultUncaughtExceptionHandler(before);
        }
        // An empty list prints as "[]", and a failure shows the crashes in the message.
        assertEquals("[]", crashes.toString());
    }

    @Test
    public void offlineEverySenderTellsItsListenerOfTheFailure() throws Exception {
        startApp();
        ConnectivityManager connectivity = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        for (NetworkInfo network : connectivity.getAllNetworkInfo()) {
            // Every network the manager reports is marked disconnected.
            shadowOf(connectivity).setNetworkInfo(network.getType(), ShadowNetworkInfo.newInstance(
                    NetworkInfo.DetailedState.DISCONNECTED, network.getType(), 0, true, NetworkInfo.State.DISCONNECTED));
        }
        Map<String, Sender> senders = new LinkedHashMap<>();
        senders.put("callNoToast", service()::callNoToast);
        senders.put("callAsTokenNoToast", service()::callAsTokenNoToast);
        senders.put("demo callNoToast", demo()::callNoToast);
        senders.put("demo callAsTokenNoToast", demo()::callAsTokenNoToast);
        senders.put("uikit callNoToast", uikit()::callNoToast);
        senders.put("uikit callAsTokenNoToast", uikit()::callAsTokenNoToast);
        for (Map.Entry<String, Sender> sender : senders.entrySet()) {
            Outcome outcome = new Outcome();
            sender.getValue().send(url("/api/said"), new HashMap<>(), outcome);
            // There is no idle before this check, so the offline failure must reach the listener
            // before send returns.
            assertEquals(sender.getKey(), "fail", outcome.result.get());
        }
        // A sender may be given no listener.
        service().callBackAll(url("/api/said"), new HashMap<>(), null);
        demo().callBackAll(url("/api/said"), new HashMap<>(), null);
        uikit().callBackAll(url("/api/said"), new HashMap<>(), null);
    }

    @Test
    public void theGoodsShareTellsItsFailureOnce() throws Exception {
        startApp();
        signIn("1002");
        AtomicInteger fails = new AtomicInteger();
        // No such goods exists, so the server answers a failure.
        GoodService.getInstance(RuntimeEnvironment.getApplication()).getGoodsShare("no-such-goods", new OnLoadListener<HashMap>() {
            public void success(HashMap map) {
            }

            public void fail(HashMap map) {
                fails.incrementAndGet();
            }
        });
        idleUntil("the answer", () -> fails.get() > 0);
        // After the first fail, 500 ms more idle lets a second call to fail show up before the
        // count is checked.
        idleFor(500);
        assertEquals(1, fails.get());
    }
}
