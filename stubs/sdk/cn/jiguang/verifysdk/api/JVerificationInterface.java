/*
 * Stand-in for the JVerification SDK (JiGuang's one-tap phone-number log-in), which is a remote
 * sign-in service and not served here: only the members the app calls. The phone's number is the
 * SIM's line number; the log-in token it hands back names that number, and the stand-in server
 * reads it from there (as the real server asks JiGuang).
 */
package cn.jiguang.verifysdk.api;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.telephony.TelephonyManager;
import android.text.TextUtils;

public class JVerificationInterface {
    private static boolean initialized;
    private static boolean debug;

    public static void init(Context context) {
        initialized = true;
    }

    public static void setDebugMode(boolean enable) {
        debug = enable;
    }

    public static boolean isInitSuccess() {
        return initialized;
    }

    /** One-tap works where the phone has a SIM whose number the carrier gives. */
    public static boolean checkVerifyEnable(Context context) {
        return !TextUtils.isEmpty(simNumber(context));
    }

    /** Asks for the user's consent and answers with a log-in token for the SIM's number. */
    public static void loginAuth(Context context, final VerifyListener listener) {
        final String number = simNumber(context);
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (TextUtils.isEmpty(number)) {
                    listener.onResult(6001, "当前网络环境不支持认证", null);
                } else {
                    listener.onResult(6000, "jv:" + number, "CM");
                }
            }
        });
    }

    private static String simNumber(Context context) {
        try {
            return ((TelephonyManager) context.getApplicationContext().getSystemService(Context.TELEPHONY_SERVICE)).getLine1Number();
        } catch (SecurityException e) {
            return null;
        }
    }
}
