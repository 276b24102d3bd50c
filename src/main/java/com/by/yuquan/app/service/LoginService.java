/*
 * Builds request parameter maps for sign-in, registration, SMS codes, account binding and a few
 * start-up screens, and hands each map to an inherited request method with an endpoint from
 * Url.getInstance(). Every method except getSmsCode passes the caller's OnLoadListener along.
 * Several login methods read the push registration id from SharedPreferences and attach it. The
 * TOKEN-gated methods skip the request, or open the login selector, when no token is stored. One
 * shared instance is kept, and each getInstance call swaps in the caller's context.
 */
package com.by.yuquan.app.service;

import android.content.Context;

import com.by.live.bylivesdk.service.BaseServiceImp;
import android.content.Intent;
import android.text.TextUtils;
import android.util.Log;

import com.by.yuquan.app.login.MyLoginSelectActivity;
import com.by.yuquan.base.SharedPreferencesUtils;
import com.by.yuquan.base.Url;
import com.by.yuquan.base.liftful.OnLoadListener;

import java.util.HashMap;

public class LoginService extends BaseServiceImp {
    /**
     * Private, so instances come only from getInstance.
     */
    private LoginService(Context context) {
        super(context);
    }

    /**
     * The single shared instance, created lazily by getInstance and never reset in this class.
     */
    private static LoginService service;

    /**
     * The first call builds the instance with the given context. Each later call swaps in the new
     * context, so requests made afterwards by any holder of the instance use whichever context was
     * passed most recently.
     */
    public static LoginService getInstance(Context context) {
        if (service != null) {
            service.setContext(context);
        }
        if (service == null) {
            service = new LoginService(context);
        }

        return service;
    }

    /**
     * register sends SMS_TYPE_REGISTER as its type field.
     */
    public static final String SMS_TYPE_REGISTER = "register";
    public static final String SMS_TYPE_UPDATE = "update";
    public static final String SMS_TYPE_RESET = "reset";
    public static final String LOGIN = "login";
    public static final String BING = "bind";

    /**
     * One endpoint serves both password and SMS-code login, because an empty or null pwd or
     * sms_code is left out of the map. For example, pwd "" with sms_code "1234" sends mobile,
     * sms_code and, if one is stored, registration_id.
     */
    public void login(String mobile, String pwd, String sms_code, final OnLoadListener<HashMap> onLoadListener) {
        // The push registration id saved under this key. When nothing is stored, the "" default
        // leaves it empty and the field is dropped below.
        String registration_id = String.valueOf(SharedPreferencesUtils.get(context, "cn.jpush.android.intent.REGISTRATION", ""));
        HashMap<String, String> params = new HashMap<>();
        params.put("mobile", mobile);
        if (!TextUtils.isEmpty(pwd)) {
            params.put("password", pwd);
        }
        if (!TextUtils.isEmpty(sms_code)) {
            params.put("sms_code", sms_code);
        }


        if (!TextUtils.isEmpty(registration_id)) {
            params.put("registration_id", registration_id);
        }
        Log.i("LoginService", "---registration_id--------" + registration_id);
        call(Url.getInstance().PHONE_LOGIN, params, onLoadListener);
    }

    /**
     * Unlike the other login methods, registration_id is put even when empty. urlSuffix goes to
     * the call overload that takes an extra string beside the endpoint rather than into the map.
     * unios is sent as type and sdktoken as loginToken.
     */
    public void oneLoginJpush(String sdktoken, String phoneToken, String urlSuffix, String unios, String invite_code, String mobile, final OnLoadListener<HashMap> onLoadListener) {
        String registration_id = String.valueOf(SharedPreferencesUtils.get(context, "cn.jpush.android.intent.REGISTRATION", ""));
        HashMap<String, String> params = new HashMap<>();
        params.put("loginToken", sdktoken);
        params.put("type", unios);
        params.put("phonetoken", phoneToken);
        params.put("invite_code", invite_code);
        params.put("registration_id", registration_id);
        params.put("mobile", mobile);
        call(Url.getInstance().ONELOGINFORPHONE, urlSuffix, params, onLoadListener);
    }

    /**
     * The type field is fixed to SMS_TYPE_REGISTER, and all six values go in as given. This method
     * does not compare password with re_password.
     */
    public void register(String mobile, String sms_code, String invite_code, String password, String re_password, final OnLoadListener<HashMap> onLoadListener) {
        HashMap<String, String> params = new HashMap<>();
        params.put("mobile", mobile);
        params.put("type", SMS_TYPE_REGISTER);
        params.put("sms_code", sms_code);
        params.put("invite_code", invite_code);
        params.put("password", password);
        params.put("re_password", re_password);
        call(Url.getInstance().REGISTER, params, onLoadListener);
    }

