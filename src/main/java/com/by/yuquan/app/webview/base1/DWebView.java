package com.by.yuquan.app.webview.base1;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.webkit.JavascriptInterface;

import com.tencent.smtt.sdk.WebView;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.json.JSONTokener;

import java.lang.reflect.Method;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;

/**
 * The X5 web view of the H5 screens, with a JavaScript bridge.
 * <p>
 * Page to native: {@code _bridge.call(method, json)}, json {"data": args, "id": callbackId}. The
 * method is "name" on the object added under namespace "", or "namespace.name". A public method
 * marked @JavascriptInterface is called: {@code (Object args, CompletionHandler)} on the main
 * thread, its answer going to the page's {@code _bridgeReturn(id, value)}; else {@code (Object args)}
 * at once, its return value in the reply {"code":0,"data":value}. An unknown method gets
 * {"code":-1}.
 * <p>
 * Native to page: callHandler runs the page's {@code _bridgeHandle(name, args, id)}, and the page
 * answers through {@code _bridge.returnValue(id, value)}. Values travel as JSON text.
 */
public class DWebView extends WebView {
    private final Map<String, Object> objects = new HashMap<>();
    private final Map<Integer, OnReturnValue> returnValues = new HashMap<>();
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private int lastCallId;

    public DWebView(Context context) {
        super(context);
        init();
    }

    public DWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    private void init() {
        getSettings().setJavaScriptEnabled(true);
        getSettings().setDomStorageEnabled(true);
        addJavascriptInterface(new Bridge(), "_bridge");
    }

    public void addJavascriptObject(Object object, String namespace) {
        objects.put(namespace == null ? "" : namespace, object);
    }

    public <T> void callHandler(String method, Object[] args, OnReturnValue<T> handler) {
        int id = ++lastCallId;
        returnValues.put(id, handler);
        run("window._bridgeHandle&&_bridgeHandle(" + JSONObject.quote(method) + "," + new JSONArray(Arrays.asList(args)) + "," + id + ")");
    }

    private void run(final String script) {
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                evaluateJavascript(script, null);
            }
        });
    }

    private static String toJson(Object value) {
        return value instanceof String ? JSONObject.quote((String) value) : String.valueOf(JSONObject.wrap(value));
    }

    /** The public @JavascriptInterface method name(types) of object, or null. */
    private static Method find(Object object, String name, Class<?>... types) {
        if (object == null) {
            return null;
        }
        try {
            Method method = object.getClass().getMethod(name, types);
            method.setAccessible(true);
            return method.isAnnotationPresent(JavascriptInterface.class) ? method : null;
        } catch (NoSuchMethodException e) {
            return null;
        }
    }

    private static Object invoke(Method method, Object object, Object... args) {
        try {
            return method.invoke(object, args);
        } catch (ReflectiveOperationException e) {
            throw new RuntimeException(e);
        }
    }

    /** The entry points that the page calls. */
    class Bridge {

        @JavascriptInterface
        public String call(String method, String json) throws JSONException {
            JSONObject message = new JSONObject(json);
            final Object args = message.isNull("data") ? null : message.get("data");
            final int id = message.optInt("id");
            int dot = method.lastIndexOf('.');
            final Object object = objects.get(dot < 0 ? "" : method.substring(0, dot));
            String name = method.substring(dot + 1);
            final Method async = find(object, name, Object.class, CompletionHandler.class);
            if (async != null) {
                mainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        invoke(async, object, args, new CompletionHandler<Object>() {
                            @Override
                            public void complete(Object retValue) {
                                DWebView.this.run("window._bridgeReturn&&_bridgeReturn(" + id + "," + toJson(retValue) + ")");
                            }
                        });
                    }
                });
                return "{\"code\":0}";
            }
            Method sync = find(object, name, Object.class);
            if (sync == null) {
                return new JSONObject().put("code", -1).put("msg", "no method " + method).toString();
            }
            return new JSONObject().put("code", 0).put("data", invoke(sync, object, args)).toString();
        }

        @JavascriptInterface
        public void returnValue(final int id, final String value) {
            mainHandler.post(new Runnable() {
                @Override
                @SuppressWarnings("unchecked")
                public void run() {
                    OnReturnValue handler = returnValues.remove(id);
                    if (handler != null) {
                        try {
                            Object result = new JSONTokener(value).nextValue();
                            handler.onValue(result == JSONObject.NULL ? null : result);
                        } catch (JSONException e) {
                            handler.onValue(value);
                        }
                    }
                }
            });
        }
    }
}
