/*
 * Stand-in for the JD e-commerce SDK (Kepler), a remote service that is not served here: only the
 * members the app calls. Start-up succeeds when a key and secret are given.
 */
package com.kepler.jd.login;

import android.app.Application;
import android.text.TextUtils;

import com.kepler.jd.Listener.AsyncInitListener;

public class KeplerApiManager {

    public static void asyncInitSdk(Application application, String appKey, String keySecret, AsyncInitListener listener) {
        if (TextUtils.isEmpty(appKey) || TextUtils.isEmpty(keySecret)) {
            listener.onFailure();
        } else {
            listener.onSuccess();
        }
    }
}
