package com.by.yuquan.app.webview.base;

import android.app.Activity;
import android.content.Context;
import android.webkit.JavascriptInterface;

import com.by.yuquan.app.AppApplication;
import com.by.yuquan.app.base.ActivityInterface;
import com.by.yuquan.app.webview.base1.CompletionHandler;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import org.json.JSONObject;

/**
 * The native methods that every H5 page may call through the bridge (see DWebView): WeChat pay
 * and the full-screen switch. A screen extends it with its own methods; context is that screen.
 */
public class WebViewBaseObject1 {
    protected Context context;
    /** The page's pay call, answered when the screen comes back from WeChat (WXPayEntryActivity). */
    public CompletionHandler<String> payCallBack;

    public WebViewBaseObject1(Context context) {
        this.context = context;
    }

    /**
     * 微信支付: params is the prepay order that the page got (partnerid, prepayid, noncestr,
     * timestamp, package, sign).
     */
    @JavascriptInterface
    public void wxPay(Object params, CompletionHandler<String> handler) {
        payCallBack = handler;
        JSONObject order = (JSONObject) params;
        PayReq req = new PayReq();
        req.appId = AppApplication.WX_APP_ID;
        req.partnerId = order.optString("partnerid");
        req.prepayId = order.optString("prepayid");
        req.nonceStr = order.optString("noncestr");
        req.timeStamp = order.optString("timestamp");
        req.packageValue = order.optString("package");
        req.sign = order.optString("sign");
        IWXAPI api = WXAPIFactory.createWXAPI(context, AppApplication.WX_APP_ID);
        api.registerApp(AppApplication.WX_APP_ID);
        api.sendReq(req);
    }

    /** 全屏: true lets the page fill the screen up under the status bar. */
    @JavascriptInterface
    public void setFullScreen(final Object isFullScreen) {
        ((Activity) context).runOnUiThread(new Runnable() {
            @Override
            public void run() {
                ((ActivityInterface) context).setIsFullScreen(Boolean.TRUE.equals(isFullScreen));
            }
        });
    }
}
