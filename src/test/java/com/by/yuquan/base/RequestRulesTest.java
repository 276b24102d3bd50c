package com.by.yuquan.base;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.by.yuquan.app.AppTestCase;
import com.by.yuquan.app.service.ConfigService;
import com.by.yuquan.base.liftful.OnLoadListener;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.HashMap;
import java.util.Map;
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
        params.put("name", "鱼 券&1");
        Outcome outcome = new Outcome();
        service().call(url("/api/probe"), params, outcome);
        idleUntil("the answer", () -> outcome.result.get() != null);

        Map<String, String> headers = seen.get();
        assertEquals("tk-seed-1002", headers.get("token"));
        assertEquals("tk-seed-1002", headers.get("x-token"));
        assertEquals("367", headers.get("version"));
        assertEquals("android", headers.get("x-devicetype"));
        assertEquals("robolectric-device-1", headers.get("deviceId"));
        assertEquals("鱼 券&1", headers.get("param"));
        long sent = Long.parseLong(headers.get("x-t"));
        assertTrue(Math.abs(System.currentTimeMillis() / 1000 - sent) < 60);
        Mac mac = Mac.getInstance("HmacMD5");
        mac.init(new SecretKeySpec("1001".getBytes("UTF-8"), "HmacMD5"));
        StringBuilder expected = new StringBuilder();
        for (byte b : mac.doFinal(("tk-seed-1002@android@" + sent + "@robolectric-device-1").getBytes("ASCII"))) {
            expected.append(String.format("%02x", b & 0xff));
        }
        assertEquals(expected.toString(), headers.get("x-sign"));
    }

    /** Sends through sender to an endpoint that answers code; checks the listener's result. */
    private void expect(String expected, String sender, int code) throws Exception {
        server.on("/api/code", call -> Reply.fail(code, "服务器说" + code));
        Outcome outcome = new Outcome();
        HashMap<String, String> params = new HashMap<>();
        if ("call".equals(sender)) {
            service().call(url("/api/code"), params, outcome);
        } else if ("callAsToken".equals(sender)) {
            service().callAsToken(url("/api/code"), params, outcome);
        } else {
            service().callGet(url("/api/code"), params, outcome);
        }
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

        expect("success", "call", 2);
        expect("fail", "callAsToken", 2);

        expect("fail", "call", 1);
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
            seen.set(call.param("name") + "|" + call.param("back"));
            return Reply.ok(Reply.map());
        });
        HashMap<String, String> params = new HashMap<>();
        params.put("name", "鱼 券&1+2");
        params.put("back", url("/h5/?a=1&b=2"));
        for (String sender : new String[]{"callGet", "callGetAsToken"}) {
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
}
