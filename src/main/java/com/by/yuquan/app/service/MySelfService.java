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

    /**
     * One page of the signed-in user's team (type: 1 all, 2 direct, 3 direct fans' fans, 4 joined
     * yesterday, 5 joined today, 6 indirect), filtered by nickname or phone, with the counters and
     * the user's referrer.
     */
    public void userTeamInfo(int page, int type, String nickname, OnLoadListener<HashMap> listener) {
        HashMap<String, String> params = new HashMap<>();
        params.put("page", String.valueOf(page));
        params.put("type", String.valueOf(type));
        params.put("nickname", nickname);
        call(Url.getInstance().USER_TEAM_INFO, params, listener);
    }

    /**
     * The profile of one user of the team (or of the user's inviter): data.userInfo, moneying, moneyed.
     */
    public void userTeamInfo(int uid, OnLoadListener<HashMap> listener) {
        HashMap<String, String> params = new HashMap<>();
        params.put("uid", String.valueOf(uid));
        call(Url.getInstance().USER_TEAM_INFO, params, listener);
    }

    /**
     * The signed-in user's team counts (numbers) and the level and sort choices of the fans list.
     */
    public void getFansSelfData(OnLoadListener<HashMap> listener) {
        call(Url.getInstance().GET_FANS_SELF_DATA, new HashMap<String, String>(), listener);
    }

    /**
     * One page (10 rows) of the fans of user_id: type 2 direct, 3 indirect, else all; comprehensive
     * and level are positions in getFansSelfData's choices, sort 1/2 commission, 3/4 order count.
     */
    public void getUserFansList(int page, String user_id, int type, String fansname, int comprehensive, int sort, int level, OnLoadListener<HashMap> listener) {
        HashMap<String, String> params = new HashMap<>();
        params.put("page", String.valueOf(page));
        params.put("user_id", user_id);
        params.put("type", String.valueOf(type));
        params.put("keyword", fansname);
        params.put("comprehensive", String.valueOf(comprehensive));
        params.put("sort", String.valueOf(sort));
        params.put("level", String.valueOf(level));
        call(Url.getInstance().GET_USER_FANS_LIST, params, listener);
    }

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
}
