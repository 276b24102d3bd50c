/*
 * Abstract base for services that send HTTP requests through HttpUitl and pass the reply, parsed
 * into a HashMap, to an OnLoadListener through success or fail. Most request methods first copy
 * the stored "TOKEN" preference into the static HttpUitl.TOKEN and then check connectivity with
 * isNetworkAvalible. They differ in HTTP verb, in which reply "code" values count as success, and
 * in which map fail receives. Visible feedback goes through the shared handler:
 * SUCCESS_NET_ERROR_STATE shows the reply's "msg" as a toast and NOT_NET shows a fixed connection
 * message, while the other message codes inherited from BaseService are posted but cause no action
 * in its callback. The startTime field is shared by every request on an instance and only feeds
 * the elapsed-time logs.
 */
package com.by.live.bylivesdk.service;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;

import com.by.yuquan.base.HttpUitl;
import com.by.yuquan.base.JsonUtils;
import com.by.yuquan.base.SharedPreferencesUtils;
import com.by.yuquan.base.ToastUtils;
import com.by.yuquan.base.Url;
import com.by.yuquan.base.liftful.OnLoadListener;

import java.io.IOException;
import java.util.HashMap;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

public abstract class BaseServiceImp implements BaseService {
    /**
     * Every request method in this class logs under this tag, whatever the concrete service is.
     */
    public static final String TAG = "LoginService";
    /**
     * Used by each request to read the "TOKEN" preference and to check connectivity; setContext
     * replaces it, but toasts from handler keep using the context passed to the constructor, which
     * the callback captured.
     */
    public Context context;
    /**
     * Receives status messages from the request callbacks; only SUCCESS_NET_ERROR_STATE and
     * NOT_NET lead to visible output.
     */
    public Handler handler;
    /**
     * Set at the start of call, callNoToast, callGetAsToken, callGet and callAsToken and read in
     * their reply callbacks for the elapsed-time log; one field serves all requests on the
     * instance, so a later request resets it.
     */
    private Long startTime = 0L;

    /**
     * The Handler(Callback) constructor ties the handler to the Looper of the thread running this
     * constructor, so the service must be built on a thread that has one, usually the main thread;
     * messages posted from the network callbacks are handled there, and that is where the toasts
     * appear.
     */
    public BaseServiceImp(final Context context) {
        this.context = context;
        this.handler = new Handler(new Handler.Callback() {
            public boolean handleMessage(Message msg) {
                // Every branch returns false, so Handler falls through to its own handleMessage,
                // which a plain Handler leaves empty. FAIL_NET_STATE and USERDROPLINE_STATE reach
                // the default branch and cause no action here.
                switch (msg.what) {
                    case SUCCESS_NET_OK_STATE:
                        return false;
                    case SUCCESS_NET_ERROR_STATE:
                        // msg.obj should be a map of the reply; senders pass a copy because
                        // map.clear below empties whatever map arrives. When callGetAsToken or
                        // callGet send a null obj, map.get throws, the catch returns false and no
                        // toast appears.
                        HashMap map = (HashMap) msg.obj;
                        try {
                            // String.valueOf turns a missing "msg" into the text "null", which the
                            // check below rejects; surrounding double quote characters are
                            // stripped, so a msg of Bad input wrapped in quotes is shown as Bad
                            // input.
                            String errorMsg = String.valueOf(map.get("msg"));
                            errorMsg = errorMsg.replace("\"", "");
                            if (!TextUtils.isEmpty(errorMsg) && !"null".equals(errorMsg)) {
                                ToastUtils.showCenter(context, errorMsg);
                            }
                            // Clearing empties the exact map sent in the message, so a map that
                            // was also handed to a listener would lose its contents.
                            map.clear();
                            map = null;
                            System.gc();
                            return false;
                        } catch (Exception e) {
                            return false;
                        }
                    case NOT_NET:
                        // Fixed connection message; the request methods post NOT_NET when
                        // isNetworkAvalible returns false.
                        ToastUtils.showCenter(context, "网络异常，请检查网络连接");
                        return false;
                    default:
                        return false;
                }
            }
        });
    }

    /**
     * Affects later token reads and connectivity checks only; the handler's toasts still use the
     * constructor's context.
     */
    public void setContext(Context context) {
        this.context = context;
    }

