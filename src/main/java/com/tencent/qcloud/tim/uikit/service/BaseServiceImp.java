/*
 * Wraps the app's HTTP helper HttpUitl in a set of request methods that check connectivity, send a
 * POST or GET, parse the JSON reply into a HashMap and report through an OnLoadListener's success
 * or fail. The methods differ in which server "code" values count as success and in what map fail
 * receives: the server's own map, a fresh map with a fixed code, an empty map or null. A Handler
 * built in the constructor takes status messages from the okhttp callbacks and shows a centred
 * toast for lost connectivity and for some error replies. Most methods first copy the stored
 * "TOKEN" preference into the static HttpUitl.TOKEN. Several methods also share the startTime
 * field for elapsed-time logging.
 */
package com.tencent.qcloud.tim.uikit.service;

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
 * Declared abstract, so only a subclass can be created. The status constants used below, such as
 * SUCCESS_NET_OK_STATE, NOT_NET and USERDROPLINE_STATE, are not declared here and so come from
 * BaseService.
 */
public abstract class BaseServiceImp implements BaseService {
    public static final String TAG = "LoginService";
    /**
     * Used for the token preference lookup and for the connectivity checks, and can be replaced by
     * setContext. The handler's toasts use the constructor's context argument instead, not this
     * field.
     */
    public Context context;
    public Handler handler;
    /**
     * One field serves every request. call, callNoToast, callGetAsToken, callGet and callAsToken
     * each overwrite it, and the first four read it in their elapsed-time logs. A request started
     * later therefore moves the start point for any request still in flight.
     */
    private Long startTime = 0L;

    /**
     * Handler(Callback) binds to the Looper of the constructing thread, so this constructor needs
     * a thread that has one. Messages posted from the okhttp callback threads then run on that
     * thread, which is where the toasts are shown.
     */
    public BaseServiceImp(final Context context){
        this.context = context;
        handler = new Handler(new Handler.Callback() {
            @Override
            public boolean handleMessage(Message msg) {
                // Only SUCCESS_NET_ERROR_STATE and NOT_NET do visible work. SUCCESS_NET_OK_STATE
                // and FAIL_NET_STATE only break. USERDROPLINE_STATE, sent for server code 403, has
                // no case here, so it passes through with no effect.
                switch (msg.what) {
                    //数据请求成功
                    case SUCCESS_NET_OK_STATE:
                        break;
                    case SUCCESS_NET_ERROR_STATE:
                        // msg.obj can be null when callGetAsToken or callGet could not parse the
                        // body. map.get then throws, the empty catch swallows the exception and no
                        // toast appears.
                        HashMap map = (HashMap) msg.obj;
                        try {
                            //返回码异常处理
                            String message = String.valueOf(map.get("msg")).replace("\"", "");
                            if (!TextUtils.isEmpty(message) && !"null".equals(message)){
                                ToastUtils.showCenter(context, message);
                            }
                            // The request methods send their own copy of the map as msg.obj, so
                            // clearing it here leaves the map passed to fail() intact.
                            map.clear();
                            System.gc();
                        }catch (Exception e){}
                        break;
                    // Only methods that post to the handler while offline reach this branch.
                    // requestNetData and callBackAll return early without posting NOT_NET, so no
                    // toast is shown for them.
                    case NOT_NET:
                        ToastUtils.showCenter(context,"网络异常，请检查网络连接");
                        break;
                    case FAIL_NET_STATE:
                        break;
                }

                // Returning false lets the Handler also run its own handleMessage, which does
                // nothing on a plain Handler.
                return false;
            }
        });
    }
    /**
     * Changes the context used for later token reads and connectivity checks only. The handler
     * captured the constructor's context, so toasts keep using the original one.
     */
    public void setContext(Context context){
        this.context = context;
    }

