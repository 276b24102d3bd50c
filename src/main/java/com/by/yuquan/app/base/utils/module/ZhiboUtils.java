/*
 * Starts parts of an optional live-streaming module through reflection and reports the outcome as
 * a boolean instead of throwing. Both methods get the module's instance from a static
 * getInstance(Context) and call an init method on it. The viewer path then opens
 * CustomLiveListActivity, while the host path calls getHostInfo. Any exception is logged and the
 * method returns false.
 */
package com.by.yuquan.app.base.utils.module;

import android.content.Context;
import android.content.Intent;
import android.util.Log;

import java.lang.reflect.Method;

public class ZhiboUtils {

    static final String TAG = "zhibo";

    //跳转到直播页面
    public static boolean startZhiBoActivity(Context context){

        try {
            Class initUtli = Class.forName("com.by.live.bylivesdk.utils.LiveInitUtli");
            Method getInstance = initUtli.getDeclaredMethod("getInstance", Context.class);
            // getInstance is static, so invoke ignores the receiver argument passed with it.
            Object initUtliobject = getInstance.invoke(initUtli, context);

            Method method= initUtli.getMethod("initBYLiveCs");
            method.invoke(initUtliobject);
            context.startActivity(new Intent(context,Class.forName("com.by.live.bylivesdk.activity.CustomLiveListActivity")));
            // True only once startActivity has returned without throwing.
            return  true;
        } catch (Exception e) {
            Log.e(TAG, "startZhiBoActivity:未安装直播模块 " );
        }

        return false;

    }


    //跳转到主播端页面
    public static boolean startLiveActivity(Context context){

        try {
            Class initUtli = Class.forName("com.by.live.bylivesdk.utils.LiveInitUtli");
            Method getInstance = initUtli.getDeclaredMethod("getInstance", Context.class);
            Object initUtliobject = getInstance.invoke(initUtli, context);

            Method method= initUtli.getMethod("initBYLive");
            method.invoke(initUtliobject);

            Method method2= initUtli.getMethod("getHostInfo");
            // The result of getHostInfo is discarded. True means only that every call returned
            // without an exception.
            method2.invoke(initUtliobject);

            return  true;
        } catch (Exception e) {
            Log.e(TAG, "startLiveActivity:未安装直播模块 " );
        }

        return false;

    }
}
