/*
 * Wraps HttpUitl GET and POST calls in request methods that each check connectivity, usually
 * reload the saved token into the static HttpUitl.TOKEN, send the request and report the outcome
 * to an OnLoadListener as success or fail with a HashMap. Most methods parse the JSON body with
 * JsonUtils and branch on its "code" field as a string. They also post status codes from
 * BaseService to the shared handler, which only acts on NOT_NET and SUCCESS_NET_ERROR_STATE by
 * showing a toast. The variants differ in which codes count as success, what map the listener
 * receives and whether server errors are toasted. The startTime field is shared by every request
 * on one instance.
 */
package com.tencent.qcloud.tim.demo.service;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;

import com.by.live.bylivesdk.service.BaseService;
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

/**
 * 类阐述：BaseService的实现类，要使用网络请求的类只需要继承这个类就可以
 *
 */

public abstract class BaseServiceImp implements BaseService {

    /**
     * Tag for all log output of every request method below, whatever the subclass.
     */
    public static final String TAG = "LoginService";
    /**
     * Used for token lookups and connectivity checks. The handler's toasts do not read this field:
     * they use the constructor parameter, which shadows it inside the callback.
     */
    public Context context;
    /**
     * Overwritten at the start of call, callNoToast, callGetAsToken, callGet and callAsToken, then
     * read in their onResponse. If two requests overlap, the earlier one's logged time is measured
     * from the later start.
     */
    private Long startTime = 0L;
    /**
     * Receives the status messages that every request method posts. It is the only route by which
     * server error messages become toasts.
     */
    public Handler handler;

    /**
     * Handler(Callback) binds to the Looper of the constructing thread, so an instance must be
     * built on a thread that has one, such as the main thread.
     */
    public BaseServiceImp(final Context context) {
        this.context = context;
        handler = new Handler(new Handler.Callback() {
            @Override
            public boolean handleMessage(Message message) {
                // Holds the server message extracted in the SUCCESS_NET_ERROR_STATE case.
                String msg = "";
                switch (message.what) {
                    // Sent only by the offline branches of the request methods, so a toast appears
                    // before the listener's fail is called.
                    case NOT_NET:
                        ToastUtils.showCenter(context, "网络异常，请检查网络连接");
                        break;
                    // FAIL_NET_STATE, SUCCESS_NET_OK_STATE and USERDROPLINE_STATE reach this
                    // handler but trigger no action in it.
                    case FAIL_NET_STATE:

                        break;
                    case SUCCESS_NET_OK_STATE:

                        break;
                    case SUCCESS_NET_ERROR_STATE:
                        // The request methods send their own copy of the map here, so clearing it
                        // below leaves the map passed to the listener intact.
                        HashMap map = (HashMap) message.obj;
                        try {
                            // String.valueOf turns a missing "msg" into "null" and a quoted value
                            // such as "\"bad\"" into bad. A null obj, which callGetAsToken and
                            // callGet can send, makes map.get throw. The catch below swallows
                            // that, so no toast appears.
                            msg = String.valueOf(map.get("msg")).replace("\"", "");
                            // Skips both the empty string and the literal "null" that a missing
                            // key produces above.
                            if (!TextUtils.isEmpty(msg) && !"null".equals(msg)) {
                                ToastUtils.showCenter(context, msg);
                                msg = null;
                            }
                            // Clears only the map carried by this message. In callGet that is the
                            // parsed map itself, which the listener there never receives.
                            if (map != null) {
                                map.clear();
                                map = null;
                                System.gc();
                            }
                        } catch (Exception e) {

                        }
                        break;
                    case USERDROPLINE_STATE:

                        break;
                    default:
                        break;
                }
                // Returning false lets Handler.handleMessage run as well after this callback.
                return false;
            }
        });
    }

    /**
     * 设置上下文
     *
     * @param context
     */
    public void setContext(Context context) {
        // Changes the context for later token lookups and connectivity checks only. Toasts still
        // use the context given to the constructor.
        this.context = context;
    }

    /**
     * 请求接口数据的核心方法
     *
     * @param url
     * @param map
     * @param servicecallback 数据回调
     */

