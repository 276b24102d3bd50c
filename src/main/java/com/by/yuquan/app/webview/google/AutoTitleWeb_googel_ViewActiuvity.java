package com.by.yuquan.app.webview.google;

import com.by.yuquan.app.base.BaseActivity;

/**
 * A web page (extra "url") with the page's title in the title bar.
 */
public class AutoTitleWeb_googel_ViewActiuvity extends BaseActivity {
}
