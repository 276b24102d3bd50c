/*
 * Puts value on the system clipboard as plain text, then confirms with a centred toast from
 * ToastUtils.
 */
package com.by.yuquan.base;

import android.app.Activity;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;

/**
 * Copies a text to the system clipboard and says so.
 */
public class ClipboardUtil {

    public static void copeValue(Activity activity, String value) {
        ClipboardManager clipboard = (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
        // The clip label "text" is only a description for the system; the copied content is value.
        clipboard.setPrimaryClip(ClipData.newPlainText("text", value));
        ToastUtils.showCenter(activity, "复制成功");
    }
}
