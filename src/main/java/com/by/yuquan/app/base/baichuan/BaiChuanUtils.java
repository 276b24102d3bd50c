package com.by.yuquan.app.base.baichuan;

import android.app.Activity;
import android.content.Context;

import com.alibaba.baichuan.android.trade.AlibcLogin;
import com.alibaba.baichuan.android.trade.callback.AlibcLoginCallback;
import com.by.yuquan.base.HttpUitl;
import com.by.yuquan.base.SharedPreferencesUtils;

import java.io.IOException;
import java.util.HashMap;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

/**
 * Taobao channel authorisation through the Alibaba trade SDK. auth signs the user in on the
 * authorisation page, then opens that page (url) for the signed-in user, so that the server records
 * the authorisation; a granted authorisation is stored as TBAUTH 0 (1, the default, means not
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

    public void auth(final String url) {
        final Context authContext = context;
        AlibcLogin.showLogin((Activity) authContext, url, 5, new AlibcLoginCallback() {
            @Override
            public void onSuccess() {
                SharedPreferencesUtils.put(authContext, "TBAUTH", 0);
                HttpUitl.TOKEN = String.valueOf(SharedPreferencesUtils.get(authContext, "TOKEN", ""));
                HttpUitl.get(url, new HashMap<String, String>(), new Callback() {
                    @Override
                    public void onFailure(Call call, IOException e) {
                    }

                    @Override
                    public void onResponse(Call call, Response response) {
                        response.close();
                    }
                });
            }
        });
    }
}