    /**
     * POST whose reply counts as success when its "code" is 0 or 2; every other code calls fail,
     * and apart from 403 and the ANNOUNCEMENT case the reply's "msg" is also shown as a toast.
     * Example: a reply {"code":1,"msg":"x"} on an ordinary url toasts x and calls fail with the
     * parsed map.
     */
    public void call(final String url, HashMap<String, String> params, final OnLoadListener<HashMap> servicecallback) {
        // The token is refreshed from preferences before every request, so a token saved after
        // login is used by the next call; HttpUitl.TOKEN is static and therefore shared by all
        // service instances.
        HttpUitl.TOKEN = String.valueOf(SharedPreferencesUtils.get(this.context, "TOKEN", ""));
        this.startTime = System.currentTimeMillis();
        if (isNetworkAvalible(this.context)) {
            HttpUitl.post(url, params, new Callback() {
                public void onFailure(Call call, IOException e) {
                    // onFailure covers requests that got no reply at all; the listener gets a map
                    // holding the Integer code 404, and FAIL_NET_STATE has no effect in the
                    // handler.
                    handler.sendEmptyMessage(FAIL_NET_STATE);
                    if (servicecallback != null) {
                        HashMap resultMap = new HashMap();
                        resultMap.put("code", 404);
                        servicecallback.fail(resultMap);
                    }
                    Log.e(TAG, "==============" + url);
                }

                public void onResponse(Call call, Response response) throws IOException {
                    Long endTime = System.currentTimeMillis();
                    Log.i(TAG, url + "==time=" + (endTime - startTime));
                    // A non-2xx status skips parsing and ends below with FAIL_NET_STATE and fail
                    // with an empty map.
                    if (response.isSuccessful()) {
                        // string() reads the whole body and can be consumed only once, so the text
                        // is kept for parsing and for the final log.
                        String resultString = response.body().string();
                        // A 2xx reply with an empty body returns without calling the listener.
                        if (!TextUtils.isEmpty(resultString)) {
                            try {
                                // A null result makes the first jsonObject.get throw, and a result
                                // that is not a HashMap fails the cast; both land in the catch,
                                // which calls fail with an empty map.
                                HashMap jsonObject = (HashMap) JsonUtils.stringToJsonObject(resultString);
                                Log.i(TAG, url + "json转换时间==time=" + (System.currentTimeMillis() - endTime));
                                // String.valueOf makes numeric and text codes compare alike, for
                                // example Integer 2 and "2" both give "2"; a missing code gives
                                // "null" and is treated as an error.
                                if (!"0".equals(String.valueOf(jsonObject.get("code"))) && !"2".equals(String.valueOf(jsonObject.get("code")))) {
                                    Message msg;
                                    // 403 posts USERDROPLINE_STATE with the map itself, not a
                                    // copy; the handler does not clear it for that message, so the
                                    // map given to fail stays intact.
                                    if ("403".equals(String.valueOf(jsonObject.get("code")))) {
                                        msg = new Message();
                                        msg.what = USERDROPLINE_STATE;
                                        msg.obj = jsonObject;
                                        handler.sendMessage(msg);
                                        if (servicecallback != null) {
                                            servicecallback.fail(jsonObject);
                                        }
                                    } else if ("1".equals(String.valueOf(jsonObject.get("code")))) {
                                        // For ANNOUNCEMENT with a listener, code 1 ends here with
                                        // fail(null): no toast and no result log. Without a
                                        // listener the flow continues and the toast is shown.
                                        if (Url.getInstance().ANNOUNCEMENT.equals(url) && servicecallback != null) {
                                            servicecallback.fail(null);
                                            return;
                                        }

                                        msg = new Message();
                                        msg.what = SUCCESS_NET_ERROR_STATE;
                                        // The toast gets its own copy because the handler clears
                                        // the map it receives; sending jsonObject would empty the
                                        // map given to fail.
                                        msg.obj = new HashMap(jsonObject);
                                        handler.sendMessage(msg);
                                        // Only a non-ANNOUNCEMENT url with a listener gets fail
                                        // here, since ANNOUNCEMENT with a listener already
                                        // returned above.
                                        if (!Url.getInstance().ANNOUNCEMENT.equals(url) && servicecallback != null) {
                                            servicecallback.fail(jsonObject);
                                        }
                                    } else {
                                        // Any other code, such as 500, is handled like code 1: a
                                        // toast from a copy, then fail with the original map.
                                        msg = new Message();
                                        msg.what = SUCCESS_NET_ERROR_STATE;
                                        msg.obj = new HashMap(jsonObject);
                                        handler.sendMessage(msg);
                                        if (servicecallback != null) {
                                            servicecallback.fail(jsonObject);
                                        }
                                    }
                                } else if (servicecallback != null) {
                                    // success runs before SUCCESS_NET_OK_STATE is posted; that
                                    // message has no effect in the handler.
                                    servicecallback.success(jsonObject);
                                    handler.sendEmptyMessage(SUCCESS_NET_OK_STATE);
                                }
                            } catch (Exception e) {
                                // After logging the raw text and url, the listener gets an empty
                                // map, the same as for a non-2xx status, so the map alone does not
                                // tell the two cases apart.
                                Log.e(TAG, "---------------json转换异常：" + resultString);
                                Log.e(TAG, "==============" + url);
                                if (servicecallback != null) {
                                    servicecallback.fail(new HashMap());
                                }
                            }
                            // Reached for every non-empty body except the ANNOUNCEMENT early
                            // return.
                            Log.i(TAG, url + "请求结果：" + resultString);
                            System.gc();
                            return;
                        }
                        return;
                    }
                    // Reached only for a non-2xx status.
                    handler.sendEmptyMessage(FAIL_NET_STATE);
                    if (servicecallback != null) {
                        servicecallback.fail(new HashMap());
                    }
                    Log.e(TAG, "==============" + url);
                }
            });
            return;
        }
        // No connection: NOT_NET shows the connection toast, and the listener gets code 404, the
        // same value onFailure uses.
        this.handler.sendEmptyMessage(NOT_NET);
        if (servicecallback != null) {
            HashMap resultMap = new HashMap();
            resultMap.put("code", 404);
            servicecallback.fail(resultMap);
        }
    }

