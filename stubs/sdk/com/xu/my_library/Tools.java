/*
 * Stand-in for com.xu.my_library (the maker's private utility module, not served): only the
 * members the app calls.
 */
package com.xu.my_library;

import android.content.Context;
import android.content.pm.PackageManager;

public class Tools {

    /** Whether the app with this package name is installed. */
    public static boolean isAppAvilible(Context context, String packageName) {
        try {
            context.getPackageManager().getPackageInfo(packageName, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }
}
