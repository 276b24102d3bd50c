package com.by.yuquan.app.base.utils.module;

import android.content.Context;
import android.util.Log;

import java.lang.reflect.Method;

/**
 * Starts the one-tap log-in module (闪验) when the build includes it; without it, only logs.
 */
public class ChanShanJiaUtil {
    private static final String TAG = "ChanShanJiaUtil";

    public static void init(Context mContext) {
        try {
            Class cls = Class.forName("com.youquanyun.shanyan.ShanYanUtils");
            Object object = cls.getConstructor(new Class[0]).newInstance(new Object[0]);
            Method method = cls.getMethod("init", Context.class);
            method.invoke(object, mContext);
        } catch (Exception e) {
            Log.e(TAG, "==============未添加闪验板块===============");
        }
    }
}