    /**
     * Passes a null listener, so the caller gets no result back from this request. type goes into
     * the map here, unlike in getSmsCodeV2.
     */
    public void getSmsCode(String mobile, String type) {
        HashMap<String, String> params = new HashMap<>();
        params.put("mobile", mobile);
        params.put("type", type);
        call(Url.getInstance().VERIFYCODE, params, null);
    }

    /**
     * type is not a form field here but the extra string argument to call, the same overload
     * oneLoginJpush uses for its urlSuffix.
     */
    public void getSmsCodeV2(String mobile, String type, final OnLoadListener<HashMap> onLoadListener) {
        HashMap<String, String> params = new HashMap<>();
        params.put("mobile", mobile);
        call(Url.getInstance().VERIFYCODE_V2, type, params, onLoadListener);
    }

    /**
     * Sends an empty map through callAsToken; no mobile is passed, unlike the other SMS methods.
     */
    public void getSmsCodeV2_1(final OnLoadListener<HashMap> onLoadListener) {
        HashMap<String, String> params = new HashMap<>();
        callAsToken(Url.getInstance().SMS_SEND, params, onLoadListener);
    }

    /**
     * Goes through callAsToken like getSmsCodeV2_1, with the code sent under the key code.
     */
    public void verifySmsCode(String code, final OnLoadListener<HashMap> onLoadListener) {
        HashMap<String, String> params = new HashMap<>();
        params.put("code", code);
        callAsToken(Url.getInstance().SMS_VERIFY, params, onLoadListener);
    }

    /**
     * Same fields and endpoint as MessageService.reSetPWD; password and re_password are not
     * compared here.
     */
    public void reSetPWD(String mobile, String sms_code, String password, String re_password, final OnLoadListener<HashMap> onLoadListener) {
        HashMap<String, String> params = new HashMap<>();
        params.put("mobile", mobile);
        params.put("sms_code", sms_code);
        params.put("password", password);
        params.put("re_password", re_password);
        call(Url.getInstance().RESETPWD, params, onLoadListener);
    }

    /**
     * When no TOKEN is stored, the method returns without a request, so onLoadListener is never
     * invoked and a caller waiting on it gets no callback.
     */
    public void getUserInfo(final OnLoadListener<HashMap> onLoadListener) {
        HashMap<String, String> params = new HashMap<>();

        String oldToken = String.valueOf(SharedPreferencesUtils.get(context, "TOKEN", ""));
        if (!TextUtils.isEmpty(oldToken)) {//已经登录
            callAsToken(Url.getInstance().USER_INFO, params, onLoadListener);
        }
    }

    /**
     * Same stored-token gate as getUserInfo: while TOKEN is empty, nothing is sent and the
     * listener is not called.
     */
    public void getalipayInfo(final OnLoadListener<HashMap> onLoadListener) {
        HashMap<String, String> params = new HashMap<>();
        String oldToken = String.valueOf(SharedPreferencesUtils.get(context, "TOKEN", ""));
        if (!TextUtils.isEmpty(oldToken)) {//已经登录
            callAsToken(Url.getInstance().ALIPAY_INFO, params, onLoadListener);
        }
    }

    /**
     * Shares MOBILE_OR_WX_LOGIN with myMobileLogin. This variant sends code instead of mobile and
     * sms_code, plus registration_id when one is stored.
     */
    public void myWxLogin(String code, final OnLoadListener<HashMap> onLoadListener) {
        String registration_id = String.valueOf(SharedPreferencesUtils.get(context, "cn.jpush.android.intent.REGISTRATION", ""));
        HashMap<String, String> params = new HashMap<>();
        params.put("code", code);
        if (!TextUtils.isEmpty(registration_id)) {
            params.put("registration_id", registration_id);
        }
        call(Url.getInstance().MOBILE_OR_WX_LOGIN, params, onLoadListener);
    }

    /**
     * invite_code and countryCode are put even when null or empty; only registration_id is dropped
     * when empty.
     */
    public void myMobileLogin(String mobile, String sms_code, String invite_code, String countryCode, final OnLoadListener<HashMap> onLoadListener) {
        String registration_id = String.valueOf(SharedPreferencesUtils.get(context, "cn.jpush.android.intent.REGISTRATION", ""));
        HashMap<String, String> params = new HashMap<>();
        params.put("mobile", mobile);
        params.put("sms_code", sms_code);
        params.put("invite_code", invite_code);
        params.put("countryCode", countryCode);
        if (!TextUtils.isEmpty(registration_id)) {
            params.put("registration_id", registration_id);
        }
        call(Url.getInstance().MOBILE_OR_WX_LOGIN, params, onLoadListener);

    }