    /**
     * call on the address url followed by urlSuffix (a last path part such as the SMS type).
     */
    public void call(final String url, String urlSuffix, HashMap<String, String> params, final OnLoadListener<HashMap> servicecallback) {
        // Plain concatenation with no separator added; the null check keeps a null suffix from
        // appending the text "null" to the address.
        call(url + (urlSuffix == null ? "" : urlSuffix), params, servicecallback);
    }


    /**
     * Like call but never toasts the reply's "msg": codes 0 and 2 go to success, 403 posts
     * USERDROPLINE_STATE, and every other code only calls fail with the parsed map. Transport
     * failures still post FAIL_NET_STATE as call does.
     */
    public void callNoToast(final String url, HashMap<String, String> params, final OnLoadListener<HashMap> servicecallback) {
        HttpUitl.TOKEN = String.valueOf(SharedPreferencesUtils.get(this.context, "TOKEN", ""));
        this.startTime = System.currentTimeMillis();
        if (isNetworkAvalible(this.context)) {
            HttpUitl.post(url, params, new Callback() {


                public void onFailure(Call call, IOException e) {
                    handler.sendEmptyMessage(FAIL_NET_STATE);
                    if (servicecallback != null) {
                        HashMap resultMap = new HashMap();
                        resultMap.put("code", 404);
                        servicecallback.fail(resultMap);
                    }
                    Log.e(TAG, "==============" + url);
                }

                public void onResponse(Call call, Response response) throws IOException {
                    if (response.isSuccessful()) {
                        // Elapsed time is logged only for a 2xx status here, whereas call logs it
                        // for every reply.
                        Long endTime = System.currentTimeMillis();
                        Log.i(TAG, url + "==time=" + (endTime - startTime));
                        String resultString = response.body().string();
                        // As in call, a 2xx reply with an empty body returns without notifying the
                        // listener.
                        if (!TextUtils.isEmpty(resultString)) {
                            try {
                                HashMap jsonObject = (HashMap) JsonUtils.stringToJsonObject(resultString);
                                // Same normalization by String.valueOf, so Integer 0 and "0" both
                                // match.
                                if ("0".equals(String.valueOf(jsonObject.get("code"))) || "2".equals(String.valueOf(jsonObject.get("code")))) {
                                    if (servicecallback != null) {
                                        servicecallback.success(jsonObject);
                                        handler.sendEmptyMessage(SUCCESS_NET_OK_STATE);
                                    }
                                } else if ("403".equals(String.valueOf(jsonObject.get("code")))) {
                                    Message msg = new Message();
                                    msg.what = USERDROPLINE_STATE;
                                    msg.obj = jsonObject;
                                    handler.sendMessage(msg);
                                    if (servicecallback != null) {
                                        servicecallback.fail(jsonObject);
                                    }
                                } else if (servicecallback != null) {
                                    servicecallback.fail(jsonObject);
                                }
                            } catch (Exception e) {
                                // Parse failures, including a null parse result failing at get,
                                // end in fail with an empty map.
                                Log.e(TAG, "---------------json转换异常：" + resultString);
                                Log.e(TAG, "==============" + url);
                                if (servicecallback != null) {
                                    servicecallback.fail(new HashMap());
                                }
                            }
                            Log.i(TAG, url + "请求结果：" + resultString);
                            return;
                        }
                        return;
                    }
                    // Non-2xx status: FAIL_NET_STATE and an empty map.
                    handler.sendEmptyMessage(FAIL_NET_STATE);
                    if (servicecallback != null) {
                        servicecallback.fail(new HashMap());
                    }
                    Log.e(TAG, "==============" + url);
                }
            });
            return;
        }
        // With no connection the listener gets "code" 404, as in call.
        this.handler.sendEmptyMessage(NOT_NET);
        if (servicecallback != null) {
            HashMap resultMap = new HashMap();
            resultMap.put("code", 404);
            servicecallback.fail(resultMap);
        }
    }

