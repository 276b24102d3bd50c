package com.by.yuquan.app.webview.base1;

import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.WindowManager;

import com.by.yuquan.app.R;
import com.by.yuquan.app.base.BaseActivity;
import com.by.yuquan.app.webview.base.JsApi;
import com.by.yuquan.app.webview.base.WebViewBaseObject1;
import com.tencent.smtt.sdk.WebView;
import com.tencent.smtt.sdk.WebViewClient;

/**
 * Base of the H5 screens with the JavaScript bridge: shows the screen's layout (initInflater, with
 * the DWebView webView) under a see-through status bar, adds the bridge objects (getObjcet() as
 * mBaseObject for plain method names, getObjcet2() for "api." names), loads the page of extra
 * "url" and calls success() each time a page has finished.
 */
public abstract class BaseWebViewActivity1 extends BaseActivity {
    public DWebView webView;
    public WebViewBaseObject1 mBaseObject;
    /** A script that success() runs on each finished page; none unless a screen sets one. */
    public String injection_js;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        }
        setContentView(initInflater());
        webView = (DWebView) findViewById(R.id.webView);
        mBaseObject = getObjcet();
        webView.addJavascriptObject(mBaseObject, "");
        webView.addJavascriptObject(getObjcet2(), "api");
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
                success();
            }
        });
        webView.loadUrl(getIntent().getStringExtra("url"));
    }

    public abstract int initInflater();

    public abstract WebViewBaseObject1 getObjcet();

    public abstract WebViewBaseObject1 getObjcet1();

    public abstract JsApi getObjcet2();

    public abstract void success();

    /** The height of the status bar that the page lies under, for the screen's top spacer. */
    public int getStateBarHeight() {
        int id = getResources().getIdentifier("status_bar_height", "dimen", "android");
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT && id != 0 ? getResources().getDimensionPixelSize(id) : 0;
    }
}
