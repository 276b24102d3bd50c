package com.by.yuquan.app.base;

import android.content.Intent;

/**
 * What the bridge objects of a web page (WebViewBaseObject1) ask of the screen that shows it.
 */
public interface ActivityInterface {
    /** true: the page fills the screen, up under the status bar. */
    void setIsFullScreen(boolean isFullScreen);

    /** Opens a screen and hands its result to callBackIntent. */
    void startActivityForResultInf(Intent intent, CallBackIntent callBackIntent);
}