    /**
     * Plain POST that hands back the parsed reply whatever its "code", posts nothing to the
     * handler and never touches startTime. Failures carry text codes: "2" for a transport failure,
     * "1" for a non-2xx status or no connection.
     */
    public void requestNetData(final String url, HashMap<String, String> params, final OnLoadListener<HashMap> servicecallback) {
        HttpUitl.TOKEN = String.valueOf(SharedPreferencesUtils.get(this.context, "TOKEN", ""));
        if (isNetworkAvalible(this.context)) {
            HttpUitl.post(url, params, new Callback() {


                public void onFailure(Call call, IOException e) {
                    HashMap<String, String> failMap = new HashMap();
                    failMap.put("code", "2");
                    if (servicecallback != null) {
                        servicecallback.fail(failMap);
                    }
                }

                public void onResponse(Call call, Response response) throws IOException {
                    if (response.isSuccessful()) {
                        String resultString = response.body().string();
                        // Not wrapped in try, unlike call; a result that is not a HashMap makes
                        // the cast throw out of onResponse before the listener is reached, and a
                        // null result is passed to success as it is.
                        HashMap jsonObject = (HashMap) JsonUtils.stringToJsonObject(resultString);
                        if (servicecallback != null) {
                            servicecallback.success(jsonObject);
                        }
                        Log.i(TAG, url + "请求结果：" + resultString);
                        return;
                    }
                    HashMap<String, String> failMap = new HashMap();
                    failMap.put("code", "1");
                    if (servicecallback != null) {
                        servicecallback.fail(failMap);
                    }
                }
            });
            return;
        }
        // No NOT_NET is posted, so no toast appears; only the listener learns of the missing
        // connection, through code "1".
        HashMap<String, String> failMap = new HashMap();
        failMap.put("code", "1");
        if (servicecallback != null) {
            servicecallback.fail(failMap);
        }
    }

    /**
     * POST that, like requestNetData, gives success any 2xx reply regardless of its "code", but it
     * also posts handler messages, reports transport failures with Integer 404 and reports a
     * non-2xx status with text "1".
     */
    public void callBackAll(final String url, HashMap<String, String> params, final OnLoadListener<HashMap> servicecallback) {
        HttpUitl.TOKEN = String.valueOf(SharedPreferencesUtils.get(this.context, "TOKEN", ""));
        if (isNetworkAvalible(this.context)) {
            HttpUitl.post(url, params, new Callback() {

                public void onFailure(Call call, IOException e) {
                    handler.sendEmptyMessage(FAIL_NET_STATE);
                    if (servicecallback != null) {
                        HashMap resultMap = new HashMap();
                        resultMap.put("code", 404);
                        servicecallback.fail(resultMap);
                    }
                    Log.i(TAG, url + "请求失败：" + url);
                }

                public void onResponse(Call call, Response response) throws IOException {
                    // The body is read before the status check so the error body can be logged at
                    // the end of the failure path.
                    String resultString = response.body().string();
                    if (response.isSuccessful()) {
                        HashMap jsonObject = (HashMap) JsonUtils.stringToJsonObject(resultString);
                        if (servicecallback != null) {
                            servicecallback.success(jsonObject);
                            // SUCCESS_NET_OK_STATE is posted only when a listener exists.
                            handler.sendEmptyMessage(SUCCESS_NET_OK_STATE);
                        }
                        Log.i(TAG, url + "请求结果：" + resultString);
                        return;
                    }
                    // Non-2xx: the listener gets code "1"; both messages posted after it cause no
                    // action in the handler.
                    HashMap<String, String> failMap = new HashMap();
                    failMap.put("code", "1");
                    if (servicecallback != null) {
                        servicecallback.fail(failMap);
                        handler.sendEmptyMessage(SUCCESS_NET_OK_STATE);
                    }
                    handler.sendEmptyMessage(FAIL_NET_STATE);
                    Log.e(TAG, "=====请求失败=========" + url + "------" + resultString);
                }
            });
            return;
        }
        // No NOT_NET here either; the listener gets code "1", the same as for a non-2xx status.
        HashMap<String, String> failMap = new HashMap();
        failMap.put("code", "1");
        if (servicecallback != null) {
            servicecallback.fail(failMap);
        }
    }

