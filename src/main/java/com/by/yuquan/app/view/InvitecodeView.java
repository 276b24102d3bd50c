/*
 * Resolves a short link to an invite code by loading it in an embedded WebView and catching the
 * redirects it performs. getLongUrlFormShort installs a WebViewClient that checks each navigated
 * URL for a "code" query parameter. When one appears, it asks the MOBILE_SCAN endpoint about it
 * and posts the outcome to the handler, as message 0 with the response's data or as message -1.
 * With the one-argument constructor, the handler built in initHandler turns those messages into
 * onChanged calls on the registered listener; the other constructors post to the caller's handler
 * instead.
 */
package com.by.yuquan.app.view;

import android.annotation.TargetApi;
import android.content.Context;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.support.annotation.RequiresApi;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.Log;
import android.view.LayoutInflater;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.LinearLayout;

import com.by.yuquan.app.R;
import com.by.yuquan.base.HttpUitl;
import com.by.yuquan.base.JsonUtils;
import com.by.yuquan.base.Url;

import java.io.IOException;
import java.net.URLDecoder;
import java.util.HashMap;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

public class InvitecodeView extends LinearLayout {

    private WebView webView;
    private String shortUrl;
    private OnUrlChangedLister onUrlChangedLister;
    /**
     * Receives the lookup outcome from the HTTP callback: what 0 carries the response's data map,
     * and what -1 reports any failure.
     */
    private Handler handler;

    public InvitecodeView(Context context) {
        super(context);
        LayoutInflater.from(context).inflate(R.layout.invitecodeview_layout, this);
        webView = (WebView) findViewById(R.id.webView);
        // Only this constructor builds its own handler, so only here does a result reach
        // onUrlChangedLister; with the other constructors, the passed handler must process
        // messages 0 and -1 itself.
        initHandler();
        initWebViewSettings();
    }

    public InvitecodeView(Context context, Handler handler) {
        super(context);
        this.handler = handler;
        LayoutInflater.from(context).inflate(R.layout.invitecodeview_layout, this);
        webView = (WebView) findViewById(R.id.webView);
        initWebViewSettings();
    }

    public InvitecodeView(Context context, @Nullable AttributeSet attrs, Handler handler) {
        super(context, attrs);
        this.handler = handler;
        LayoutInflater.from(context).inflate(R.layout.invitecodeview_layout, this);
        webView = (WebView) findViewById(R.id.webView);
        initWebViewSettings();
    }

    public InvitecodeView(Context context, @Nullable AttributeSet attrs, int defStyleAttr, Handler handler) {
        super(context, attrs, defStyleAttr);
        this.handler = handler;
        LayoutInflater.from(context).inflate(R.layout.invitecodeview_layout, this);
        webView = (WebView) findViewById(R.id.webView);
        initWebViewSettings();
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    public InvitecodeView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes, Handler handler) {
        super(context, attrs, defStyleAttr, defStyleRes);
        this.handler = handler;
        LayoutInflater.from(context).inflate(R.layout.invitecodeview_layout, this);
        webView = (WebView) findViewById(R.id.webView);
        initWebViewSettings();
    }

