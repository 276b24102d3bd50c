package com.by.yuquan.base;

import java.util.regex.Pattern;

/**
 * Checks mainland mobile numbers: 11 digits, starting with 1 and a second digit from 3 to 9.
 */
public class PhoneUtil {
    private static final Pattern MOBILE = Pattern.compile("^1[3-9]\\d{9}$");

    public static boolean isMobileNO(String mobile) {
        return mobile != null && MOBILE.matcher(mobile).matches();
    }
}
