package com.by.yuquan.app.webview;

import com.by.yuquan.app.base.BaseActivity;

/**
 * A web page (extra "url") with the page's title in the title bar.
 */
public class AutoTitleWebViewActivity_forApi extends BaseActivity {
}
