package com.by.yuquan.base;

import android.util.Base64;

/**
 * Base64 text of bytes (one line), as the IM module stores conversation titles.
 */
public class Base64Util {

    public static String encode(byte[] data) throws Exception {
        return Base64.encodeToString(data, Base64.NO_WRAP);
    }
}
