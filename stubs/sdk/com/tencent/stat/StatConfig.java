/*
 * Stand-in for Tencent MTA (app analytics, a remote service that is not served here).
 */
package com.tencent.stat;

public class StatConfig {
    private static boolean debugEnable;

    public static void setDebugEnable(boolean enable) {
        debugEnable = enable;
    }
}
