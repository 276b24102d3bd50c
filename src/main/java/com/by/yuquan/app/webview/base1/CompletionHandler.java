package com.by.yuquan.app.webview.base1;

/**
 * The answer to a page's call of a native bridge method (see DWebView): complete hands the value
 * to the page's callback.
 */
public interface CompletionHandler<T> {
    void complete(T retValue);
}
