package com.by.yuquan.base;

import android.util.Base64;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * A picture file as base64 text, for the data: URL that a web page gets; "" when it can't be read.
 */
public class ImageBase64 {

    public static String getImageStr(String path) {
        return fileToBase64(new File(path));
    }

    public static String fileToBase64(File file) {
        try {
            return streamToBase64(new FileInputStream(file));
        } catch (IOException e) {
            return "";
        }
    }

    /** The picture that in gives, such as a content URI's stream; in is closed. */
    public static String streamToBase64(InputStream in) {
        try (InputStream picture = in) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[8192];
            for (int n; (n = picture.read(buffer)) > 0; ) {
                out.write(buffer, 0, n);
            }
            return Base64.encodeToString(out.toByteArray(), Base64.NO_WRAP);
        } catch (IOException e) {
            return "";
        }
    }
}
