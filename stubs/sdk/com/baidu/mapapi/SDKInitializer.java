/*
 * Stand-in for the Baidu map SDK (native code and a remote service), not served here: only the
 * member the app calls.
 */
package com.baidu.mapapi;

import android.content.Context;

public class SDKInitializer {
    private static Context context;

    public static void initialize(Context appContext) {
        context = appContext.getApplicationContext();
    }
}
