/*
 * Shows short or long toasts at the screen centre, moving the call onto the main thread when
 * needed.
 */
package com.by.yuquan.base;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.widget.Toast;

/**
 * Centred toasts; may be called from any thread.
 */
public class ToastUtils {

    public static void showCenter(final Context context, final String msg) {
        showCenter(context, msg, Toast.LENGTH_SHORT);
    }

    /** duration: Toast.LENGTH_SHORT (0) or Toast.LENGTH_LONG (1). */
    public static void showCenter(final Context context, final String msg, final int duration) {
        // A null context is dropped without a toast.
        if (context == null) {
            return;
        }
        // Off the main thread the same call is posted to the main looper and this one returns, so
        // the toast appears later.
        if (Looper.myLooper() != Looper.getMainLooper()) {
            new Handler(Looper.getMainLooper()).post(new Runnable() {
                @Override
                public void run() {
                    showCenter(context, msg, duration);
                }
            });
            return;
        }
        // The application context keeps the toast from holding on to the caller's Activity.
        Toast toast = Toast.makeText(context.getApplicationContext(), msg, duration);
        toast.setGravity(Gravity.CENTER, 0, 0);
        toast.show();
    }
}
