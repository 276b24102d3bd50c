package com.tencent.qcloud.tim.uikit.base;

/**
 * Result of an IM request: onSuccess with its data, or onError with the module, code and message.
 */
public interface IUIKitCallBack {
    void onSuccess(Object data);

    void onError(String module, int errCode, String errMsg);
}
