package com.by.yuquan.app.base.share.sharewx;

import android.content.Context;

import com.by.yuquan.app.AppApplication;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

/**
 * Holds the app's WeChat API (WeChat SDK), registered with the app id of the manifest
 * (AppApplication.WX_APP_ID): log-in and sharing send their requests through it.
 */
public class ShareUtils {
    private static ShareUtils instance;
    private final Context context;
    private IWXAPI wxapi;

    private ShareUtils(Context context) {
        this.context = context;
        wxapi = WXAPIFactory.createWXAPI(context, AppApplication.WX_APP_ID, false);
        wxapi.registerApp(AppApplication.WX_APP_ID);
    }

    /** The one API of the running application. */
    public static synchronized ShareUtils getInstance(Context context) {
        if (instance == null || instance.context != context.getApplicationContext()) {
            instance = new ShareUtils(context.getApplicationContext());
        }
        return instance;
    }

    public IWXAPI getWxapi() {
        return wxapi;
    }

    public boolean isWeiXinAppInstall() {
        return wxapi.isWXAppInstalled();
    }
}
