package com.by.yuquan.app.webview;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.TextView;

import com.by.yuquan.app.R;
import com.by.yuquan.app.base.BaseActivity;
import com.tencent.smtt.sdk.WebChromeClient;
import com.tencent.smtt.sdk.WebView;
import com.tencent.smtt.sdk.WebViewClient;

/**
 * A web page (extra "url") with the page's title in the title bar; back goes back through the
 * page's history first. With extra "isshare_webview" true the title bar offers to share the page.
 */
public class AutoTitleWebViewActivity1 extends BaseActivity {
    private WebView webView;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.autotitlewebviewactivity_layout);
        webView = (WebView) findViewById(R.id.webView);
        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setDomStorageEnabled(true);
        webView.setWebViewClient(new WebViewClient());
        webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onReceivedTitle(WebView view, String title) {
                setTitleName(title);
            }
        });
        if (getIntent().getBooleanExtra("isshare_webview", false)) {
            ((TextView) findViewById(R.id.right_text)).setText("分享");
            View share = findViewById(R.id.right_text_layout);
            share.setVisibility(View.VISIBLE);
            share.setOnClickListener(this);
        }
        webView.loadUrl(getIntent().getStringExtra("url"));
    }

    /** 分享: the page's title and address, to an app that the user picks. */
    @Override
    public void onClick(View v) {
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("text/plain");
        intent.putExtra(Intent.EXTRA_TEXT, webView.getTitle() + " " + webView.getUrl());
        startActivity(Intent.createChooser(intent, "分享"));
    }

    @Override
    public void onBackPressed() {
        if (webView.canGoBack()) {
            webView.goBack();
        } else {
            super.onBackPressed();
        }
    }
}
