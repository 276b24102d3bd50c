/*
 * Stand-in for the JVerification SDK (JiGuang's one-tap phone-number log-in), which is a remote
 * sign-in service and not served here: only the members the app calls.
 */
package cn.jiguang.verifysdk.api;

import android.content.Context;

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
}