    /**
     * GET through HttpUitl.getastoken: code 0 succeeds, 403 posts USERDROPLINE_STATE and passes
     * the map to fail, 412 is dropped without notifying the listener, and any other code or a null
     * parse posts SUCCESS_NET_ERROR_STATE and calls fail with the parsed value. Without a
     * connection the listener gets code 400, unlike the 404 used by call.
     */
    public void callGetAsToken(final String url, HashMap<String, String> params, final OnLoadListener<HashMap> servicecallback) {
        this.startTime = System.currentTimeMillis();
        HttpUitl.TOKEN = String.valueOf(SharedPreferencesUtils.get(this.context, "TOKEN", ""));
        if (isNetworkAvalible(this.context)) {
            HttpUitl.getastoken(url, params, new Callback() {

                public void onFailure(Call call, IOException e) {
                    handler.sendEmptyMessage(FAIL_NET_STATE);
                    if (servicecallback != null) {
                        HashMap resultMap = new HashMap();
                        resultMap.put("code", 404);
                        servicecallback.fail(resultMap);
                    }
                }

                public void onResponse(Call call, Response response) throws IOException {
                    // Read before the status check, so both branches can log it at the end.
                    String resultString = response.body().string();
                    if (response.isSuccessful()) {
                        Log.i(TAG, url + "==time=" + (System.currentTimeMillis() - startTime));
                        // Unlike call there is no try; a result that is not a HashMap makes the
                        // cast throw out of onResponse.
                        HashMap jsonObject = (HashMap) JsonUtils.stringToJsonObject(resultString);
                        if (jsonObject != null && "0".equals(String.valueOf(jsonObject.get("code")))) {
                            if (servicecallback != null) {
                                servicecallback.success(jsonObject);
                                handler.sendEmptyMessage(SUCCESS_NET_OK_STATE);
                            }
                        } else if (jsonObject == null || !"403".equals(String.valueOf(jsonObject.get("code")))) {
                            // Any null map or any code other than 403 reaches this test, and 412
                            // is skipped. Trace for a null parse: the 0 test fails, the 403 test
                            // passes on jsonObject == null, this test passes too, so a message
                            // with a null obj is posted (the handler's catch swallows the
                            // exception, so no toast) and fail(null) is called.
                            if (jsonObject == null || !"412".equals(String.valueOf(jsonObject.get("code")))) {
                                Message msg = new Message();
                                msg.what = SUCCESS_NET_ERROR_STATE;
                                // A copy, because the handler clears the map it receives while
                                // fail gets the original.
                                msg.obj = jsonObject == null ? null : new HashMap(jsonObject);
                                handler.sendMessage(msg);
                                if (servicecallback != null) {
                                    servicecallback.fail(jsonObject);
                                }
                            }
                        } else {
                            Message msg = new Message();
                            msg.what = USERDROPLINE_STATE;
                            msg.obj = jsonObject;
                            handler.sendMessage(msg);
                            if (servicecallback != null) {
                                servicecallback.fail(jsonObject);
                            }
                        }
                        // Logged for 2xx replies, including code 412.
                        Log.i(TAG, url + "请求结果：" + resultString);
                    } else {
                        // Non-2xx: the listener gets Integer 404.
                        handler.sendEmptyMessage(FAIL_NET_STATE);
                        if (servicecallback != null) {
                            HashMap resultMap = new HashMap();
                            resultMap.put("code", 404);
                            servicecallback.fail(resultMap);
                        }
                    }
                    // Runs after either branch, so every reply is logged with its body at error
                    // level.
                    Log.e(TAG, "==============" + url + "------" + resultString);
                }
            });
            return;
        }
        // No connection: NOT_NET toast, fail with code 400, then the url is logged.
        this.handler.sendEmptyMessage(NOT_NET);
        if (servicecallback != null) {
            HashMap resultMap = new HashMap();
            resultMap.put("code", 400);
            servicecallback.fail(resultMap);
        }
        Log.e(TAG, "==============" + url);
    }

