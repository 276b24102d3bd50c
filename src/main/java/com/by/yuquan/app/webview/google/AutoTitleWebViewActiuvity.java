package com.by.yuquan.app.webview.google;

import com.by.yuquan.app.webview.AutoTitleWebViewActivity1;

/**
 * A web page (extra "url") with the page's title in the title bar (see AutoTitleWebViewActivity1).
 */
public class AutoTitleWebViewActiuvity extends AutoTitleWebViewActivity1 {
}