    public void call(final String url, HashMap<String, String> map, final OnLoadListener<HashMap> servicecallback) {
        // Reloaded on every request, so a token saved after login takes effect on the next call
        // without rebuilding the service.
        HttpUitl.TOKEN = String.valueOf(SharedPreferencesUtils.get(context, "TOKEN", ""));
        // Recorded before the connectivity check, so the offline path also resets it.
        startTime = System.currentTimeMillis();
        // The offline path calls fail synchronously, before call returns, with an Integer 404
        // code.
        if (!isNetworkAvalible(context)) {
            handler.sendEmptyMessage(NOT_NET);
            if (servicecallback != null) {
                HashMap fieldMap=new HashMap();
                fieldMap.put("code", 404);
                servicecallback.fail(fieldMap);
            }
            return;
        }
        // Every listener invocation from here on happens inside HttpUitl's okhttp3 Callback rather
        // than on the caller's stack.
        HttpUitl.post(url, map, new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                // Transport errors such as timeouts produce FAIL_NET_STATE, which shows nothing,
                // plus an Integer 404 code for the listener.
                handler.sendEmptyMessage(FAIL_NET_STATE);
                if (servicecallback != null) {
                    HashMap resultMap=new HashMap();
                    resultMap.put("code",404);
                    servicecallback.fail(resultMap);
                }
                Log.e(TAG, "==============" + url);
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                Long time2 = System.currentTimeMillis();
                // Logs the time from the most recent startTime to the arrival of this response.
                Log.i(TAG, url + "==time=" + (time2 - startTime));
                if (response.isSuccessful()) {
                    // The body can be read only once, so later steps reuse this string.
                    String result = response.body().string();

                    // With a 2xx response but an empty body, the listener receives neither success
                    // nor fail.
                    if (TextUtils.isEmpty(result)) return;
                    HashMap map = null;
                    try {
                        // If the parse yields null or a non-HashMap, the get or the cast throws.
                        // The catch below then calls fail with an empty map.
                        map = (HashMap) JsonUtils.stringToJsonObject(result);
                        Log.i(TAG, url + "json转换时间==time=" + (System.currentTimeMillis() - time2));
                        // String.valueOf makes an Integer 0 and the string "0" compare alike. Both
                        // 0 and 2 count as success in this method.
                        if ("0".equals(String.valueOf(map.get("code"))) || "2".equals(String.valueOf(map.get("code")))) {
                            // SUCCESS_NET_OK_STATE is posted only when a listener exists, and only
                            // after success has returned.
                            if (servicecallback != null){
                                servicecallback.success(map);
                                handler.sendEmptyMessage(SUCCESS_NET_OK_STATE);
                            }
                        } else if ("403".equals(String.valueOf(map.get("code")))) {//未登录
                            // The parsed map itself is sent without a copy. The listener receives
                            // the same instance, and the handler ignores this message type.
                            Message message=new Message();
                            message.what=USERDROPLINE_STATE;
                            message.obj=map;
                            handler.sendMessage(message);

                            if (servicecallback!=null)
                            servicecallback.fail(map);
                        }  else if ("1".equals(String.valueOf(map.get("code")))) {
                            // For the ANNOUNCEMENT url with code 1, the listener gets fail(null)
                            // and no toast is shown. With a null listener this check fails, so the
                            // toast is posted, and the check below then skips fail.
                            if (Url.getInstance().ANNOUNCEMENT.equals(url) && servicecallback != null) {//如果是公告消息
                                servicecallback.fail(null);
                                return;
                            }
                            Message message=new Message();
                            message.what=SUCCESS_NET_ERROR_STATE;
                            message.obj=new HashMap(map);
                            handler.sendMessage(message);

                            if (!Url.getInstance().ANNOUNCEMENT.equals(url)) {//判断是否公告消息

                                if (servicecallback != null) servicecallback.fail(map);

                            }

                        } else {//其余的错误码

                            // Any code other than 0, 2, 403 or 1 also toasts the server's msg and
                            // passes the parsed map to fail.
                            Message message=new Message();
                            message.what=SUCCESS_NET_ERROR_STATE;
                            message.obj=new HashMap(map);
                            handler.sendMessage(message);
                            if (servicecallback!=null)

                            servicecallback.fail(map);
                        }
                    } catch (Exception e) {
                        // Exceptions thrown by the listener's own success or fail inside the try
                        // also land here. In that case fail with an empty map can follow an
                        // earlier callback.
                        Log.e(TAG, "---------------json转换异常：" + result);
                        Log.e(TAG, "==============" + url);
                        if (servicecallback != null) servicecallback.fail(new HashMap());
                    }

                    // The raw body is logged after the listener has run, whichever branch was
                    // taken.
                    Log.i(TAG, url + "请求结果：" + result);
                    map = null;
                    System.gc();
                } else {
                    // For a non-2xx status the body is never read, and fail gets an empty map with
                    // no "code" key.
                    handler.sendEmptyMessage(FAIL_NET_STATE);
                    if (servicecallback != null) servicecallback.fail(new HashMap());
                    Log.e(TAG, "==============" + url);
                }
            }
        });
    }

    /**
     * callNoToast : 不出现错误dialog，需要自行处理错误信息
     *
     * @param url
     * @param map
     * @param servicecallback
     */
    public void callNoToast(final String url, HashMap<String, String> map, final OnLoadListener<HashMap> servicecallback) {
        // Same flow as call, but server errors are never posted to the handler. Only the offline
        // path still produces a toast.
        HttpUitl.TOKEN = String.valueOf(SharedPreferencesUtils.get(context, "TOKEN", ""));
        startTime = System.currentTimeMillis();
        if (!isNetworkAvalible(context)) {
            handler.sendEmptyMessage(NOT_NET);
            if (servicecallback != null) {
                HashMap fieldMap=new HashMap();
                fieldMap.put("code", 404);
                servicecallback.fail(fieldMap);
            }
            return;
        }
        HttpUitl.post(url, map, new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                handler.sendEmptyMessage(FAIL_NET_STATE);
                if (servicecallback != null) {
                    HashMap fieldMap=new HashMap();
                    fieldMap.put("code", 404);
                    servicecallback.fail(fieldMap);
                }
                Log.e(TAG, "==============" + url);
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                if (response.isSuccessful()) {
                    // Timing is logged only for 2xx responses here, unlike in call.
                    Long time2 = System.currentTimeMillis();
                    Log.i(TAG, url + "==time=" + (time2 - startTime));
                    String result = response.body().string();
                    if (TextUtils.isEmpty(result)) return;
                    HashMap map = null;
                    try {
                        map = (HashMap) JsonUtils.stringToJsonObject(result);
                        // Codes 0 and 2 count as success, as in call.
                        if ("0".equals(String.valueOf(map.get("code"))) || "2".equals(String.valueOf(map.get("code")))) {
                            if (servicecallback != null) {
                                servicecallback.success(map);
                                handler.sendEmptyMessage(SUCCESS_NET_OK_STATE);
                            }
                        } else if ("403".equals(String.valueOf(map.get("code")))) {//未登录
                            Message message=new Message();
                            message.what=USERDROPLINE_STATE;
                            message.obj=map;
                            handler.sendMessage(message);

                            if (servicecallback != null) servicecallback.fail(map);
                        } else {

                            // Every other code, including 1, goes to the listener with the parsed
                            // map and no toast. Announcement handling does not apply here.
                            if (servicecallback != null) servicecallback.fail(map);
                        }
                    } catch (Exception e) {
                        // Parse failures, and exceptions from the listener inside the try, end
                        // with fail receiving an empty map.
                        Log.e(TAG, "---------------json转换异常：" + result);
                        Log.e(TAG, "==============" + url);
                        if (servicecallback != null) servicecallback.fail(new HashMap());
                    }

                    Log.i(TAG, url + "请求结果：" + result);
                    map = null;
                } else {
                    handler.sendEmptyMessage(FAIL_NET_STATE);
                    if (servicecallback != null) servicecallback.fail(new HashMap());
                    Log.e(TAG, "==============" + url);
                }

            }
        });
    }


    /**
     * 类阐述：不判断返回的 code，请求成功即回调解析结果
     */
    public void requestNetData(String url, HashMap<String, String> map, final OnLoadListener<HashMap> servicecallback) {
        // Posts nothing to the handler and does not touch startTime, so this method never shows a
        // toast.
        HttpUitl.TOKEN = String.valueOf(SharedPreferencesUtils.get(context, "TOKEN", ""));
        if (!isNetworkAvalible(context)) {

            // Offline and non-2xx responses report the String "1" and transport errors the String
            // "2", not the Integer codes the other methods use.
            HashMap map2=new HashMap();
            map2.put("code","1");
            if (servicecallback != null) servicecallback.fail(map2);
            return;
        }

        HttpUitl.post(url, map, new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                HashMap map=new HashMap();
                map.put("code","2");
                if (servicecallback != null) servicecallback.fail(map);
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                if (response.isSuccessful()) {
                    String result = response.body().string();

                    // The "code" field is not checked, so any parsed body goes to success. There
                    // is no try here, so a parse exception leaves onResponse before either
                    // callback runs.
                    HashMap map = (HashMap) JsonUtils.stringToJsonObject(result);
                    if (servicecallback != null) servicecallback.success(map);
                    Log.i(TAG, url + "请求结果：" + result);
                } else {
                    // A non-2xx status reports fail with the String code "1".
                    HashMap map=new HashMap();
                    map.put("code","1");
                    if (servicecallback != null) servicecallback.fail(map);
                }
            }
        });
    }


    /**
     * 类阐述：通用的任务请求方法：Token;
     */
    public void callBackAll(final String url, HashMap<String, String> map, final OnLoadListener<HashMap> servicecallback) {
        // The offline branch posts no NOT_NET message, so no toast appears. The listener gets the
        // String code "1".
        HttpUitl.TOKEN = String.valueOf(SharedPreferencesUtils.get(context, "TOKEN", ""));
        if (!isNetworkAvalible(context)) {
            HashMap map2=new HashMap();
            map2.put("code","1");
            if (servicecallback != null) servicecallback.fail(map2);
            return;
        }
        HttpUitl.post(url, map, new Callback() {

            @Override
            public void onFailure(Call call, IOException e) {
                // Transport errors report an Integer 404, unlike the String codes of the offline
                // and non-2xx paths in this method.
                handler.sendEmptyMessage(FAIL_NET_STATE);
                if (servicecallback != null) {
                    HashMap map=new HashMap();
                    map.put("code",404);
                    servicecallback.fail(map);
                }
                Log.i(TAG, url + "请求失败：" + url);
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // The body is read before the status is checked, so an error body can appear in
                // the failure log below.
                String result = response.body().string();

                if (response.isSuccessful()) {

                    // Success is reported for any parsed body regardless of its "code" field.
                    HashMap map = (HashMap) JsonUtils.stringToJsonObject(result);
                    if (servicecallback != null) {
                        servicecallback.success(map);
                        handler.sendEmptyMessage(SUCCESS_NET_OK_STATE);
                    }
                    Log.i(TAG, url + "请求结果：" + result);
                    map = null;
                } else {
                    // A non-2xx status reports the String code "1". It then posts
                    // SUCCESS_NET_OK_STATE (only with a listener) followed by FAIL_NET_STATE, and
                    // the handler takes no action on either.
                    HashMap map = new HashMap();
                    map.put("code", "1");
                    if (servicecallback != null) {
                        servicecallback.fail(map);
                        handler.sendEmptyMessage(SUCCESS_NET_OK_STATE);
                    }

                    handler.sendEmptyMessage(FAIL_NET_STATE);
                    Log.e(TAG, "=====请求失败=========" + url + "------" + result);
                    map = null;
                }

            }
        });
    }

    /**
     * A GET sent through HttpUitl.getastoken. Only code 0 counts as success here; code 2 goes to
     * the error branch.
     */
    public void callGetAsToken(final String url, HashMap<String, String> params, final OnLoadListener<HashMap> servicecallback) {
        startTime = System.currentTimeMillis();
        HttpUitl.TOKEN = String.valueOf(SharedPreferencesUtils.get(context, "TOKEN", ""));
        if (!isNetworkAvalible(context)) {
            handler.sendEmptyMessage(NOT_NET);
            if (servicecallback != null) {
                HashMap fieldMap=new HashMap();
                // Offline reports an Integer 400, while transport and non-2xx errors below report
                // 404.
                fieldMap.put("code", 400);
                servicecallback.fail(fieldMap);
            }
            Log.e(TAG, "==============" + url);
            return;
        }
        HttpUitl.getastoken(url, params, new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                handler.sendEmptyMessage(FAIL_NET_STATE);
                if (servicecallback != null) {
                    HashMap resultMap=new HashMap();
                    resultMap.put("code",404);
                    servicecallback.fail(resultMap);
                }
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // Read before the status check so the final log line always carries the body.
                String result = response.body().string();

                if (response.isSuccessful()) {
                    Long time2 = System.currentTimeMillis();
                    Log.i(TAG, url + "==time=" + (time2 - startTime));

                    HashMap map = (HashMap) JsonUtils.stringToJsonObject(result);
                    // Each branch checks map for null, so a null parse falls through to the final
                    // else rather than throwing.
                    if (map!=null&&"0".equals(String.valueOf(map.get("code")))) {
                        if (servicecallback != null){
                            servicecallback.success(map);
                            handler.sendEmptyMessage(SUCCESS_NET_OK_STATE);
                        }

                    } else if (map!=null&&"403".equals(String.valueOf(map.get("code")))) {
                        // As in call, the listener receives the same server map that is posted for
                        // the 403 case.
                        Message message=new Message();
                        message.what=USERDROPLINE_STATE;
                        message.obj=map;
                        handler.sendMessage(message);

                        if (servicecallback != null) servicecallback.fail(map);

                    } else if (map!=null&&"412".equals(String.valueOf(map.get("code")))) {

                    } else {
                        // Reached for every other code and for a null map. A code of 412 lands in
                        // the empty branch above instead, where the listener receives no callback
                        // at all.
                        Message message=new Message();
                        message.what=SUCCESS_NET_ERROR_STATE;
                        // A copy is sent so the handler's clear leaves the listener's map intact.
                        // A null map is sent as null, which yields no toast.
                        message.obj=map==null?null:new HashMap(map);
                        handler.sendMessage(message);

                        // Unlike the earlier branches, this fail can receive null when parsing
                        // produced no map.
                        if (servicecallback != null) servicecallback.fail(map);

                    }
                    Log.i(TAG, url + "请求结果：" + result);
                    map = null;
                } else {
                    handler.sendEmptyMessage(FAIL_NET_STATE);
                    if (servicecallback != null){
                        HashMap fieldMap=new HashMap();
                        fieldMap.put("code", 404);
                        servicecallback.fail(fieldMap);
                    }
                }
                // Runs after every response, successful ones included.
                Log.e(TAG, "==============" + url + "------" + result);
            }
        });
    }

    /**
     * Does not reload HttpUitl.TOKEN, so it uses whatever value the last request on any instance
     * stored there.
     */
    public void callGet(final String url, HashMap<String, String> params, final OnLoadListener<HashMap> servicecallback) {
        startTime = System.currentTimeMillis();
        if (!isNetworkAvalible(context)) {
            handler.sendEmptyMessage(NOT_NET);
            if (servicecallback != null) {
                HashMap fieldMap=new HashMap();
                fieldMap.put("code", 400);
                servicecallback.fail(fieldMap);
            }
            return;
        }
        HttpUitl.get(url, params, new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                handler.sendEmptyMessage(FAIL_NET_STATE);
                if (servicecallback != null){
                    HashMap resultMap = new HashMap();
                    resultMap.put("code", 404);
                    servicecallback.fail(resultMap);
                }
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                if (response.isSuccessful()) {
                    Long time2 = System.currentTimeMillis();
                    Log.i(TAG, url + "==time=" + (time2 - startTime));
                    String result = response.body().string();

                    // Not wrapped in a try, so a parse exception leaves onResponse with no
                    // callback.
                    HashMap map = (HashMap) JsonUtils.stringToJsonObject(result);

                    if (map!=null&&"0".equals(String.valueOf(map.get("code")))) {
                        if (servicecallback != null){
                            servicecallback.success(map);
                            handler.sendEmptyMessage(SUCCESS_NET_OK_STATE);
                        }

                    } else if (map!=null&&"403".equals(String.valueOf(map.get("code")))) {//未登录
                        Message message=new Message();
                        message.what=USERDROPLINE_STATE;
                        message.obj=map;
                        handler.sendMessage(message);
                        // The listener gets a new map holding only code 403, not the server
                        // response.
                        if (servicecallback != null){
                            HashMap fieldMap=new HashMap();
                            fieldMap.put("code", 403);
                            servicecallback.fail(fieldMap);
                        }
                    }  else if (map!=null&&"412".equals(String.valueOf(map.get("code")))) {

                    } else {
                        Message message=new Message();
                        message.what=SUCCESS_NET_ERROR_STATE;
                        // The parsed map is sent without a copy. After showing its msg, the
                        // handler clears it, which is harmless here because the listener gets a
                        // separate map.
                        message.obj=map;
                        handler.sendMessage(message);
                        if (servicecallback != null) {
                            HashMap fieldMap=new HashMap();
                            // Every unhandled code, and a null map, collapses to a code of 201.
                            // The server's msg reaches the user only through the toast above.
                            fieldMap.put("code", 201);
                            servicecallback.fail(fieldMap);
                        }

                    }
                    Log.i(TAG, url + "请求结果：" + result);
                    map = null;
                } else {
                    handler.sendEmptyMessage(FAIL_NET_STATE);
                    if (servicecallback != null) {
                        HashMap fieldMap=new HashMap();
                        fieldMap.put("code", 404);
                        servicecallback.fail(fieldMap);
                    }
                }
                // Runs after every response, logging only the url.
                Log.e(TAG, "==============" + url);
            }
        });
    }


    /**
     * 类阐述：GET 请求，响应内容原样放在 data 中返回
     */
    public void callGetAllToString(final String url,  final OnLoadListener<HashMap> servicecallback) {
        // Skips JSON parsing entirely; the raw body is handed back as a string.
        HttpUitl.TOKEN = String.valueOf(SharedPreferencesUtils.get(context, "TOKEN", ""));
        if (!isNetworkAvalible(context)) {
            handler.sendEmptyMessage(NOT_NET);
            if (servicecallback != null) {
                HashMap fieldMap=new HashMap();
                fieldMap.put("code", 400);
                servicecallback.fail(fieldMap);
            }
            return;
        }

        // Sent with an empty parameter map, so any query must already be part of url.
        HttpUitl.get(url, new HashMap<>(), new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                handler.sendEmptyMessage(FAIL_NET_STATE);
                if (servicecallback != null) {
                    HashMap fieldMap=new HashMap();
                    fieldMap.put("code", 404);
                    servicecallback.fail(fieldMap);
                }
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                if (response.isSuccessful()) {
                    String result = response.body().string();

                    if (servicecallback != null) {
                        HashMap fieldMap=new HashMap();
                        // The success map holds only "data", with no "code" key. For example, a
                        // body of abc arrives as {data=abc}.
                        fieldMap.put("data", result);
                        servicecallback.success(fieldMap);
                    }
                } else {
                    handler.sendEmptyMessage(FAIL_NET_STATE);
                    if (servicecallback != null) {
                        HashMap fieldMap=new HashMap();
                        fieldMap.put("code", 404);
                        servicecallback.fail(fieldMap);
                    }
                }
                Log.e(TAG, "==============" + url);
            }
        });
    }

    /**
     * 类阐述：传递Token的POST 请求
     */
    public void callAsToken(final String url, HashMap<String, String> map, final OnLoadListener<HashMap> servicecallback) {
        // A POST through HttpUitl.postAsToken. Only code 0 counts as success.
        startTime = System.currentTimeMillis();
        HttpUitl.TOKEN = String.valueOf(SharedPreferencesUtils.get(context, "TOKEN", ""));
        if (!isNetworkAvalible(context)) {
            handler.sendEmptyMessage(NOT_NET);
            if (servicecallback != null) {
                HashMap fieldMap=new HashMap();
                fieldMap.put("code", 400);
                servicecallback.fail(fieldMap);
            }
            return;
        }
        HttpUitl.postAsToken(url, map, new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                handler.sendEmptyMessage(FAIL_NET_STATE);
                if (servicecallback != null) {
                    HashMap fieldMap=new HashMap();
                    fieldMap.put("code", 404);
                    servicecallback.fail(fieldMap);
                }
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // Starts empty so the closing log line has a value on non-2xx responses, where the
                // body is not read.
                String result = "";
                if (response.isSuccessful()) {
                    try {
                        // If reading the body fails, the listener gets 404 and the method returns
                        // before the closing log.
                        result = response.body().string();
                    }catch (Exception e){
                        Log.i(TAG, url + "==接口数据返回失败=");

                        if (servicecallback != null){
                            HashMap fieldMap=new HashMap();
                            fieldMap.put("code", 404);
                            servicecallback.fail(fieldMap);
                        }
                        return;
                    }

                    // Not wrapped in a try, so a parse exception escapes onResponse. A null result
                    // is handled just below instead.
                    HashMap map = (HashMap) JsonUtils.stringToJsonObject(result);

                    // The listener must accept fail(null) when the body parses to nothing.
                    if (map == null){
                        if (servicecallback != null){
                            servicecallback.fail(null);
                        }
                        return ;
                    }

                    if ("0".equals(String.valueOf(map.get("code")))) {
                        if (servicecallback != null){
                            servicecallback.success(map);
                            handler.sendEmptyMessage(SUCCESS_NET_OK_STATE);
                        }

                    }  else if ("403".equals(String.valueOf(map.get("code")))) {
                        Message message=new Message();
                        message.what=USERDROPLINE_STATE;
                        message.obj=map;
                        handler.sendMessage(message);
                        // As in callGet, the listener sees only code 403, not the server map.
                        if (servicecallback != null){
                            HashMap fieldMap=new HashMap();
                            fieldMap.put("code", 403);
                            servicecallback.fail(fieldMap);
                        }

                    }  else if ("412".equals(String.valueOf(map.get("code")))) {

                    }  else {

                        // For code 1, four URLs fail with null and return before any toast. Their
                        // listeners must accept a null map.
                        if ("1".equals(String.valueOf(map.get("code")))) {
                            // For these URLs the listener must be non-null, since fail is called
                            // on it directly.
                            if (Url.getInstance().GOODS_TB_DETAIL.equals(url)){
                                servicecallback.fail(null);
                                return;
                            }
                            if (Url.getInstance().GOODS_ITEM.equals(url)){
                                servicecallback.fail(null);
                                return;
                            }
                            if (Url.getInstance().SET_PAY_PASSWORD.equals(url)){//设置密码特殊处理
                                servicecallback.fail(null);
                                return;
                            }

                            // A null listener here throws, because there is no null check.
                            if (Url.getInstance().TAOBAO_GOODS_SHARE.equals(url)){//淘宝商品分享，特殊处理
                                servicecallback.fail(null);
                                return;
                            }
                            // For code 1 on any other url, the server msg is toasted from a copy,
                            // and the listener receives a second copy below.
                            Message message=new Message();
                            message.what=SUCCESS_NET_ERROR_STATE;
                            message.obj=new HashMap(map);
                            handler.sendMessage(message);

                            if (servicecallback != null) {
                                // Copying via putAll keeps the listener's map separate from the
                                // one the handler clears.
                                HashMap newHashMap = new HashMap();
                                newHashMap.putAll(map);
                                if (!Url.getInstance().GOODS_TB_DETAIL.equals(url)||!Url.getInstance().SET_PAY_PASSWORD.equals(url))
                                servicecallback.fail(newHashMap);
                            }

                        } else {
                            // Codes other than 0, 1, 403 and 412 produce no toast. The listener
                            // gets a copy of the server map.
                            if (servicecallback != null) {
                                HashMap newHashMap = new HashMap();
                                newHashMap.putAll(map);
                                if (!Url.getInstance().GOODS_TB_DETAIL.equals(url)||!Url.getInstance().SET_PAY_PASSWORD.equals(url))
                                servicecallback.fail(newHashMap);
                            }
                        }
                    }

                    Log.i(TAG, url + "请求结果：" + result);
                    map = null;
                }
                else {
                    // For a non-2xx status, result stays empty, and the closing log shows nothing
                    // after the dashes.
                    handler.sendEmptyMessage(FAIL_NET_STATE);
                    if (servicecallback != null) {
                        HashMap fieldMap=new HashMap();
                        fieldMap.put("code", 404);
                        servicecallback.fail(fieldMap);
                    }
                }
                Log.e(TAG, "==============" + url + "------" + result);
            }
        });
    }

    /**
     * Without a connection this calls fail with {code: 400}.
     */
    public void callAsTokenNoToast(final String url, HashMap<String, String> map, final OnLoadListener<HashMap> servicecallback) {
        // Does not set startTime, so this method logs no timing.
        HttpUitl.TOKEN = String.valueOf(SharedPreferencesUtils.get(context, "TOKEN", ""));
        if (!isNetworkAvalible(context)) {
            handler.sendEmptyMessage(NOT_NET);
            if (servicecallback != null){
                HashMap fieldMap=new HashMap();
                fieldMap.put("code", 400);
                servicecallback.fail(fieldMap);
            }
            return;
        }
        HttpUitl.postAsToken(url, map, new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                handler.sendEmptyMessage(FAIL_NET_STATE);
                if (servicecallback != null) {
                    HashMap fieldMap=new HashMap();
                    fieldMap.put("code", 404);
                    servicecallback.fail(fieldMap);
                }
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // Read before the status check so error bodies are logged at the end.
                String result = response.body().string();

                if (response.isSuccessful()) {
                    HashMap map = (HashMap) JsonUtils.stringToJsonObject(result);
                    // Codes 0, 403 and 412 behave as in callAsToken, except that no url-specific
                    // handling exists here.
                    if (map!=null&&"0".equals(String.valueOf(map.get("code")))) {
                        if (servicecallback != null){
                            servicecallback.success(map);
                            handler.sendEmptyMessage(SUCCESS_NET_OK_STATE);
                        }

                    }  else if (map!=null&&"403".equals(String.valueOf(map.get("code")))) {
                        Message message=new Message();
                        message.what=USERDROPLINE_STATE;
                        message.obj=map;
                        handler.sendMessage(message);
                        if (servicecallback != null) {
                            HashMap fieldMap=new HashMap();
                            fieldMap.put("code", 403);
                            servicecallback.fail(fieldMap);
                        }
                    }  else if (map!=null&&"412".equals(String.valueOf(map.get("code")))) {

                    }  else {

                        // Every other code, and a null parse, reports a code of 201 without a
                        // toast, so the server's msg is dropped.
                        if (servicecallback != null) {
                            HashMap fieldMap=new HashMap();
                            fieldMap.put("code", 201);
                            servicecallback.fail(fieldMap);
                        }
                    }
                    Log.i(TAG, url + "请求结果：" + result);
                    map = null;
                } else {
                    handler.sendEmptyMessage(FAIL_NET_STATE);
                    if (servicecallback != null){
                        HashMap fieldMap=new HashMap();
                        fieldMap.put("code", 404);
                        servicecallback.fail(fieldMap);
                    }
                }
                // Runs after every response, including successful ones.
                Log.e(TAG, "==============" + url + "------" + result);
            }




        });
    }


    /**
     * 类阐述：检测网络是否正常
     */
    public  boolean isNetworkAvalible(Context context) {
        // Returns false when the system service is unavailable, which every request method treats
        // as offline.
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        if (cm == null) {

            return false;
        } else {

            // Returns true as soon as any interface reports CONNECTED. A null or empty array gives
            // false.
            NetworkInfo[] networkinfo = cm.getAllNetworkInfo();

            if (networkinfo != null) {
                for (int i = 0; i < networkinfo.length; i++) {
                    // Array entries are dereferenced without a null check, so every entry must be
                    // non-null.
                    if (networkinfo[i].getState() == NetworkInfo.State.CONNECTED) {

                        return true;
                    }
                }
            }
        }
        return false;
    }


}
