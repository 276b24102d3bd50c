/*
 * Collects app and device facts for the rest of the program: package version code and name, app
 * label, subscriber and device identifiers, phone number, build brand, model and release, free
 * memory, and whether the app's process is in the foreground. getIMEI also saves what it finds in
 * the shared static IEMI, which HttpUitl reads when it tags and signs requests, so getIMEI has to
 * run before those requests for the device id to be filled in. checkIsUpdateHtml fetches a version
 * document through HttpUitl.get, compares it with the value saved in SharedPreferences and reports
 * through a listener. setTopApp relies on isRunningForeground to decide whether to bring the app's
 * task to the front.
 */
package com.by.yuquan.base;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.ActivityManager;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.provider.Settings;
import android.support.annotation.RequiresApi;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;

import java.io.IOException;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

public class AppUtils {

    /**
     * Device identifier last found by getIMEI; it stays "" until that method runs, and HttpUitl
     * sends it as the deviceId header and as the last part of the signed text.
     */
    public static String IEMI = "";
    /**
     * Fixed value returned by getAppVersion and sent as the "version" request header; it is
     * independent of the package's versionCode and versionName.
     */
    private static String appVersion = "367";

    public static String getAppVersion() {
        return appVersion;
    }


    /**
     * 获取当前本地apk的版本
     */
    public static int getVersionCode(Context mContext) {
        // 1 is returned when the package manager cannot find this app's own package.
        int versionCode = 1;
        try {
            //获取软件版本号，对应AndroidManifest.xml下android:versionCode
            versionCode = mContext.getPackageManager().
                    getPackageInfo(mContext.getPackageName(), 0).versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return versionCode;
    }

    /**
     * 获取版本号
     *
     * @return 当前应用的版本号
     */
    public static String getVerName(Context context) {
        // "1.0" is returned if the lookup fails; a manifest with no versionName yields null
        // instead.
        String verName = "1.0";
        try {
            verName = context.
                    getPackageManager().
                    getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return verName;
    }

    /**
     * 获取本机应用名称
     */
    public static String getAppName(Context context) {
        try {
            PackageManager packageManager = context.getPackageManager();
            PackageInfo packageInfo = packageManager.getPackageInfo(
                    context.getPackageName(), 0);
            // labelRes is the resource id of the app label; when the label is a literal string the
            // id is 0, getString throws, and the catch returns null.
            int labelRes = packageInfo.applicationInfo.labelRes;
            return context.getResources().getString(labelRes);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * 获取IMSI
     */
    public static String getIMSI(Context context) {
        // Yields "" rather than null when no subscriber id is available or when the call throws,
        // for example without phone-state permission.
        String imsi = "";
        try {
            TelephonyManager telephonyManager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
            imsi = telephonyManager.getSubscriberId();
            if (imsi == null) {
                imsi = "";
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return imsi;
    }

    /**
     * Returns the telephony device id, falling back to the ANDROID_ID secure setting when that id
     * is null or the call throws, and to "" if that lookup also fails; the chosen value is also
     * stored in IEMI.
     */
    @SuppressLint("MissingPermission")
    public static final String getIMEI(Context context) {
        try {

            //实例化TelephonyManager对象
            TelephonyManager telephonyManager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
            //获取IMEI号，取不到时使用ANDROID_ID
            String imei = "";
            try {
                imei = telephonyManager.getDeviceId();
                if (imei == null) {
                    imei = Settings.Secure.getString(context.getApplicationContext().getContentResolver(), Settings.Secure.ANDROID_ID);
                }
            } catch (Exception e) {
                try {
                    imei = Settings.Secure.getString(context.getApplicationContext().getContentResolver(), Settings.Secure.ANDROID_ID);
                } catch (Exception ee) {
                    imei = "";
                }
            }
            // Stored before returning so HttpUitl's headers and signature use the same value; if
            // the outer catch is reached IEMI keeps its earlier value.
            IEMI = imei;
            return imei;
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
    }


    //获取顶部Activity
    @SuppressLint("NewApi")
    public static String getTopActivity(Activity activity) {
        ActivityManager am = (ActivityManager) activity.getSystemService(Context.ACTIVITY_SERVICE);
        //最多返回1条数据
        List<ActivityManager.RunningTaskInfo> runningTasks = am.getRunningTasks(1);
        if (null != runningTasks) {
            // With at most one task requested, index 0 is the most recent task and its top
            // activity's class name is returned.
            return runningTasks.get(0).topActivity.getClassName();
        } else {
            return "";
        }
    }

    /*
     * 获取设备厂商
     * 如Xiaomi
     */
    public static String getDeviceBrand() {
        String brand = android.os.Build.BRAND;
        return brand;
    }

    /*
     * 获取手机厂商加型号
     */
    public static String getMobileModel() {
        // Brand and model are joined with no separator, e.g. brand "Acme" and model "X1" give
        // "AcmeX1"; HttpUitl sends this as the "device" header.
        String model = android.os.Build.BRAND + android.os.Build.MODEL;
        return model;
    }

    /**
     * 获取电话号码
     */
    @SuppressLint("MissingPermission")
    public static String getUserPhone(Context context) {
        TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        String phone = "";
        //需要电话权限，未授权时可能抛出异常
        try {
            // If getLine1Number returns null, null is returned because isEmpty below treats null
            // as empty; if it throws, phone stays "".
            phone = tm.getLine1Number();
        } catch (Exception ex) {

        }
        try {
            if (!TextUtils.isEmpty(phone)) {
                // Numbers longer than 11 characters lose their first three, e.g. "+86" followed by
                // 11 digits (14 characters) keeps only the 11 digits; shorter numbers pass through
                // unchanged.
                if (phone.length() > 11) {
                    phone = phone.substring(3, phone.length());
                }
            }
        } catch (Exception exce) {

        }
        return phone;
    }

    /*
     * 获取系统版本
     */
    public static String getSystemVersion() {
        String version = android.os.Build.VERSION.RELEASE;
        return version;


    }

    /**
     * Receives the outcome of checkIsUpdateHtml: true only when the server's version differs from
     * the one last saved. It is called on OkHttp's callback thread, not the main thread.
     */
    public interface CheckIsUpdatedHtmlLister {
        void updated(boolean isupdated);
    }


    /**
     * Does nothing if the app's process is already in the foreground; otherwise scans up to 100
     * running tasks and moves the first one whose top activity belongs to this package to the
     * front, stopping there. If none matches, nothing changes.
     */
    @RequiresApi(api = Build.VERSION_CODES.Q)
    public static void setTopApp(Context context) {

        if (isRunningForeground(context)) {
            return;
        }
        ActivityManager activityManager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        List<ActivityManager.RunningTaskInfo> taskInfos = activityManager.getRunningTasks(100);
        Iterator<ActivityManager.RunningTaskInfo> it = taskInfos.iterator();
        while (it.hasNext()) {
            ActivityManager.RunningTaskInfo next = it.next();
            if (next.topActivity.getPackageName().equals(context.getPackageName())) {
                activityManager.moveTaskToFront(next.id, 0);
                return;
            }
        }
    }


    /**
     * 程序是否在前台运行
     */
    public static boolean isRunningForeground(Context context) {
        ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        List<ActivityManager.RunningAppProcessInfo> appProcessInfos = am.getRunningAppProcesses();
        for (ActivityManager.RunningAppProcessInfo appProcessInfo : appProcessInfos) {
            // A process counts only when its importance is exactly IMPORTANCE_FOREGROUND and its
            // name equals this app's main process name.
            if (appProcessInfo.importance == ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND) {
                if (appProcessInfo.processName.equals(context.getApplicationInfo().processName)) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * Requests the HTML_VERSION URL with "dist/#" replaced by "uqWeb", parses the body as XML into
     * a map, and reports true when its "version" entry differs from the value stored under
     * "version", then saves the new value so the next check reports false. Network errors, an
     * empty or "null" body, parse failures and a missing version each report false and leave the
     * stored value alone.
     */
    public static void checkIsUpdateHtml(Context context, CheckIsUpdatedHtmlLister llister) {
        //获取h5
        String webviserver = Url.getInstance().HTML_VERSION;
        webviserver = webviserver.replaceAll("dist/#","uqWeb");
        HttpUitl.get(webviserver, new HashMap<String, String>(), new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                llister.updated(false);
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                String data = response.body().string();
                // The body may be the literal text "null", which is treated like an empty body.
                if (TextUtils.isEmpty(data) || "null".equals(data)) {
                    llister.updated(false);
                } else {
                    //解析为xml
                    try {
                        HashMap map = XmlUtils.parseXMLWithPull(data);
                        if (map != null) {
                            // String.valueOf turns a missing key into the text "null", which is
                            // why that text is checked below.
                            String version = String.valueOf(map.get("version"));
                            String info = String.valueOf(map.get("info"));
                            if (!TextUtils.isEmpty(version) && !"null".equals(version)) {
                                // Nothing is stored on the first run, so "" is compared and any
                                // real version counts as updated.
                                String oldversion = (String) SharedPreferencesUtils.get(context, "version", "");
                                if (!version.equals(oldversion)) {
                                    llister.updated(true);
                                    // Saved only after the listener has returned, so the listener
                                    // still sees the old stored value.
                                    SharedPreferencesUtils.put(context, "version", version);
                                } else {
                                    llister.updated(false);
                                }
                            } else {
                                llister.updated(false);
                            }
                        } else {
                            llister.updated(false);
                        }
                    } catch (Exception e) {
                        llister.updated(false);
                    }
                }

            }

        });
    }

    /**
     * 获取android当前可用内存大小(MB)
     */
    public static long getAvailMemory(Context context) {
        ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        ActivityManager.MemoryInfo mi = new ActivityManager.MemoryInfo();
        am.getMemoryInfo(mi);
        Log.i("AppUtils", "可用内存---->>>" + mi.availMem / (1024 * 1024));
        // availMem is in bytes; dividing by 1048576 (1024 × 1024) truncates to whole megabytes,
        // e.g. 1,610,612,736 bytes gives 1536.
        return mi.availMem / (1048576L);
    }

    /**
     * Makes the view focusable and focused, then sets its window's soft input mode to always
     * visible; the view's context must be an Activity or the cast throws ClassCastException.
     */
    public static void OpenKeyboard(View view) {
        view.setFocusable(true);
        view.setFocusableInTouchMode(true);
        view.requestFocus();
        ((Activity) view.getContext()).getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);
    }

}
