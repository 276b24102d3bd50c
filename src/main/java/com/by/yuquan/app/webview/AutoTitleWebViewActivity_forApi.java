package com.by.yuquan.app.webview;

/**
 * A web page (extra "url") with the page's title in the title bar (see AutoTitleWebViewActivity1).
 */
public class AutoTitleWebViewActivity_forApi extends AutoTitleWebViewActivity1 {
}
