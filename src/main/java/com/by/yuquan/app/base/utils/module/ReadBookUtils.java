/*
 * Calls an optional reading module only through reflection, so this code compiles and runs whether
 * or not that class is present. Each method builds a new instance through the public no-argument
 * constructor and invokes one method on it. Any failure is caught and logged, never thrown to the
 * caller.
 */
package com.by.yuquan.app.base.utils.module;

import android.content.Context;
import android.util.Log;

import java.lang.reflect.Constructor;
import java.lang.reflect.Method;

public class ReadBookUtils {
    private static final String TAG = "ReadBookUtils";
    public static void init(Context mContext,String appKey){
        try {
            Class cls = Class.forName("com.youquanyun.readbook.YmNovelUtils");
            Constructor con = cls.getConstructor(new Class[0]);
            Object object = con.newInstance(new Object[0]);
            // Looks up init(Context, String) and passes the app key. The instance is not kept, so
            // startRead works on a different object.
            Method method = cls.getMethod("init", Context.class, String.class);
            method.invoke(object, mContext,appKey);

        } catch (Exception e) {
            // Every failure lands here: a missing class, a missing method, or an exception thrown
            // inside the module. All of them log this same line.
            Log.e(TAG, "==============未添加阅读板块===============");
        }

    }


    /**
     * 启动阅读板块activity
     * @param mContext
     */
    public static void startRead(Context mContext){
        try {
            Class cls = Class.forName("com.youquanyun.readbook.YmNovelUtils");
            Constructor con = cls.getConstructor(new Class[0]);
            Object object = con.newInstance(new Object[0]);
            // startSingle takes only the Context and gets no app key here.
            Method method = cls.getMethod("startSingle", Context.class);
            method.invoke(object, mContext);

        } catch (Exception e) {
            Log.e(TAG, "==============未添加阅读板块===============");
        }
    }
}
