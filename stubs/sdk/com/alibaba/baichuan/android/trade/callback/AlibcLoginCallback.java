/*
 * Stand-in for the Alibaba trade SDK's sign-in callback (see AlibcLogin).
 */
package com.alibaba.baichuan.android.trade.callback;

public interface AlibcLoginCallback {
    void onSuccess();
}