    /**
     * GET through HttpUitl.get that does not copy the stored token into HttpUitl.TOKEN, so the
     * static field keeps whatever the last token-refreshing method stored. Only code 0 passes the
     * parsed map, to success; failures get new maps: 403 gives Integer 403, other non-412 codes
     * and null parses give 201, 412 gives nothing, a non-2xx status gives 404 and no connection
     * 400.
     */
    public void callGet(final String url, HashMap<String, String> params, final OnLoadListener<HashMap> servicecallback) {
        this.startTime = System.currentTimeMillis();
        if (isNetworkAvalible(this.context)) {
            HttpUitl.get(url, params, new Callback() {
                public void onFailure(Call call, IOException e) {
                    handler.sendEmptyMessage(FAIL_NET_STATE);
                    if (servicecallback != null) {
                        HashMap resultMap = new HashMap();
                        resultMap.put("code", 404);
                        servicecallback.fail(resultMap);
                    }
                }

                public void onResponse(Call call, Response response) throws IOException {
                    if (response.isSuccessful()) {
                        Log.i(TAG, url + "==time=" + (System.currentTimeMillis() - startTime));
                        String resultString = response.body().string();
                        HashMap jsonObject = (HashMap) JsonUtils.stringToJsonObject(resultString);
                        if (jsonObject != null && "0".equals(String.valueOf(jsonObject.get("code")))) {
                            if (servicecallback != null) {
                                servicecallback.success(jsonObject);
                                handler.sendEmptyMessage(SUCCESS_NET_OK_STATE);
                            }
                        } else if (jsonObject != null && "403".equals(String.valueOf(jsonObject.get("code")))) {
                            // The server's map goes to the handler, which does not clear it for
                            // USERDROPLINE_STATE.
                            Message msg = new Message();
                            msg.what = USERDROPLINE_STATE;
                            msg.obj = jsonObject;
                            handler.sendMessage(msg);
                            if (servicecallback != null) {
                                // The listener gets a new map holding only code 403, not the
                                // server's reply.
                                HashMap resultMap = new HashMap();
                                resultMap.put("code", 403);
                                servicecallback.fail(resultMap);
                            }
                        } else if (jsonObject == null || !"412".equals(String.valueOf(jsonObject.get("code")))) {
                            // Any code other than 0, 403 and 412, or a null parse, reaches here.
                            Message msg = new Message();
                            msg.what = SUCCESS_NET_ERROR_STATE;
                            // The parsed map itself is sent, not a copy; the handler then clears
                            // it, which does not affect the listener because it gets a separate
                            // map with code 201. A null map means no toast.
                            msg.obj = jsonObject;
                            handler.sendMessage(msg);
                            if (servicecallback != null) {
                                HashMap resultMap = new HashMap();
                                resultMap.put("code", 201);
                                servicecallback.fail(resultMap);
                            }
                        }
                        Log.i(TAG, url + "请求结果：" + resultString);
                    } else {
                        handler.sendEmptyMessage(FAIL_NET_STATE);
                        if (servicecallback != null) {
                            HashMap resultMap = new HashMap();
                            resultMap.put("code", 404);
                            servicecallback.fail(resultMap);
                        }
                    }
                    // Logged after every reply at error level, without the body.
                    Log.e(TAG, "==============" + url);
                }
            });
            return;
        }
        this.handler.sendEmptyMessage(NOT_NET);
        if (servicecallback != null) {
            HashMap resultMap = new HashMap();
            resultMap.put("code", 400);
            servicecallback.fail(resultMap);
        }
    }

    /**
     * GET with an empty parameter map that skips JSON parsing: on 2xx the raw body text goes to
     * success under the key "data", whatever it contains, so a body of ok arrives as {data=ok}.
     * Errors use 404 for transport or status failures and 400 for no connection; no
     * SUCCESS_NET_OK_STATE is posted.
     */
    public void callGetAllToString(final String url, final OnLoadListener<HashMap> servicecallback) {
        HttpUitl.TOKEN = String.valueOf(SharedPreferencesUtils.get(this.context, "TOKEN", ""));
        if (isNetworkAvalible(this.context)) {
            HttpUitl.get(url, new HashMap<>(), new Callback() {


                public void onFailure(Call call, IOException e) {
                    handler.sendEmptyMessage(FAIL_NET_STATE);
                    if (servicecallback != null) {
                        HashMap resultMap = new HashMap();
                        resultMap.put("code", 404);
                        servicecallback.fail(resultMap);
                    }
                }

                public void onResponse(Call call, Response response) throws IOException {
                    if (response.isSuccessful()) {
                        String resultString = response.body().string();
                        if (servicecallback != null) {
                            HashMap resultMap = new HashMap();
                            resultMap.put("data", resultString);
                            servicecallback.success(resultMap);
                        }
                    } else {
                        handler.sendEmptyMessage(FAIL_NET_STATE);
                        if (servicecallback != null) {
                            HashMap resultMap = new HashMap();
                            resultMap.put("code", 404);
                            servicecallback.fail(resultMap);
                        }
                    }
                    // Logged for both 2xx and error statuses.
                    Log.e(TAG, "==============" + url);
                }
            });
            return;
        }
        this.handler.sendEmptyMessage(NOT_NET);
        if (servicecallback != null) {
            HashMap resultMap = new HashMap();
            resultMap.put("code", 400);
            servicecallback.fail(resultMap);
        }
    }


