package com.by.yuquan.base.liftful;

/**
 * Result of a service call: success or fail with the server's parsed answer.
 */
public interface OnLoadListener<T> {
    void success(T t);

    void fail(T t);
}
