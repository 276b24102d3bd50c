package com.by.yuquan.base.liftful;

/**
 * An owner (screen or page) that can tell whether it is still alive.
 */
public interface Lifeful {
    boolean isAlive();
}