    /**
     * POST through HttpUitl.postAsToken with the most detailed routing: an unreadable body fails
     * with 404, a null parse gives fail(null), code 0 succeeds, 403 fails with Integer 403, 412 is
     * dropped, code 1 toasts and fails with a copy of the reply except on four addresses, and
     * other codes fail with a copy without a toast.
     */
    public void callAsToken(final String url, HashMap<String, String> params, final OnLoadListener<HashMap> servicecallback) {
        this.startTime = System.currentTimeMillis();
        HttpUitl.TOKEN = String.valueOf(SharedPreferencesUtils.get(this.context, "TOKEN", ""));
        if (isNetworkAvalible(this.context)) {
            HttpUitl.postAsToken(url, params, new Callback() {
                public void onFailure(Call call, IOException e) {
                    handler.sendEmptyMessage(FAIL_NET_STATE);
                    if (servicecallback != null) {
                        HashMap resultMap = new HashMap();
                        resultMap.put("code", 404);
                        servicecallback.fail(resultMap);
                    }
                }

                public void onResponse(Call call, Response response) throws IOException {
                    // Not assigned here; both branches assign it so the shared log line at the end
                    // compiles.
                    String resultString;
                    if (response.isSuccessful()) {
                        try {
                            // Guarded so an I/O error while reading the body still reaches the
                            // listener as 404, without posting FAIL_NET_STATE.
                            resultString = response.body().string();
                        } catch (Exception e) {
                            Log.i(TAG, url + "==接口数据返回失败=");
                            if (servicecallback != null) {
                                HashMap resultMap = new HashMap();
                                resultMap.put("code", 404);
                                servicecallback.fail(resultMap);
                            }
                            return;
                        }
                        HashMap jsonObject = (HashMap) JsonUtils.stringToJsonObject(resultString);
                        // A null parse returns early and skips the result log; a result that is
                        // not a HashMap still makes the cast above throw.
                        if (jsonObject == null) {
                            if (servicecallback != null) {
                                servicecallback.fail(null);
                            }
                            return;
                        } else if ("0".equals(String.valueOf(jsonObject.get("code")))) {
                            if (servicecallback != null) {
                                servicecallback.success(jsonObject);
                                handler.sendEmptyMessage(SUCCESS_NET_OK_STATE);
                            }
                        } else if ("403".equals(String.valueOf(jsonObject.get("code")))) {
                            Message msg = new Message();
                            msg.what = USERDROPLINE_STATE;
                            msg.obj = jsonObject;
                            handler.sendMessage(msg);
                            // The listener gets only code 403, not the reply.
                            if (servicecallback != null) {
                                HashMap resultMap = new HashMap();
                                resultMap.put("code", 403);
                                servicecallback.fail(resultMap);
                            }
                        } else if (!"412".equals(String.valueOf(jsonObject.get("code")))) {
                            if ("1".equals(String.valueOf(jsonObject.get("code")))) {
                                // For a code of "1" on these four addresses the caller gets
                                // fail(null) and the method returns, so no toast is posted and the
                                // request result is not logged.
                                if (Url.getInstance().GOODS_TB_DETAIL.equals(url)) {
                                    servicecallback.fail(null);
                                    return;
                                } else if (Url.getInstance().GOODS_ITEM.equals(url)) {
                                    servicecallback.fail(null);
                                    return;
                                } else if (Url.getInstance().SET_PAY_PASSWORD.equals(url)) {
                                    servicecallback.fail(null);
                                    return;
                                } else if (Url.getInstance().TAOBAO_GOODS_SHARE.equals(url)) {
                                    servicecallback.fail(null);
                                    return;
                                }
                                Message msg = new Message();
                                msg.what = SUCCESS_NET_ERROR_STATE;
                                // Copy for the toast, since the handler clears what it receives;
                                // resultMap below is a separate copy for the listener.
                                msg.obj = new HashMap(jsonObject);
                                handler.sendMessage(msg);
                                if (servicecallback != null) {
                                    HashMap resultMap = new HashMap();
                                    resultMap.putAll(jsonObject);
                                    if (!Url.getInstance().GOODS_TB_DETAIL.equals(url)
                                            || !Url.getInstance().SET_PAY_PASSWORD.equals(url)) {
                                        servicecallback.fail(resultMap);
                                    }
                                }
                            } else if (servicecallback != null) {
                                HashMap resultMap = new HashMap();
                                resultMap.putAll(jsonObject);
                                if (!Url.getInstance().GOODS_TB_DETAIL.equals(url)
                                        || !Url.getInstance().SET_PAY_PASSWORD.equals(url)) {
                                    servicecallback.fail(resultMap);
                                }
                            }
                        }
                        // Reached for 412 as well, which neither notifies the listener nor posts
                        // anything.
                        Log.i(TAG, url + "请求结果：" + resultString);
                    } else {
                        handler.sendEmptyMessage(FAIL_NET_STATE);
                        if (servicecallback != null) {
                            HashMap resultMap = new HashMap();
                            resultMap.put("code", 404);
                            servicecallback.fail(resultMap);
                        }
                        // Gives the shared log line below a value on the non-2xx path.
                        resultString = "";
                    }
                    Log.e(TAG, "==============" + url + "------" + resultString);
                }
            });
            return;
        }
        this.handler.sendEmptyMessage(NOT_NET);
        if (servicecallback != null) {
            HashMap resultMap = new HashMap();
            resultMap.put("code", 400);
            servicecallback.fail(resultMap);
        }
    }