    /**
     * The sina_token argument goes out under the key token.
     */
    public void myBindMobile(String sina_token, String mobile, String sms_code, String invite_code, String countryCode, final OnLoadListener<HashMap> onLoadListener) {
        HashMap<String, String> params = new HashMap<>();
        params.put("token", sina_token);
        params.put("mobile", mobile);
        params.put("sms_code", sms_code);
        params.put("invite_code", invite_code);
        params.put("countryCode", countryCode);
        call(Url.getInstance().BIND_MOBILE, params, onLoadListener);
    }

    /**
     * Reuses BIND_MOBILE with type fixed to jpush. phonetoken is included only when non-empty,
     * while token is sent as given.
     */
    public void bindMobileJpush(String token, String mobile, String invite_code, String phoneToken, final OnLoadListener<HashMap> onLoadListener) {
        HashMap<String, String> params = new HashMap<>();
        params.put("mobile", mobile);
        params.put("type", "jpush");
        params.put("token", token);
        params.put("invite_code", invite_code);
        if (!TextUtils.isEmpty(phoneToken)) {
            params.put("phonetoken", phoneToken);
        }
        call(Url.getInstance().BIND_MOBILE, params, onLoadListener);
    }

    /**
     * Sends the invite code under the key code, as a GET through callGet.
     */
    public void getMobileScanYqm(String invite_code, final OnLoadListener<HashMap> onLoadListener) {
        HashMap<String, String> params = new HashMap<>();
        params.put("code", invite_code);
        callGet(Url.getInstance().MOBILE_SCAN, params, onLoadListener);
    }

    /**
     * A GET with no parameters through callGet.
     */
    public void getPhoneRegion(final OnLoadListener<HashMap> onLoadListener) {
        HashMap<String, String> params = new HashMap<>();
        callGet(Url.getInstance().GET_COUNTRYCODE, params, onLoadListener);
    }

    public void getInviteInfo(String invite_code, final OnLoadListener<HashMap> onLoadListener) {
        HashMap<String, String> params = new HashMap<>();
        params.put("invite_code", invite_code);
        call(Url.getInstance().GET_INVITE_INFO, params, onLoadListener);
    }

    /**
     * Same shape as myWxLogin but aimed at WE_LOGIN, and the registration id is also logged.
     */
    public void weiLogin(String code, final OnLoadListener<HashMap> onLoadListener) {
        String registration_id = String.valueOf(SharedPreferencesUtils.get(context, "cn.jpush.android.intent.REGISTRATION", ""));
        HashMap<String, String> params = new HashMap<>();
        params.put("code", code);
        if (!TextUtils.isEmpty(registration_id)) {
            params.put("registration_id", registration_id);
        }
        Log.i("LoginService", "---registration_id--------" + registration_id);
        call(Url.getInstance().WE_LOGIN, params, onLoadListener);
    }

    /**
     * Posts to WE_LOGIN like weiLogin, but sends phone, SMS code, invite code and the access_token
     * and openid pair, with no registration_id. open_id is sent under openid.
     */
    public void bindWeixin(String mobile, String sms_code, String invite_code, String access_token, String open_id, final OnLoadListener<HashMap> onLoadListener) {
        HashMap<String, String> params = new HashMap<>();
        params.put("mobile", mobile);
        params.put("sms_code", sms_code);
        params.put("invite_code", invite_code);
        params.put("access_token", access_token);
        params.put("openid", open_id);
        call(Url.getInstance().WE_LOGIN, params, onLoadListener);
    }

    /**
     * getGuidPage and getWelcomeImage both send an empty map through requestNetData rather than
     * call.
     */
    public void getGuidPage(final OnLoadListener<HashMap> onLoadListener) {
        HashMap<String, String> params = new HashMap<>();
        requestNetData(Url.getInstance().ENTER_GUIDE_PAGE, params, onLoadListener);
    }

    public void getWelcomeImage(final OnLoadListener<HashMap> onLoadListener) {
        HashMap<String, String> params = new HashMap<>();
        requestNetData(Url.getInstance().ENTER_WELCOME_PAGE, params, onLoadListener);
    }

    /**
     * Requires a stored TOKEN. When it is empty or the text "null", the login selector activity is
     * started and the method returns without calling onLoadListener. Otherwise biz_id and the
     * token go out as a GET.
     */
    public void authZiyouTaobao(final OnLoadListener<HashMap> onLoadListener) {
        String token = String.valueOf(SharedPreferencesUtils.get(context, "TOKEN", ""));
        // String.valueOf renders a null object as the text null, which this check also rejects.
        if (TextUtils.isEmpty(token) || "null".equals(token)) {
            Intent intent = new Intent();
            intent.setClass(context, MyLoginSelectActivity.class);
            context.startActivity(intent);
            return;
        }
        HashMap<String, String> params = new HashMap<>();
        // String.valueOf turns BIZID into its text form for the string map.
        params.put("biz_id", String.valueOf(Url.getInstance().BIZID));
        params.put("token", token);
        callGet(Url.getInstance().AUTH_TAOBAO, params, onLoadListener);
    }
}
