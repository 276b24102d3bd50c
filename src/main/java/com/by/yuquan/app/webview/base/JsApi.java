package com.by.yuquan.app.webview.base;

import android.content.Context;
import android.webkit.JavascriptInterface;

import com.by.yuquan.base.SharedPreferencesUtils;

/**
 * Bridge methods under "api." (see DWebView): what the app kept for a page.
 */
public class JsApi {
    private final Context context;

    public JsApi(Context context) {
        this.context = context;
    }

    /** The goods (JSON) that the material feed stored before it opened the Vipshop detail page. */
    @JavascriptInterface
    public String getWeipinhuiGoods(Object args) {
        return String.valueOf(SharedPreferencesUtils.get(context, "weipinhui_goods_detail", ""));
    }
}
