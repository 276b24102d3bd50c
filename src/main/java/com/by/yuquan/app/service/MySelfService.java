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

    // fans

    // about, equity, withdrawals

    // orders, favourites, earnings

    // goods and sharing

    // feeds

    // web pages

}
