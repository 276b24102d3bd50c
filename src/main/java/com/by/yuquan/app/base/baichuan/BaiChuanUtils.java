package com.by.yuquan.app.base.baichuan;

import android.app.Activity;
import android.content.Context;

import com.alibaba.baichuan.android.trade.AlibcLogin;
import com.alibaba.baichuan.android.trade.callback.AlibcLoginCallback;
import com.by.yuquan.base.SharedPreferencesUtils;

/**
 * Taobao channel authorisation through the Alibaba trade SDK. auth signs the user in on the
 * authorisation page; a granted authorisation is stored as TBAUTH 0 (1, the default, means not
 * authorised), which the share and copy buttons check. The calling activity then gets
 * onActivityResult with request code 5.
 */
public class BaiChuanUtils {
    private static BaiChuanUtils baiChuanUtils;
    private Context context;

    private BaiChuanUtils(Context context) {
        this.context = context;
    }

    public static BaiChuanUtils getInstance(Context context) {
        if (baiChuanUtils == null) {
            baiChuanUtils = new BaiChuanUtils(context);
        } else {
            baiChuanUtils.context = context;
        }
        return baiChuanUtils;
    }

    public void auth(String url) {
        final Context authContext = context;
        AlibcLogin.showLogin((Activity) authContext, url, 5, new AlibcLoginCallback() {
            @Override
            public void onSuccess() {
                SharedPreferencesUtils.put(authContext, "TBAUTH", 0);
            }
        });
    }
}
