/*
 * The signed-in user's own data: profile, settings, team, withdrawals, favourites, orders and earnings.
 * It keeps one shared instance with the newest Context, like the other services.
 */
package com.by.yuquan.app.service;

import android.content.Context;

import com.by.live.bylivesdk.service.BaseServiceImp;

import com.by.yuquan.base.Url;
import com.by.yuquan.base.liftful.OnLoadListener;

import java.util.HashMap;

public class MySelfService extends BaseServiceImp {
    private static MySelfService mySelfService;

    private MySelfService(Context context) {
        super(context);
    }

    public static MySelfService getInstance(Context context) {
        if (mySelfService == null) {
            mySelfService = new MySelfService(context);
        } else {
            mySelfService.setContext(context);
        }
        return mySelfService;
    }

    // log-in

    /** Reports the log-in of the signed-in user (and so of their invitation) to the server. */
    public void postInvitationData(OnLoadListener<HashMap> listener) {
        callAsToken(Url.getInstance().POST_INVITATION_DATA, new HashMap<String, String>(), listener);
    }

    /** The agreement of a type ("1" privacy, "2" user, "3" trade): data {title, content}. */
    public void getAgreement(String type, OnLoadListener<HashMap> listener) {
        HashMap<String, String> params = new HashMap<>();
        params.put("type", type);
        call(Url.getInstance().AGREEMENT, params, listener);
    }

    // settings

    /**
     * Saves the given profile fields of the signed-in user; an empty value leaves that field as it is.
     */
    public void changeUserInfo(String nickname, String avatar, String realname, String sex, String birthday, String wx_number, OnLoadListener<HashMap> listener) {
        HashMap<String, String> params = new HashMap<>();
        params.put("nickname", nickname);
        params.put("avatar", avatar);
        params.put("realname", realname);
        params.put("sex", sex);
        params.put("birthday", birthday);
        params.put("wx_number", wx_number);
        callAsToken(Url.getInstance().CHANGE_USER_INFO, params, listener);
    }

    public void getPrivacySettings(OnLoadListener<HashMap> listener) {
        callAsToken(Url.getInstance().GET_PRIVACY_SETTINGS, new HashMap<String, String>(), listener);
    }

    /**
     * type "user" or "order"; hidden true hides it from the team (if_show 0).
     */
    public void setPrivacySettings(String type, boolean hidden, OnLoadListener<HashMap> listener) {
        HashMap<String, String> params = new HashMap<>();
        params.put("type", type);
        params.put("if_show", hidden ? "0" : "1");
        callAsToken(Url.getInstance().SET_PRIVACY_SETTINGS, params, listener);
    }

    /**
     * Deletes the signed-in account; sms_code is the code sent to its mobile, "" when it has none.
     */
    public void requestCancellation(String sms_code, OnLoadListener<HashMap> listener) {
        HashMap<String, String> params = new HashMap<>();
        params.put("sms_code", sms_code);
        callAsToken(Url.getInstance().REQUEST_CANCELLATION, params, listener);
    }

    /**
     * Moves the account from old_mobile to mobile; sms_code is the "update" code sent to old_mobile.
     */
    public void changeMobile(String old_mobile, String sms_code, String mobile, OnLoadListener<HashMap> listener) {
        HashMap<String, String> params = new HashMap<>();
        params.put("old_mobile", old_mobile);
        params.put("sms_code", sms_code);
        params.put("mobile", mobile);
        callAsToken(Url.getInstance().CHANGE_MOBILE, params, listener);
    }

    /**
     * Sets the transaction password; sms_code is the code that the SMS step verified.
     */
    public void setPayPassword(String sms_code, String password, OnLoadListener<HashMap> listener) {
        HashMap<String, String> params = new HashMap<>();
        params.put("sms_code", sms_code);
        params.put("password", password);
        callAsToken(Url.getInstance().SET_PAY_PASSWORD, params, listener);
    }

    // fans

    // about, equity, withdrawals

    // orders, favourites, earnings

    // goods and sharing

    // feeds

    // web pages

}
