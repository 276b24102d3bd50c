package com.by.yuquan.app;

import android.provider.Settings;
import android.support.v4.content.FileProvider;

import com.bumptech.glide.request.target.ViewTarget;

import butterknife.internal.DebouncingOnClickListener;

import java.lang.reflect.Field;
import java.util.Map;

/**
 * The app under Robolectric, which uses it in place of AppApplication by its name: the host has
 * no device id, so it is given one, as a phone has, before the app reads it; and the host keeps
 * one process for all tests, so Glide's view tag, which a process sets once, is cleared,
 * ButterKnife's click switch, which a test may end with off, is on, and FileProvider forgets the
 * folders of an earlier test's app, as a new process would have them.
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
            Field clicks = DebouncingOnClickListener.class.getDeclaredField("enabled");
            clicks.setAccessible(true);
            clicks.set(null, true);
            Field fileRoots = FileProvider.class.getDeclaredField("sCache");
            fileRoots.setAccessible(true);
            ((Map) fileRoots.get(null)).clear();
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
        super.onCreate();
    }
}
