/*
 * Sends goods-sharing requests: the WeChat group list, posting goods to chosen groups, and posting
 * to moments. It keeps one shared instance with the newest Context, and every request goes through
 * callAsToken.
 */
package com.by.yuquan.app.service;

import android.content.Context;

import com.by.live.bylivesdk.service.BaseServiceImp;

import com.by.yuquan.base.Url;
import com.by.yuquan.base.liftful.OnLoadListener;

import java.util.HashMap;

public class FaDanService extends BaseServiceImp {
    private static FaDanService faDanService;

    private FaDanService(Context context) {
        super(context);
    }

    public static FaDanService getInstance(Context context) {
        if (faDanService != null) {
            faDanService.setContext(context);
        }
        if (faDanService == null) {
            faDanService = new FaDanService(context);
        }
        return faDanService;
    }

    /**获取群列表*/
    public void getGroupInfo(OnLoadListener<HashMap> listener){
        HashMap<String, String> params = new HashMap<>();
        callAsToken(Url.getInstance().GETWEIXIN_GROUPLIST, params, listener);
    }
    /**发送到微信群*/
    public void sendToWXGroup(String group_ids, String goods_id,String plat, String type, OnLoadListener<HashMap> listener){
        HashMap<String, String> params = new HashMap<>();
        // group_ids is sent as one string, exactly as the caller passes it; the group list here is
        // not split or checked.
        params.put("group_ids", group_ids);
        params.put("goods_id", goods_id);
        params.put("plat", plat);
        params.put("type", type);
        callAsToken(Url.getInstance().SEND_TO_WINXIN_GROUP, params, listener);
    }
    /**发送到朋友圈*/
    public void sendToPyq( String goods_id,String plat,  OnLoadListener<HashMap> listener){
        HashMap<String, String> params = new HashMap<>();
        params.put("goods_id", goods_id);
        params.put("plat", plat);
        // Unlike sendToWXGroup, this request sends no group ids and no type, only the goods and
        // platform.
        callAsToken(Url.getInstance().SEND_TO_PYQ, params, listener);
    }
}
