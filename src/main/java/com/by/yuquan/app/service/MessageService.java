/*
 * Wraps announcement, personal message, notice and task endpoints. Each method fills a map of
 * string fields and passes it, with an endpoint from Url.getInstance(), to call or callAsToken.
 * Integer pages and types are turned into decimal text first. A single shared instance is kept,
 * and each getInstance call swaps in the caller's context.
 */
package com.by.yuquan.app.service;

import android.content.Context;

import com.by.live.bylivesdk.service.BaseServiceImp;

import com.by.yuquan.base.Url;
import com.by.yuquan.base.liftful.OnLoadListener;

import java.util.HashMap;

public class MessageService extends BaseServiceImp {
    private MessageService(Context context) {
        super(context);
    }

    private static MessageService service;

    /**
     * The first call creates the instance; later calls keep it and only replace its context, so
     * later requests use the most recent caller's context.
     */
    public static MessageService getInstance(Context context) {
        if (service != null) {
            service.setContext(context);
        }
        if (service == null) {
            service = new MessageService(context);
        }

        return service;
    }

    /**
     * Same fields and endpoint as LoginService.reSetPWD, sent through the plain call method.
     */
    public void reSetPWD(String mobile, String sms_code, String password, String re_password, final OnLoadListener<HashMap> onLoadListener) {
        HashMap<String, String> params = new HashMap<String, String>();
        params.put("mobile", mobile);
        params.put("sms_code", sms_code);
        params.put("password", password);
        params.put("re_password", re_password);
        call(Url.getInstance().RESETPWD, params, onLoadListener);
    }

    /**
     * Announcements go through call, while the personal list below goes through callAsToken. Both
     * send page as text, so 3 becomes "3".
     */
    public void getSysMessage(int page, final OnLoadListener<HashMap> onLoadListener) {
        HashMap<String, String> params = new HashMap<String, String>();
        params.put("page", page + "");
        call(Url.getInstance().ANNOUNCEMENT, params, onLoadListener);
    }

    public void getMyMessage(int page, final OnLoadListener<HashMap> onLoadListener) {
        HashMap<String, String> params = new HashMap<String, String>();
        params.put("page", page + "");
        callAsToken(Url.getInstance().MESSAGE_LIST, params, onLoadListener);
    }

    /**
     * No fields; the notice summary is requested through callAsToken with an empty map.
     */
    public void getMsgList(final OnLoadListener<HashMap> onLoadListener) {
        HashMap<String, String> params = new HashMap<String, String>();
        callAsToken(Url.getInstance().MSG_NOTICE, params, onLoadListener);
    }

    /**
     * type and page are both converted by string concatenation, so a type of 1 with page 2 sends
     * "1" and "2".
     */
    public void getMsgDetailList(int type, int page, final OnLoadListener<HashMap> onLoadListener) {
        HashMap<String, String> params = new HashMap<String, String>();
        params.put("type", type + "");
        params.put("page", page + "");
        callAsToken(Url.getInstance().MSG_NOTICE_DETAIL_LIST, params, onLoadListener);
    }

    /**
     * Sends only type, as text, through callAsToken.
     */
    public void changeMsgStatus(int type, final OnLoadListener<HashMap> onLoadListener) {
        HashMap<String, String> params = new HashMap<String, String>();
        params.put("type", type + "");
        callAsToken(Url.getInstance().MSG_CHANGE_STATUS, params, onLoadListener);
    }

    /**
     * No fields; sent through callAsToken to TASKINFP.
     */
    public void getTaskMessage(final OnLoadListener<HashMap> onLoadListener) {
        HashMap<String, String> params = new HashMap<String, String>();
        callAsToken(Url.getInstance().TASKINFP, params, onLoadListener);
    }

    /**
     * type and id are sent as given; a null one throws in the form body before anything is sent.
     * Whether the server accepts them is its own rule.
     */
    public void workTask(String type, String id, final OnLoadListener<HashMap> onLoadListener) {
        HashMap<String, String> params = new HashMap<String, String>();
        params.put("type", type);
        params.put("id", id);

        callAsToken(Url.getInstance().GETTASK, params, onLoadListener);
    }

    /**
     * Takes the same type and id pair as workTask but posts to TASK_DRAW.
     */
    public void taskDraw(String type, String id, final OnLoadListener<HashMap> onLoadListener) {
        HashMap<String, String> params = new HashMap<String, String>();
        params.put("type", type);
        params.put("id", id);
        callAsToken(Url.getInstance().TASK_DRAW, params, onLoadListener);
    }

    /**
     * No fields; sent through callAsToken with an empty map.
     */
    public void singinTask(final OnLoadListener<HashMap> onLoadListener) {
        HashMap<String, String> params = new HashMap<String, String>();
        callAsToken(Url.getInstance().TASKSIGN, params, onLoadListener);
    }

}
