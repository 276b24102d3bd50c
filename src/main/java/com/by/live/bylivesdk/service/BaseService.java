package com.by.live.bylivesdk.service;

/**
 * Status codes compared against server responses; 201 counts as a reply that reached the server
 * but carries an error.
 */
public interface BaseService {

    /**
     * 用户被顶号返回去登录界面状态码
     */
    int USERDROPLINE_STATE = 403;

    /**
     * 请求成功对应的status
     * <p>
     * 0x00C8 = 200
     */
    int SUCCESS_NET_OK_STATE = 200;
    /**
     * 请求成功对应的status
     * <p>
     * 0x00C9 = 201
     */
    int SUCCESS_NET_ERROR_STATE = 201;

    /**
     * 请求失败对应的status
     * <p>
     * 404 访问页面不存在
     */
    int FAIL_NET_STATE = 404;

    /**
     * 没有网络
     */
    int NOT_NET = 400;
}
