package com.by.yuquan.app.base;

import android.content.Intent;

/**
 * Gets the result of a screen that a web page's bridge opened through
 * ActivityInterface.startActivityForResultInf.
 */
public interface CallBackIntent {
    void onResult(int resultCode, Intent data);
}
