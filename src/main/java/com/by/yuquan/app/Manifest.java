/*
 * Holds custom permission names as string constants in a nested permission class, so code can
 * refer to them by field.
 */
package com.by.yuquan.app;

public final class Manifest {
    public static final class permission {
        public static final String C2D_MESSAGE1 = "com.tencent.qcloud.tim.tuikit.permission.C2D_MESSAGE1";
        public static final String JPUSH_MESSAGE = "com.mdjy.sheng.permission.JPUSH_MESSAGE";
        public static final String MESSAGE1 = "com.tencent.qcloud.tim.tuikit.push.permission.MESSAGE1";
    }
}
