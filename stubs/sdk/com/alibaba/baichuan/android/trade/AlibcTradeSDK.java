/*
 * Stand-in for the Alibaba trade SDK (Baichuan), a remote e-commerce service that is not served
 * here: only the members the app calls. Start-up succeeds at once.
 */
package com.alibaba.baichuan.android.trade;

import android.app.Application;

import com.alibaba.baichuan.android.trade.callback.AlibcTradeInitCallback;

public class AlibcTradeSDK {
    private static boolean initialized;

    public static void asyncInit(Application application, AlibcTradeInitCallback callback) {
        initialized = true;
        callback.onSuccess();
    }
}