    /**
     * Same routing as callAsToken in its simpler form: code 0 succeeds, 403 posts
     * USERDROPLINE_STATE and fails with Integer 403, 412 is dropped, and any other code or a null
     * parse fails with Integer 201 without any toast. It does not set startTime and logs no
     * timing.
     */
    public void callAsTokenNoToast(final String url, HashMap<String, String> params, final OnLoadListener<HashMap> servicecallback) {
        HttpUitl.TOKEN = String.valueOf(SharedPreferencesUtils.get(this.context, "TOKEN", ""));

        if (isNetworkAvalible(this.context)) {
            HttpUitl.postAsToken(url, params, new Callback() {
                public void onFailure(Call call, IOException e) {
                    handler.sendEmptyMessage(FAIL_NET_STATE);
                    if (servicecallback != null) {
                        HashMap resultMap = new HashMap();
                        resultMap.put("code", 404);
                        servicecallback.fail(resultMap);
                    }
                }

                public void onResponse(Call call, Response response) throws IOException {
                    // Read before the status check, so the error-level log at the end carries the
                    // body of every reply.
                    String resultString = response.body().string();
                    if (response.isSuccessful()) {
                        HashMap jsonObject = (HashMap) JsonUtils.stringToJsonObject(resultString);
                        if (jsonObject != null && "0".equals(String.valueOf(jsonObject.get("code")))) {
                            if (servicecallback != null) {
                                servicecallback.success(jsonObject);
                                handler.sendEmptyMessage(SUCCESS_NET_OK_STATE);
                            }
                        } else if (jsonObject != null && "403".equals(String.valueOf(jsonObject.get("code")))) {
                            Message msg = new Message();
                            msg.what = USERDROPLINE_STATE;
                            msg.obj = jsonObject;
                            handler.sendMessage(msg);
                            if (servicecallback != null) {
                                HashMap resultMap = new HashMap();
                                resultMap.put("code", 403);
                                servicecallback.fail(resultMap);
                            }
                        } else if (jsonObject == null || !"412".equals(String.valueOf(jsonObject.get("code")))) {
                            // No SUCCESS_NET_ERROR_STATE is posted, so unlike callGet this path
                            // stays silent.
                            if (servicecallback != null) {
                                HashMap resultMap = new HashMap();
                                resultMap.put("code", 201);
                                servicecallback.fail(resultMap);
                            }
                        }
                        Log.i(TAG, url + "请求结果：" + resultString);
                    } else {
                        handler.sendEmptyMessage(FAIL_NET_STATE);
                        if (servicecallback != null) {
                            HashMap resultMap = new HashMap();
                            resultMap.put("code", 404);
                            servicecallback.fail(resultMap);
                        }
                    }
                    Log.e(TAG, "==============" + url + "------" + resultString);
                }
            });
            return;
        }
        // With no connection the listener gets fail with "code" 400.
        this.handler.sendEmptyMessage(NOT_NET);
        if (servicecallback != null) {
            HashMap resultMap = new HashMap();
            resultMap.put("code", 400);
            servicecallback.fail(resultMap);
        }
    }

    /**
     * Returns true as soon as any network listed by ConnectivityManager reports CONNECTED; a
     * missing manager, a null array or an empty array gives false. Every request method calls it
     * with the current context before sending anything.
     */
    public boolean isNetworkAvalible(Context ctx) {
        ConnectivityManager cm = (ConnectivityManager) ctx.getSystemService(Context.CONNECTIVITY_SERVICE);
        if (cm == null) {
            return false;
        }
        // A network of any listed type counts, as long as its state is CONNECTED.
        NetworkInfo[] info = cm.getAllNetworkInfo();
        if (info != null) {
            for (int i = 0; i < info.length; i++) {
                if (info[i].getState() == NetworkInfo.State.CONNECTED) {
                    return true;
                }
            }
        }
        return false;
    }
}
