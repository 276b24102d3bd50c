package com.by.yuquan.base;

import android.content.Context;
import android.text.TextUtils;

import com.google.gson.Gson;

import java.util.HashMap;

/**
 * Reads the signed-in user's session: the TOKEN and MOBILE preferences and the USERINFO JSON that
 * log-in stores.
 */
public class UserInfoUtils {
    private static UserInfoUtils instance;
    private Context context;

    private UserInfoUtils(Context context) {
        this.context = context.getApplicationContext();
    }

    public static synchronized UserInfoUtils getInstance(Context context) {
        if (instance == null) {
            instance = new UserInfoUtils(context);
        }
        // The newest application's preferences (a test host starts a new application per test).
        instance.context = context.getApplicationContext();
        return instance;
    }

    public HashMap getUserInfo() {
        String json = String.valueOf(SharedPreferencesUtils.get(context, "USERINFO", ""));
        try {
            HashMap map = new Gson().fromJson(json, HashMap.class);
            return map == null ? new HashMap() : map;
        } catch (Exception e) {
            return new HashMap();
        }
    }

    private String fromUserInfo(String key) {
        Object value = getUserInfo().get(key);
        return value == null ? "" : String.valueOf(value);
    }

    public String getToken() {
        String token = String.valueOf(SharedPreferencesUtils.get(context, "TOKEN", ""));
        return TextUtils.isEmpty(token) ? fromUserInfo("token") : token;
    }

    public String getMobile() {
        String mobile = String.valueOf(SharedPreferencesUtils.get(context, "MOBILE", ""));
        return TextUtils.isEmpty(mobile) ? fromUserInfo("mobile") : mobile;
    }

    public String getUid() {
        String uid = String.valueOf(SharedPreferencesUtils.get(context, "USERID", ""));
        return TextUtils.isEmpty(uid) ? fromUserInfo("uid") : uid;
    }

    public String getAvatar() {
        return fromUserInfo("avatar");
    }

    /**
     * The uid of the user who invited the signed-in user ("0" or empty for none).
     */
    public String getReferrer() {
        return fromUserInfo("referrer");
    }

    /**
     * The tenant of the signed-in user; without one, the tenant that the manifest gave Url.
     */
    public int getBizid() {
        String bizId = fromUserInfo("biz_id");
        try {
            return (int) Double.parseDouble(bizId);
        } catch (NumberFormatException e) {
            return Url.getInstance().BIZID;
        }
    }
}
