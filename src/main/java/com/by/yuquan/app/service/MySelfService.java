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

    /**
     * 订单列表: kind 1 own orders, 2 team orders; status "all" or a status code; order_type the
     * platform id (0 every platform); date yyyy-MM-dd or "" for every day.
     */
    public void getOrderList(int kind, String status, int order_type, String date, int page, OnLoadListener<HashMap> listener) {
        HashMap<String, String> params = new HashMap<>();
        params.put("kind", String.valueOf(kind));
        params.put("status", status);
        params.put("order_type", String.valueOf(order_type));
        params.put("date", date);
        params.put("page", String.valueOf(page));
        call(Url.getInstance().ORDER_LIST, params, listener);
    }

    /** 我的收藏, one page. */
    public void getCollectionList(int page, OnLoadListener<HashMap> listener) {
        HashMap<String, String> params = new HashMap<>();
        params.put("page", String.valueOf(page));
        call(Url.getInstance().COLLECTION_LIST, params, listener);
    }

    /** Deletes favourites; ids: the goods' origin_id, comma-joined. */
    public void delCollection(String ids, OnLoadListener<HashMap> listener) {
        HashMap<String, String> params = new HashMap<>();
        params.put("ids", ids);
        call(Url.getInstance().COLLECTION_DEL, params, listener);
    }

    /** 我的足迹, one page. */
    public void getFootprintList(int page, OnLoadListener<HashMap> listener) {
        HashMap<String, String> params = new HashMap<>();
        params.put("page", String.valueOf(page));
        call(Url.getInstance().FOOTPRINT_LIST, params, listener);
    }

    /** Deletes footprints; ids: the goods' origin_id, comma-joined. */
    public void delFootprint(String ids, OnLoadListener<HashMap> listener) {
        HashMap<String, String> params = new HashMap<>();
        params.put("ids", ids);
        call(Url.getInstance().FOOTPRINT_DEL, params, listener);
    }

    /** 我的收益: balance and totals, and the month and day figures of platform type (1 淘宝, 2 京东, 3 拼多多). */
    public void getProfitInfo(String type, OnLoadListener<HashMap> listener) {
        HashMap<String, String> params = new HashMap<>();
        params.put("type", type);
        call(Url.getInstance().PROFIT_INFO, params, listener);
    }

    // goods and sharing

    // feeds

    // web pages

}
