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

    /** 客服信息: data {openday, opentime, wechat} */
    public void user_service_qrcode(OnLoadListener<HashMap> listener) {
        callAsToken(Url.getInstance().USER_SERVICE_QRCODE, new HashMap<String, String>(), listener);
    }

    /** 余额、集分宝、提现账户和提现规则 */
    public void getUserMoney(OnLoadListener<HashMap> listener) {
        callAsToken(Url.getInstance().USER_MONEY, new HashMap<String, String>(), listener);
    }

    /** 提现: type "money" (余额) or "jifenbao" (集分宝); payType "alipay" or "weixin" */
    public void withdraw(String type, String amount, String payType, OnLoadListener<HashMap> listener) {
        HashMap<String, String> params = new HashMap<>();
        params.put("type", type);
        params.put("amount", amount);
        params.put("pay_type", payType);
        callAsToken(Url.getInstance().WITHDRAW, params, listener);
    }

    /** 提现明细, one page: data [{title, amount, status, created_at}] */
    public void withdrawList_userMoney(int page, OnLoadListener<HashMap> listener) {
        HashMap<String, String> params = new HashMap<>();
        params.put("page", String.valueOf(page));
        callAsToken(Url.getInstance().WITHDRAWLIST_USERMONEY, params, listener);
    }

    /** 兑换记录: data [{title, amount, created_at}] */
    public void exchangeRecord(OnLoadListener<HashMap> listener) {
        callAsToken(Url.getInstance().EXCHANGE_RECORD, new HashMap<String, String>(), listener);
    }

    /** 运营商返佣: data [{title, amount, created_at}] */
    public void fanyongList(OnLoadListener<HashMap> listener) {
        callAsToken(Url.getInstance().FANYONG_LIST, new HashMap<String, String>(), listener);
    }

    // orders, favourites, earnings

    // goods and sharing

    // feeds

    // web pages

}