    /**
     * Replaces any earlier client and listener, then loads shortUrl so that each redirect passes
     * through shouldOverrideUrlLoading below.
     */
    public void getLongUrlFormShort(String shortUrl, OnUrlChangedLister lister) {
        this.shortUrl = shortUrl;
        this.onUrlChangedLister = lister;
        webView.setWebViewClient(new WebViewClient() {
            @Override
            @RequiresApi(api = Build.VERSION_CODES.O)
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                String uriString = "";
                try {
                    // Decoding first lets a code sitting inside an encoded query be found; if
                    // decoding throws, uriString stays empty.
                    uriString = URLDecoder.decode(url, "UTF-8");
                } catch (Exception e) {
                }

                Log.i("u", "==========================" + uriString);

                // For example, a redirect to a URL ending in ?code=AB12 yields code AB12 and
                // triggers the lookup below.
                Uri parsedUri = Uri.parse(uriString);
                String code = "";//邀请码
                try {
                    // getQueryParameter throws for non-hierarchical URIs such as mailto:, and
                    // returning false then leaves that URL to the WebView's default handling.
                    code = parsedUri.getQueryParameter("code");
                    Log.i("ercode", "==========================" + code);
                } catch (Exception e) {
                    return false;
                }

                //请求接口返回邀请码与长连接

                if (!TextUtils.isEmpty(code)) {
                    final HashMap<String, String> map = new HashMap<>();
                    map.put("code", code);
                    HttpUitl.get(Url.getInstance().MOBILE_SCAN, map, new Callback() {
                        @Override
                        public void onFailure(Call call, IOException e) {
                            handler.sendEmptyMessage(-1);
                        }

                        @Override
                        public void onResponse(Call call, Response response) throws IOException {
                            try {
                                String json = response.body().string();
                                HashMap<String, Object> result = (HashMap<String, Object>) JsonUtils.stringToJsonObject(json);
                                // Success needs the response's code field, passed through
                                // String.valueOf, to equal "0", so an Integer 0 or the text "0"
                                // both pass; any other value, including a missing field, reports
                                // -1.
                                if ("0".equals(String.valueOf(result.get("code")))) {
                                    Message message = new Message();
                                    message.what = 0;
                                    message.obj = result.get("data");
                                    handler.sendMessage(message);
                                } else {
                                    handler.sendEmptyMessage(-1);
                                }
                            } catch (Exception e) {
                                // Any parse or cast failure, such as a non-JSON body or a null
                                // body, is reported the same way as a server-side error.
                                handler.sendEmptyMessage(-1);
                            }
                        }
                    });
                } else {
                    webView.loadUrl(url);
                }
                return true;
            }
        });
        webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                super.onProgressChanged(view, newProgress);
            }

            @Override
            public void onReceivedTitle(WebView view, String title) {
                super.onReceivedTitle(view, title);
            }
        });
        webView.loadUrl(shortUrl);
    }

    private void initHandler() {
        // Created without a Looper argument, so it is bound to the thread that runs the
        // constructor, and listener callbacks run on that thread.
        handler = new Handler(new Handler.Callback() {
            @Override
            public boolean handleMessage(Message message) {
                switch (message.what) {
                    case 0:
                        HashMap<String, Object> data = (HashMap<String, Object>) message.obj;
                        if (data != null && onUrlChangedLister != null) {
                            // String.valueOf turns a missing invite_code into the text "null"
                            // rather than a null reference.
                            String invite_code = String.valueOf(data.get("invite_code"));
                            onUrlChangedLister.onChanged(invite_code);
                        }
                        break;
                    case -1:
                        if (onUrlChangedLister != null) {
                            // An empty string tells the listener that no code could be obtained.
                            onUrlChangedLister.onChanged("");
                        }
                        break;
                }
                return false;
            }
        });
    }

    public interface OnUrlChangedLister {
        void onChanged(String code);
    }

    /**
     * Configures the WebView for arbitrary web pages: it enables JavaScript, pop-up windows, DOM
     * storage, geolocation and zoom, and sends a fixed mobile user agent.
     */
    private void initWebViewSettings() {
        WebSettings settings = webView.getSettings();

        //如果访问的页面中有Javascript，则webview必须设置支持Javascript
        settings.setJavaScriptEnabled(true);
        settings.setJavaScriptCanOpenWindowsAutomatically(true);// 加了这行代码的话如果页面有window.open的时候就可以显示出来。
        // Sent on every device, so pages see the same browser identity whatever the real OS
        // version.
        String ua = "Mozilla/5.0 (Linux; U; Android 2.2.1; zh-cn; MB525 Build/3.4.2-117) "
                + "AppleWebKit/533.1 (KHTML, like Gecko) Version/4.0 Mobile Safari/533.1";

        settings.setUserAgentString(ua);// 设置你自己的userAgentString
        settings.setAllowFileAccess(true);
        settings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NARROW_COLUMNS);
        settings.setSupportZoom(true);
        settings.setBuiltInZoomControls(true);
        settings.setUseWideViewPort(true);
        settings.setSupportMultipleWindows(true);
        settings.setDomStorageEnabled(true);
        settings.setGeolocationEnabled(true);
        settings.setMediaPlaybackRequiresUserGesture(false);
        settings
                .setCacheMode(WebSettings.LOAD_DEFAULT);
        settings.setLoadWithOverviewMode(true);
        settings.setSavePassword(true);
        settings.setSaveFormData(true);
        webView.requestFocus();
    }
}
