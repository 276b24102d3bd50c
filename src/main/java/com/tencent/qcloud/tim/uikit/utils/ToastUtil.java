/*
 * Shows the IM module's messages as long toasts through the app's context, so callers need no
 * Context.
 */
package com.tencent.qcloud.tim.uikit.utils;

import android.widget.Toast;

import com.by.yuquan.app.AppApplication;

/**
 * Toasts of the IM module.
 */
public class ToastUtil {

    public static void toastLongMessage(String message) {
        Toast.makeText(AppApplication.getMyAppContext(), message, Toast.LENGTH_LONG).show();
    }
}
