package com.tencent.qcloud.tim.demo;

import android.app.Application;

/**
 * The IM module's Application. AppApplication creates it by name and forwards attach and
 * onCreate to it.
 */
public class DemoApplication extends Application {

    @Override
    public void onCreate() {
        super.onCreate();
    }
}
