package com.by.yuquan.app.webview.base1;

/**
 * What a page's handler answered to DWebView.callHandler.
 */
public interface OnReturnValue<T> {
    void onValue(T retValue);
}
