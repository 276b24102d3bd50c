package com.by.yuquan.app;

import android.provider.Settings;

import com.bumptech.glide.request.target.ViewTarget;

import java.lang.reflect.Field;

/**
 * The app under Robolectric, which uses it in place of AppApplication by its name: the host has
 * no device id, so it is given one, as a phone has, before the app reads it; and the host keeps
 * one process for all tests, so Glide's view tag, which a process sets once, is cleared as a new
 * process would have it.
 */
public class TestAppApplication extends AppApplication {

    @Override
    public void onCreate() {
        Settings.Secure.putString(getContentResolver(), Settings.Secure.ANDROID_ID, "robolectric-device-1");
        try {
            for (String name : new String[]{"tagId", "isTagUsedAtLeastOnce"}) {
                Field field = ViewTarget.class.getDeclaredField(name);
                field.setAccessible(true);
                field.set(null, name.equals("tagId") ? null : false);
            }
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
        super.onCreate();
    }
}
