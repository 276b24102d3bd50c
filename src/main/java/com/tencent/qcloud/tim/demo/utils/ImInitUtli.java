package com.tencent.qcloud.tim.demo.utils;

import android.content.Context;

/**
 * The app's entry to IM (chat with fans): signs the current user in to IM after log-in.
 */
public class ImInitUtli {
    private static ImInitUtli instance;
    private Context context;

    private ImInitUtli(Context context) {
        this.context = context.getApplicationContext();
    }

    public static synchronized ImInitUtli getInstance(Context context) {
        if (instance == null) {
            instance = new ImInitUtli(context);
        }
        return instance;
    }

    public void initBYIm() {
    }
}
