/*
 * Turns a millisecond timestamp into text with a given pattern, in the device's time zone.
 */
package com.by.yuquan.base;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Formats timestamps (milliseconds) for display.
 */
public class DateUtils {
    public static final String DATE_TO_STRING_DETAIAL_PATTERN = "yyyy-MM-dd HH:mm:ss";

    public static String longToString(long time, String pattern) {
        // A new formatter is made on each call, so threads never share one; for example, 0 with
        // the detail pattern gives 1970-01-01 08:00:00 at UTC+8.
        return new SimpleDateFormat(pattern, Locale.CHINA).format(new Date(time));
    }
}
