/*
 * Starts the X5 web engine's setup in the background as soon as the service is created. It stops
 * itself once the SDK reports that its view side is ready, or at once if setup throws. The
 * callback field is the only link between the SDK and the service, and onCreate hands it to
 * initX5Environment.
 */
package com.by.yuquan.app.base;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;
import android.util.Log;

import com.tencent.smtt.sdk.QbSdk;

/**
 * Loads the X5 web engine in the background at start, so the first web page opens quickly.
 */
public class PreLoadX5Service extends Service {
    private static final String TAG = "PreLoadX5Service";

    private final QbSdk.PreInitCallback callback = new QbSdk.PreInitCallback() {
        @Override
        public void onCoreInitFinished() {
            Log.i(TAG, "onCoreInitFinished");
        }

        @Override
        public void onViewInitFinished(boolean isX5) {
            Log.i(TAG, "onViewInitFinished: x5 " + isX5);
            // The view-init report is the last step the service waits for, so it ends here whether
            // X5 was taken or not.
            stopSelf();
        }
    };

    @Override
    public void onCreate() {
        super.onCreate();
        try {
            QbSdk.initX5Environment(getApplicationContext(), callback);
        } catch (Throwable e) {
            Log.e(TAG, "X5 is not available: " + e);
            stopSelf();
        }
    }

    @Override
    public IBinder onBind(Intent intent) {
        // Returning null means no client can bind to it; the service is only ever started.
        return null;
    }
}
