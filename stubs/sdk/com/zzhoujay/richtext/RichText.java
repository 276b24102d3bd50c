/*
 * Stand-in for the RichText library (com.zzhoujay.richtext), not served here: only the members
 * the app calls. It keeps the cache folder for pictures in rich text.
 */
package com.zzhoujay.richtext;

import android.content.Context;

import java.io.File;

public class RichText {
    private static File cacheDir;

    public static void initCacheDir(Context context) {
        cacheDir = new File(context.getCacheDir(), "richText");
        cacheDir.mkdirs();
    }
}
