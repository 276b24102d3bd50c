/*
 * Singleton client for the viewer side of live streaming: host lookup, room list, recorded videos,
 * entering and leaving a room, room goods and fan actions. Each method puts its arguments into a
 * new map under the server's parameter names and hands that map, an endpoint from the Url
 * singleton and the caller's listener to the inherited call, so results reach the caller only
 * through that listener.
 */
package com.by.live.bylivesdk.service;

import android.content.Context;

import com.by.yuquan.base.Url;
import com.by.yuquan.base.liftful.OnLoadListener;

import java.util.HashMap;

public class LiveCustomService extends BaseServiceImp {

    private static LiveCustomService service;

    private LiveCustomService(Context context) {
        super(context);
    }

    /**
     * The first call fixes the context used for construction; later calls return the same instance
     * and ignore their context.
     */
    public static LiveCustomService getInstance(Context context) {
        if (service == null) {
            service = new LiveCustomService(context);
        }
        return service;
    }

    public void getHostInfoCs(String id ,OnLoadListener<HashMap> onLoadListener) {
        HashMap hashMap = new HashMap();
        hashMap.put("host_uid", id);
        call(Url.getInstance().GET_HOST_INFO_cs, hashMap, onLoadListener);
    }
    //直播间列表
    public void getHostList(OnLoadListener<HashMap> onLoadListener) {
        HashMap hashMap = new HashMap();
        call(Url.getInstance().HOST_LIST, hashMap, onLoadListener);
    }
    //主播视频列表
    public void getCustomVideoList(String id ,OnLoadListener<HashMap> onLoadListener) {
        HashMap hashMap = new HashMap();
        // The same host_uid key as getHostInfoCs, so both calls take the same host identifier.
        hashMap.put("host_uid", id);
        call(Url.getInstance().CS_VIDEO_LIST, hashMap, onLoadListener);
    }
    //主播视频URL
    public void getVideoListUrl(String video_id,OnLoadListener<HashMap> onLoadListener) {
        HashMap hashMap = new HashMap();
        hashMap.put("video_id",video_id);
        call(Url.getInstance().CS_GET_VIDEO_URL, hashMap, onLoadListener);
    }
    //进入直播间
    public void CsIntoLive(String stream_id,OnLoadListener<HashMap> onLoadListener) {
        HashMap hashMap = new HashMap();
        hashMap.put("stream_id",stream_id);
        call(Url.getInstance().CS_INTO_LIVE, hashMap, onLoadListener);
    }
    //离开直播间
    public void CsLeaveLive(String stream_id,OnLoadListener<HashMap> onLoadListener) {
        HashMap hashMap = new HashMap();
        hashMap.put("stream_id",stream_id);
        call(Url.getInstance().CS_LEAVE_LIVE, hashMap, onLoadListener);
    }
    //商品列表
    public void CsGoodLive(String id,OnLoadListener<HashMap> onLoadListener) {
        HashMap hashMap = new HashMap();
        // Although the argument is named id, the server receives it under the key stream_id, like
        // the enter and leave calls.
        hashMap.put("stream_id",id);
        call(Url.getInstance().CS_GOODS_LIST, hashMap, onLoadListener);
    }
    //推流状态配置
    public void CsTalkSetting(OnLoadListener<HashMap> onLoadListener) {
        // Takes no arguments, so an empty map is sent and the settings come back only through the
        // listener.
        HashMap hashMap = new HashMap();
        call(Url.getInstance().CS_TALK_SETTING, hashMap, onLoadListener);
    }
    //点击分享-关注-加入社群
    public void CsSetFans(String host_uid,String type,OnLoadListener<HashMap> onLoadListener) {
        HashMap hashMap = new HashMap();
        hashMap.put("host_uid",host_uid);
        // Both values are passed through unchanged; this method does not check which type values
        // are allowed.
        hashMap.put("type",type);
        call(Url.getInstance().CS_SET_FANS, hashMap, onLoadListener);
    }



}