    /**
     * 带有token
     * @param url
     * @param params
     * @param servicecallback
     */
    public void call(final String url, HashMap<String, String> params, final OnLoadListener<HashMap> servicecallback) {

        // The token is re-read from preferences on each call, so a value saved after this object
        // was built is picked up by the next request. The target is a static field shared by every
        // request.
        HttpUitl.TOKEN = String.valueOf(SharedPreferencesUtils.get(context,"TOKEN",""));
        startTime=System.currentTimeMillis();
        // Offline, no request is made. The listener gets fail({code:404}) at once on the calling
        // thread, alongside the NOT_NET toast.
        if (!isNetworkAvalible(context)) {
            handler.sendEmptyMessage(NOT_NET);
            if (servicecallback!=null){
                HashMap map = new HashMap();
                map.put("code", 404);
                servicecallback.fail(map);
            }
            return;
        }
        // The listener is called directly from inside this okhttp Callback. Only the status and
        // toast messages go through the handler.
        HttpUitl.post(url, params, new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                // A transport failure reports the same code 404 as the offline path, so the
                // listener cannot tell the two apart. FAIL_NET_STATE shows nothing.
                handler.sendEmptyMessage(FAIL_NET_STATE);
                if (servicecallback!=null){
                    HashMap map = new HashMap();
                    map.put("code", 404);
                    servicecallback.fail(map);
                }
                Log.e(TAG, "==============" + url);
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // Elapsed time runs from the shared startTime. endTime is then reused to time the
                // JSON conversion on its own.
                Long endTime= System.currentTimeMillis();
                Log.i(TAG, url+"==time="+(endTime-startTime));
                if (response.isSuccessful()) {
                    String json = response.body().string();
                    // An empty body returns here with neither success nor fail, so a caller
                    // waiting on the listener gets no callback at all.
                    if (TextUtils.isEmpty(json)) {
                        return;
                    }
                    HashMap map = null;
                    try {
                        // A body that is not a JSON object, or that parses to null, makes the cast
                        // or the later map.get throw. The catch below turns either case into
                        // fail(empty map).
                        map = (HashMap) JsonUtils.stringToJsonObject(json);
                        Log.i(TAG, url+"json转换时间"+"==time="+(System.currentTimeMillis()-endTime));
                        // The code is compared as text through String.valueOf, so numeric 0 and
                        // the string "0" both match. Codes 0 and 2 both count as success here. A
                        // reply with no "code" gives "null" and takes the final else.
                        if ("0".equals(String.valueOf(map.get("code"))) || "2".equals(String.valueOf(map.get("code")))) {
                            if (servicecallback != null) {
                                // success runs inside the try block. If the listener's success
                                // throws, the catch below also calls fail(empty map), so one
                                // listener can receive both callbacks.
                                servicecallback.success(map);
                                handler.sendEmptyMessage(SUCCESS_NET_OK_STATE);
                            }
                        } else if ("403".equals(String.valueOf(map.get("code")))) {
                            // For 403 the handler gets the same map object that fail receives.
                            // Since the handler has no case for USERDROPLINE_STATE, that map is
                            // neither cleared nor shown.
                            Message msg = new Message();
                            msg.what = USERDROPLINE_STATE;
                            msg.obj = map;
                            handler.sendMessage(msg);
                            if(servicecallback!=null){
                                servicecallback.fail(map);
                            }
                        } else if ("1".equals(String.valueOf(map.get("code")))) {//公告接口不弹窗
                            // For the announcement URL with code 1, the listener gets fail(null)
                            // with no toast, so it must accept a null map. With no listener this
                            // check fails, the toast below is shown, and the later URL check stops
                            // fail from being called.
                            if (Url.getInstance().ANNOUNCEMENT.equals(url) && servicecallback!=null){
                                servicecallback.fail(null);
                                return;
                            }
                            Message msg = new Message();
                            msg.what = SUCCESS_NET_ERROR_STATE;
                            msg.obj = new HashMap(map);
                            handler.sendMessage(msg);
                            if (!Url.getInstance().ANNOUNCEMENT.equals(url) && servicecallback!=null){
                                servicecallback.fail(map);
                            }
                        } else {
                            // Any other code, for example 500 or a missing code, gets the same
                            // treatment as code 1: the server's "msg" is toasted and then fail
                            // receives the server map.
                            Message msg = new Message();
                            msg.what = SUCCESS_NET_ERROR_STATE;
                            msg.obj = new HashMap(map);
                            handler.sendMessage(msg);
                            if(servicecallback!=null){
                                servicecallback.fail(map);
                            }
                        }
                    } catch (Exception se) {
                        Log.e(TAG, "---------------json转换异常："+json);
                        Log.e(TAG, "==============" + url);
                        if (servicecallback!=null){
                            servicecallback.fail(new HashMap());
                        }
                    }
                    // Reached after every parse branch, including after a caught exception, so the
                    // full body is always logged for a 2xx reply with a non-empty body.
                    Log.i(TAG, url+"请求结果：" + json);
                    System.gc();
                } else {
                    handler.sendEmptyMessage(FAIL_NET_STATE);
                    if (servicecallback!=null){
                        servicecallback.fail(new HashMap());
                    }
                    Log.e(TAG, "==============" + url);
                }
            }
        });
    }


    /**
     * 不弹出错误提示
     * @param url
     * @param params
     * @param servicecallback
     */
    public void callNoToast(final String url, HashMap<String, String> params, final OnLoadListener<HashMap> servicecallback) {

        // Same flow as call, with one difference. Codes other than 0, 2 and 403 go straight to
        // fail with the server map and post no SUCCESS_NET_ERROR_STATE, so the server "msg" is
        // never toasted. The offline NOT_NET toast still appears.
        HttpUitl.TOKEN = String.valueOf(SharedPreferencesUtils.get(context,"TOKEN",""));
        startTime=System.currentTimeMillis();
        // As in call(), with the network down the listener gets code 404.
        if (!isNetworkAvalible(context)) {
            handler.sendEmptyMessage(NOT_NET);
            if (servicecallback!=null){
                HashMap map = new HashMap();
                map.put("code", 404);
                servicecallback.fail(map);
            }
            return;
        }
        HttpUitl.post(url, params, new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                handler.sendEmptyMessage(FAIL_NET_STATE);
                if (servicecallback!=null){
                    HashMap map = new HashMap();
                    map.put("code", 404);
                    servicecallback.fail(map);
                }
                Log.e(TAG, "==============" + url);
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // Here the timing log runs only for a 2xx status and does not time the JSON
                // conversion.
                if (response.isSuccessful()) {
                    Long endTime= System.currentTimeMillis();
                    Log.i(TAG, url+"==time="+(endTime-startTime));
                    String json = response.body().string();
                    // As in call, an empty body ends the request without any listener callback.
                    if (TextUtils.isEmpty(json)) {
                        return;
                    }
                    HashMap map = null;
                    try {
                        map = (HashMap) JsonUtils.stringToJsonObject(json);
                        if ("0".equals(String.valueOf(map.get("code"))) || "2".equals(String.valueOf(map.get("code")))) {
                            if (servicecallback != null) {
                                servicecallback.success(map);
                                handler.sendEmptyMessage(SUCCESS_NET_OK_STATE);
                            }
                        } else if ("403".equals(String.valueOf(map.get("code")))) {
                            Message msg = new Message();
                            msg.what = USERDROPLINE_STATE;
                            msg.obj = map;
                            handler.sendMessage(msg);
                            if(servicecallback!=null){
                                servicecallback.fail(map);
                            }
                        } else if(servicecallback!=null){
                            servicecallback.fail(map);

                        }
                    } catch (Exception se) {
                        Log.e(TAG, "---------------json转换异常："+json);
                        Log.e(TAG, "==============" + url);
                        if (servicecallback!=null){
                            servicecallback.fail(new HashMap());
                        }
                    }
                    Log.i(TAG, url+"请求结果：" + json);
                } else {
                    handler.sendEmptyMessage(FAIL_NET_STATE);
                    if (servicecallback!=null){
                        servicecallback.fail(new HashMap());
                    }
                    Log.e(TAG, "==============" + url);
                }
            }
        });
    }



    /**
     * 不带弹窗提示
     * @param url
     * @param servicecallback
     */
    public void requestNetData(final String url, HashMap<String, String> params, final OnLoadListener<HashMap> servicecallback) {
        // No path in this method posts to the handler, so nothing is ever toasted. Failure codes
        // are strings here: "1" for offline and non-2xx, and "2" for a transport failure. Compared
        // as text, they differ from the 404 used by call.
        HttpUitl.TOKEN = String.valueOf(SharedPreferencesUtils.get(context,"TOKEN",""));
        if (!isNetworkAvalible(context)) {
            HashMap map = new HashMap();
            map.put("code", "1");
            if (servicecallback!=null){
                servicecallback.fail(map);
            }
            return;
        }
        HttpUitl.post(url, params, new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                HashMap map = new HashMap();
                map.put("code", "2");
                if (servicecallback!=null){
                    servicecallback.fail(map);
                }
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                if (response.isSuccessful()) {
                    String json = response.body().string();
                    // There is no code check and no try block. success receives whatever the
                    // parser returns, including a reply with an error code, or null if parsing
                    // yields null.
                    HashMap map = (HashMap) JsonUtils.stringToJsonObject(json);
                    if (servicecallback != null) {
                        servicecallback.success(map);
                    }
                    Log.i(TAG, url+"请求结果：" + json);
                } else {
                    HashMap map = new HashMap();
                    map.put("code", "1");
                    if (servicecallback!=null){
                        servicecallback.fail(map);
                    }
                }
            }
        });
    }

    /**
     * 请求成功时不判断返回码，直接回调全部数据
     * @param url
     * @param params
     */
    public void callBackAll(final String url, HashMap<String, String> params, final OnLoadListener<HashMap> servicecallback){
        // Offline, this behaves like requestNetData, with fail("1") and no toast. The other
        // failure paths do post status messages to the handler.
        HttpUitl.TOKEN = String.valueOf(SharedPreferencesUtils.get(context,"TOKEN",""));
        if (!isNetworkAvalible(context)) {
            HashMap map = new HashMap();
            map.put("code", "1");
            if (servicecallback!=null){
                servicecallback.fail(map);
            }
            return;
        }
        HttpUitl.post(url, params, new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                handler.sendEmptyMessage(FAIL_NET_STATE);
                if (servicecallback!=null){
                    HashMap map = new HashMap();
                    map.put("code", 404);
                    servicecallback.fail(map);
                }
                Log.i(TAG, url+"请求失败："+url);
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // The body is read before the status check, so the body of an error response is
                // also available to the failure log below.
                String json = response.body().string();
                if (response.isSuccessful()) {
                    HashMap map = (HashMap) JsonUtils.stringToJsonObject(json);

                    if (servicecallback!=null){
                        // success receives the whole parsed map whatever its code, so the caller
                        // must inspect "code" itself.
                        servicecallback.success(map);
                        handler.sendEmptyMessage(SUCCESS_NET_OK_STATE);
                    }
                    Log.i(TAG, url+"请求结果：" + json);
                }else {
                    HashMap map = new HashMap();
                    map.put("code", "1");
                    if (servicecallback!=null){
                        servicecallback.fail(map);
                        // A non-2xx status posts SUCCESS_NET_OK_STATE when there is a listener,
                        // then FAIL_NET_STATE. Both only break in the handler, so neither changes
                        // what the user sees.
                        handler.sendEmptyMessage(SUCCESS_NET_OK_STATE);
                    }
                    handler.sendEmptyMessage(FAIL_NET_STATE);
                    Log.e(TAG, "=====请求失败========"+url+"------"+json);
                }


            }
        });
    }


    /**
     * 请求get接口，带token
     * @param url
     * @param servicecallback
     */
    public void callGetAsToken(final String url, HashMap<String, String> params, final OnLoadListener<HashMap> servicecallback) {
        // Sends a GET through HttpUitl.getastoken. Offline, fail gets code 400 rather than the 404
        // used by call. Transport and non-2xx failures use 404.
        startTime=System.currentTimeMillis();
        HttpUitl.TOKEN = String.valueOf(SharedPreferencesUtils.get(context,"TOKEN",""));
        if (!isNetworkAvalible(context)) {
            handler.sendEmptyMessage(NOT_NET);
            if (servicecallback!=null){
                HashMap map = new HashMap();
                map.put("code", 400);
                servicecallback.fail(map);
            }
            Log.e(TAG, "==============" + url);
            return;
        }
        HttpUitl.getastoken(url, params, new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                handler.sendEmptyMessage(FAIL_NET_STATE);
                if (servicecallback!=null){
                    HashMap map = new HashMap();
                    map.put("code", 404);
                    servicecallback.fail(map);
                }
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                String json = response.body().string();
                if (response.isSuccessful()) {
                    Log.i(TAG, url + "==time=" + (System.currentTimeMillis() - startTime));
                    HashMap map = (HashMap) JsonUtils.stringToJsonObject(json);
                    // Only code "0" counts as success here. Code 2, accepted by call, goes to the
                    // error branch.
                    if (map!=null&&"0".equals(String.valueOf(map.get("code")))) {
                        if (servicecallback != null) {
                            servicecallback.success(map);
                            handler.sendEmptyMessage(SUCCESS_NET_OK_STATE);
                        }
                    }else if (map!=null&&"403".equals(String.valueOf(map.get("code")))) {//token过期
                        Message msg=new Message();
                        msg.what=USERDROPLINE_STATE;
                        msg.obj=map;
                        handler.sendMessage(msg);
                        if (servicecallback!=null){
                            servicecallback.fail(map);
                        }
                    }else if (map!=null&&"412".equals(String.valueOf(map.get("code")))) {
                    }else{
                        // Code 412 takes the empty branch above, so neither a toast nor any
                        // listener callback follows it. Every other code, and a body that did not
                        // parse, reaches this branch.
                        Message msg=new Message();
                        msg.what=SUCCESS_NET_ERROR_STATE;
                        // When parsing gave null, the handler receives null, catches the resulting
                        // exception and shows no toast. The listener then gets fail(null).
                        msg.obj=map==null?null:new HashMap(map);
                        handler.sendMessage(msg);

                        if (servicecallback!=null){
                            servicecallback.fail(map);
                        }
                    }
                    Log.i(TAG, url + "请求结果：" + json);
                } else {
                    handler.sendEmptyMessage(FAIL_NET_STATE);
                    if (servicecallback!=null){
                        HashMap map = new HashMap();
                        map.put("code", 404);
                        servicecallback.fail(map);
                    }
                }
                // Logged at error level for every response, successful or not, together with the
                // body.
                Log.e(TAG, "==============" + url + "------" + json);
            }
        });

    }

    /**
     * 请求get接口
     * @param url
     * @param servicecallback
     */
    public void callGet(final String url, HashMap<String, String> params,final OnLoadListener<HashMap> servicecallback) {
        // Unlike the other GET helpers, this method does not refresh HttpUitl.TOKEN, so the field
        // keeps whatever the last other method stored.
        startTime=System.currentTimeMillis();
        if (!isNetworkAvalible(context)) {
            handler.sendEmptyMessage(NOT_NET);
            if (servicecallback!=null){
                HashMap map = new HashMap();
                map.put("code", 400);
                servicecallback.fail(map);
            }
            return;
        }
        HttpUitl.get(url,params, new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                handler.sendEmptyMessage(FAIL_NET_STATE);
                if (servicecallback!=null){
                    HashMap map = new HashMap();
                    map.put("code", 404);
                    servicecallback.fail(map);
                }
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                if (response.isSuccessful()) {
                    Log.i(TAG, url+"==time="+(System.currentTimeMillis()-startTime));
                    String json = response.body().string();
                    // A null result skips the 0, 403 and 412 checks through their map!=null guards
                    // and lands in the final else.
                    HashMap map = (HashMap) JsonUtils.stringToJsonObject(json);

                    if (map!=null&&"0".equals(String.valueOf(map.get("code")))) {
                        if (servicecallback!=null){
                            servicecallback.success(map);
                            handler.sendEmptyMessage(SUCCESS_NET_OK_STATE);
                        }
                    } else if (map!=null&&"403".equals(String.valueOf(map.get("code")))) {//token过期
                        Message msg = new Message();
                        msg.what = USERDROPLINE_STATE;
                        msg.obj = map;
                        handler.sendMessage(msg);
                        if (servicecallback!=null){
                            // For 403 the listener gets a fresh {code:403} rather than the server
                            // map, which goes only to the handler.
                            HashMap map1 = new HashMap();
                            map1.put("code", 403);
                            servicecallback.fail(map1);
                        }

                    } else if (map!=null&&"412".equals(String.valueOf(map.get("code")))) {
                    } else {
                        // The parsed map itself is posted, not a copy, so the handler clears it
                        // after the toast. The listener gets a separate {code:201}, so server
                        // fields such as "msg" never reach it.
                        Message msg = new Message();
                        msg.what = SUCCESS_NET_ERROR_STATE;
                        msg.obj = map;
                        handler.sendMessage(msg);

                        if (servicecallback!=null){
                            HashMap map1 = new HashMap();
                            map1.put("code", 201);
                            servicecallback.fail(map1);
                        }
                    }
                    Log.i(TAG, url+"请求结果：" + json);
                } else {
                    handler.sendEmptyMessage(FAIL_NET_STATE);
                    if (servicecallback!=null){
                        HashMap map = new HashMap();
                        map.put("code", 404);
                        servicecallback.fail(map);
                    }
                }
                Log.e(TAG, "==============" + url);
            }
        });
    }



    /**
     * 请求get接口，原样返回响应字符串
     * @param url
     * @param servicecallback
     */
    public void callGetAllToString(final String url, final OnLoadListener<HashMap> servicecallback) {
        // Returns the raw response text without parsing. The GET carries an empty parameter map.
        HttpUitl.TOKEN = String.valueOf(SharedPreferencesUtils.get(context,"TOKEN",""));
        if (!isNetworkAvalible(context)) {
            handler.sendEmptyMessage(NOT_NET);
            if (servicecallback!=null){
                HashMap map = new HashMap();
                map.put("code", 400);
                servicecallback.fail(map);
            }
            return;
        }
        HttpUitl.get(url,new HashMap<>(), new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                handler.sendEmptyMessage(FAIL_NET_STATE);
                if (servicecallback!=null){
                    HashMap map = new HashMap();
                    map.put("code", 404);
                    servicecallback.fail(map);
                }
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                if (response.isSuccessful()) {
                    // The body, even an empty one, is wrapped as {data: body} and passed to
                    // success with no code check, so any 2xx reply counts as success.
                    String json = response.body().string();
                    if (servicecallback!=null){
                        HashMap hashMap = new HashMap();
                        hashMap.put("data",json);
                        servicecallback.success(hashMap);
                   }
                }else {
                    handler.sendEmptyMessage(FAIL_NET_STATE);
                    if (servicecallback!=null){
                        HashMap map = new HashMap();
                        map.put("code", 404);
                        servicecallback.fail(map);
                    }
                }
                Log.e(TAG, "==============" + url);
            }
        });
    }

    /**
     * 带token的post请求
     * @param url
     * @param params
     */
    public void callAsToken(final String url, HashMap<String, String> params, final OnLoadListener<HashMap> servicecallback) {
        // startTime is set here but this method never logs an elapsed time.
        startTime=System.currentTimeMillis();
        HttpUitl.TOKEN = String.valueOf(SharedPreferencesUtils.get(context,"TOKEN",""));
        if (!isNetworkAvalible(context)) {
            handler.sendEmptyMessage(NOT_NET);
            if (servicecallback!=null){
                HashMap map = new HashMap();
                map.put("code", 400);
                servicecallback.fail(map);
            }
            return;
        }
        HttpUitl.postAsToken(url, params, new Callback() {
            @Override
            public void onFailure(Call call, IOException e1) {
                handler.sendEmptyMessage(FAIL_NET_STATE);
                if (servicecallback!=null){
                    HashMap map = new HashMap();
                    map.put("code", 404);
                    servicecallback.fail(map);
                }
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // Starts as an empty string so the closing log works even when the status check
                // fails and no body was read.
                String json="";
                if (response.isSuccessful()) {
                    try {
                        // If reading the body throws, the listener gets fail({code:404}) and the
                        // method returns, which skips both closing logs.
                        json = response.body().string();
                    }catch (Exception e){
                        Log.i(TAG, url+"=="+"接口数据返回失败"+"=");
                        if (servicecallback!=null){
                            HashMap map = new HashMap();
                            map.put("code", 404);
                            servicecallback.fail(map);
                        }
                        return;
                    }

                    HashMap map = (HashMap) JsonUtils.stringToJsonObject(json);
                    // A body that parses to null yields fail(null) with no toast.
                    if (map == null){
                        if (servicecallback!=null){
                            servicecallback.fail(null);
                        }
                        return;
                    }
                    // As in callGetAsToken, only code "0" is success.
                    if ("0".equals(String.valueOf(map.get("code")))) {
                        if (servicecallback!=null){
                            servicecallback.success(map);
                            handler.sendEmptyMessage(SUCCESS_NET_OK_STATE);
                        }
                    } else if ("403".equals(String.valueOf(map.get("code")))) {//token过期
                        // The server map goes to the handler, which ignores USERDROPLINE_STATE.
                        // The listener gets only a fresh {code:403}.
                        Message msg=new Message();
                        msg.what=USERDROPLINE_STATE;
                        msg.obj=map;
                        handler.sendMessage(msg);
                        if (servicecallback!=null){
                            HashMap map1 = new HashMap();
                            map1.put("code", 403);
                            servicecallback.fail(map1);
                        }

                    }else if ("412".equals(String.valueOf(map.get("code")))) {
                    }else if ("1".equals(String.valueOf(map.get("code")))) {//部分接口不弹窗，直接回调失败
                        // For these four URLs, code 1 goes straight to fail(null) with no toast
                        // and returns before the result log.
                        if (Url.getInstance().GOODS_TB_DETAIL.equals(url)){
                            servicecallback.fail(null);
                            return;
                        }
                        if (Url.getInstance().GOODS_ITEM.equals(url)){
                            servicecallback.fail(null);
                            return;
                        }
                        //支付密码设置时，不弹窗，直接返回至顶层业务
                        if (Url.getInstance().SET_PAY_PASSWORD.equals(url)){
                            servicecallback.fail(null);
                            return;
                        }
                        if (Url.getInstance().TAOBAO_GOODS_SHARE.equals(url)){
                            servicecallback.fail(null);
                            return;
                        }
                        // For any other URL with code 1, the handler toasts the server "msg" from
                        // one copy of the map, and the listener gets a second copy, map1. Clearing
                        // in the handler therefore leaves the listener's map intact.
                        Message msg=new Message();
                        msg.what=SUCCESS_NET_ERROR_STATE;
                        msg.obj=new HashMap(map);
                        handler.sendMessage(msg);
                        if (servicecallback!=null){
                            HashMap map1 = new HashMap();
                            map1.putAll(map);
                            if (!Url.getInstance().GOODS_TB_DETAIL.equals(url)||(!Url.getInstance().SET_PAY_PASSWORD.equals(url))){
                                servicecallback.fail(map1);
                            }
                        }
                    } else {
                        // Codes other than 0, 403, 412 and 1 produce no toast. The listener
                        // receives a copy of the server map.
                        if (servicecallback!=null){
                            HashMap map1 = new HashMap();
                            map1.putAll(map);

                            if (!Url.getInstance().GOODS_TB_DETAIL.equals(url)||(!Url.getInstance().SET_PAY_PASSWORD.equals(url))){
                                servicecallback.fail(map1);
                            }
                        }
                    }
                    Log.i(TAG, url+"请求结果：" + json);
                } else {
                    // A non-2xx status maps to fail({code:404}), the same code as a transport
                    // failure.
                    handler.sendEmptyMessage(FAIL_NET_STATE);
                    if (servicecallback!=null){
                        HashMap map = new HashMap();
                        map.put("code", 404);
                        servicecallback.fail(map);
                    }
                }
                Log.e(TAG, "==============" + url + "------" + json);
            }
        });
    }


    /**
     * 带token的post请求，不弹出错误提示
     * @param url
     * @param params
     */
    public void callAsTokenNoToast(final String url, HashMap<String, String> params, final OnLoadListener<HashMap> servicecallback) {
        // Differs from callAsToken in two ways. It never sets startTime, and every code other than
        // 0, 403 and 412, including 1, becomes fail({code:201}) with no toast, so the server "msg"
        // is lost.
        HttpUitl.TOKEN = String.valueOf(SharedPreferencesUtils.get(context,"TOKEN",""));
        if (!isNetworkAvalible(context)) {
            handler.sendEmptyMessage(NOT_NET);
            if (servicecallback!=null){
                HashMap map = new HashMap();
                map.put("code", 400);
                servicecallback.fail(map);
            }
            return;
        }
        HttpUitl.postAsToken(url, params, new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                handler.sendEmptyMessage(FAIL_NET_STATE);
                if (servicecallback!=null){
                    HashMap map = new HashMap();
                    map.put("code", 404);
                    servicecallback.fail(map);
                }
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // The body is read before the status check. A body that does not parse to a map
                // fails with code 201.
                String json = response.body().string();
                if (response.isSuccessful()) {
                    HashMap map = (HashMap) JsonUtils.stringToJsonObject(json);
                    if (map!=null&&"0".equals(String.valueOf(map.get("code")))) {
                        if (servicecallback!=null){
                            servicecallback.success(map);
                            handler.sendEmptyMessage(SUCCESS_NET_OK_STATE);
                        }
                    } else if (map!=null&&"403".equals(String.valueOf(map.get("code")))) {//token过期
                        // For 403 the same split as callAsToken applies: the server map goes to
                        // the handler and a fresh {code:403} goes to the listener.
                        Message msg=new Message();
                        msg.what=USERDROPLINE_STATE;
                        msg.obj=map;
                        handler.sendMessage(msg);
                        if (servicecallback!=null){
                            HashMap map1 = new HashMap();
                            map1.put("code", 403);
                            servicecallback.fail(map1);
                        }
                    }else if (map!=null&&"412".equals(String.valueOf(map.get("code")))) {


                    } else {
                        // Also reached when the map is null, because the earlier branches all
                        // guard against null. An unparseable 2xx body therefore also reports code
                        // 201.
                        if (servicecallback!=null){
                            HashMap map1 = new HashMap();
                            map1.put("code", 201);
                            servicecallback.fail(map1);
                        }
                    }
                    Log.i(TAG, url+"请求结果：" + json);
                } else {

                    // A non-2xx status reports 404 and still reaches the closing log together with
                    // the error body.
                    handler.sendEmptyMessage(FAIL_NET_STATE);
                    if (servicecallback!=null){
                        HashMap map = new HashMap();
                        map.put("code", 404);
                        servicecallback.fail(map);
                    }
                }
                Log.e(TAG, "==============" + url + "------" + json);
            }
        });

    }

    /**
     * 判断网络状态
     *
     * @param context
     * @return
     */
    public boolean isNetworkAvalible(Context context) {
        // 获得网络状态管理器
        ConnectivityManager connectivityManager = (ConnectivityManager) context
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        // Without a ConnectivityManager the device is treated as offline, so every request method
        // takes its early-failure path.
        if (connectivityManager == null) {
            return false;
        } else {
            // 建立网络数组
            NetworkInfo[] net_info = connectivityManager.getAllNetworkInfo();
            // Reports online as soon as any listed network is CONNECTED. A network that is only
            // CONNECTING counts as offline, and a null or empty array gives false. The context
            // checked is the parameter, which every caller in this class passes as its own context
            // field.
            if (net_info != null) {
                for (int i = 0; i < net_info.length; i++) {
                    // 判断获得的网络状态是否是处于连接状态
                    if (net_info[i].getState() == NetworkInfo.State.CONNECTED) {
                        return true;
                    }
                }
            }
        }
        return false;
    }
}
