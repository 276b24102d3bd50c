package com.by.yuquan.app;

import android.provider.Settings;

/**
 * The app under Robolectric, which uses it in place of AppApplication by its name: the host has
 * no device id, so it is given one, as a phone has, before the app reads it.
 */
public class TestAppApplication extends AppApplication {

    @Override
    public void onCreate() {
        Settings.Secure.putString(getContentResolver(), Settings.Secure.ANDROID_ID, "robolectric-device-1");
        super.onCreate();
    }
}
