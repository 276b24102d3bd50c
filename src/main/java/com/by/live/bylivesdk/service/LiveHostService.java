/*
 * Singleton client for the host side of live streaming: applying to host, reading and editing the
 * host profile, room cover and slogan, stream status, recorded videos, room goods and online
 * viewers. Every method copies its arguments into a new map under the server's field names and
 * passes that map, the matching endpoint from the Url singleton and the caller's listener to the
 * inherited call. Several arguments are renamed on the way, so the map keys, not the Java
 * parameter names, are what the server receives.
 */
package com.by.live.bylivesdk.service;

import android.content.Context;
import android.util.Log;

import com.by.yuquan.base.Url;
import com.by.yuquan.base.liftful.OnLoadListener;

import java.util.HashMap;

public class LiveHostService extends BaseServiceImp {

    private static LiveHostService service;

    private LiveHostService(Context context) {
        super(context);
    }

    /**
     * Created once with the first context passed in; later calls return that instance and ignore
     * their context argument.
     */
    public static LiveHostService getInstance(Context context) {
        if (service == null) {
            service = new LiveHostService(context);
        }
        return service;
    }

    /**
     * 申请成为主播===直播配置
     */
    public void getApplyHost(OnLoadListener<HashMap> onLoadListener) {
        HashMap hashMap = new HashMap();
        call(Url.getInstance().APPLY_HOST, hashMap, onLoadListener);
    }

    /**
     * 获取主播信息
     */
    public void getHostInfo(OnLoadListener<HashMap> onLoadListener) {
        HashMap hashMap = new HashMap();
        call(Url.getInstance().GET_HOST_INFO, hashMap, onLoadListener);
    }
    /**
     * 推送状态
     */
    public void pushLiveStatus(String stream_id, String status, OnLoadListener<HashMap> onLoadListener) {
        HashMap hashMap = new HashMap();
        hashMap.put("stream_id", stream_id);
        // Both values are sent as strings; the method does not check which status values are
        // allowed.
        hashMap.put("status", status);
        call(Url.getInstance().PUSH_STATUS, hashMap, onLoadListener);
    }

    /**
     * 获取视频列表
     */
    public void getVideoList(OnLoadListener<HashMap> onLoadListener) {
        HashMap hashMap = new HashMap();
        call(Url.getInstance().VIDEO_LIST, hashMap, onLoadListener);
    }
    /**
     * 获取视频地址
     */
    public void getVideoListUrl(String video_id,OnLoadListener<HashMap> onLoadListener) {
        HashMap hashMap = new HashMap();
        hashMap.put("video_id",video_id);
        // Writes the outgoing map to the error log before sending it.
        Log.e("delRecordFile", "delRecordFile==="+hashMap.toString());
        call(Url.getInstance().GET_VIDEO_URL, hashMap, onLoadListener);
    }
    /**
     * 设置主播信息
     */
    public void setHostInfo(String nickname, String avatar, String slogan, String province, String city, String area, OnLoadListener<HashMap> onLoadListener) {
        HashMap hashMap = new HashMap();
        // All six fields are put into the map on every call; a null argument is stored as a null
        // value under its key rather than being left out.
        hashMap.put("nickname", nickname);
        hashMap.put("avatar", avatar);
        hashMap.put("slogan", slogan);
        hashMap.put("province", province);
        hashMap.put("city", city);
        hashMap.put("area", area);
        call(Url.getInstance().SET_HOSTINFO, hashMap, onLoadListener);
    }

    /**
     * 设置直播间标语和封面图
     */
    public void setLiveImg(String stream_id, String slogan, String img_url, OnLoadListener<HashMap> onLoadListener) {
        HashMap hashMap = new HashMap();
        hashMap.put("stream_id", stream_id);
        hashMap.put("slogan", slogan);
        // The cover URL travels under the key image, not img_url.
        hashMap.put("image", img_url);
        call(Url.getInstance().SET_LIVE_IMG, hashMap, onLoadListener);
    }

    /**
     * 直播配置===直播间推流状态配置列表
     */
    public void getTalkList(OnLoadListener<HashMap> onLoadListener) {
        HashMap hashMap = new HashMap();
        call(Url.getInstance().TALK_LIST, hashMap, onLoadListener);
    }

    /**
     * 主播商品列表
     */
    public void getHostGoodList(String room_id,OnLoadListener<HashMap> onLoadListener) {
        HashMap hashMap = new HashMap();
        // room_id is sent as stream_id, the same key the other room methods use.
        hashMap.put("stream_id",room_id);
        call(Url.getInstance().HOST_GOODS_LIST, hashMap, onLoadListener);
    }

    /**
     * 设置当前讲解商品
     */
    public void setCurrentGood(String id, String type, OnLoadListener<HashMap> onLoadListener) {
        HashMap hashMap = new HashMap();
        // id and type are sent exactly as given, with no checks in this method.
        hashMap.put("id", id);
        hashMap.put("type", type);
        call(Url.getInstance().SET_CURRENT_GOODS, hashMap, onLoadListener);
    }

    /**
     * 直播间在播用户列表
     */
    public void getOnlineList(String room_id,OnLoadListener<HashMap> onLoadListener) {
        HashMap hashMap = new HashMap();
        // Uses the same stream_id key as getOnlineNum, so both calls take the same room
        // identifier.
        hashMap.put("stream_id",room_id);
        call(Url.getInstance().ONLINE_USER_LIST, hashMap, onLoadListener);
    }
    /**
     * 直播间在播用户数量
     */
    public void getOnlineNum(String room_id,OnLoadListener<HashMap> onLoadListener) {
        HashMap hashMap = new HashMap();
        hashMap.put("stream_id",room_id);
        call(Url.getInstance().ONLINE_USER_NUM, hashMap, onLoadListener);
    }
    /**
     * 投屏，status 作为 msg 提交
     */
    public void getTouPing(String stream_id, String status, OnLoadListener<HashMap> onLoadListener) {
        HashMap hashMap = new HashMap();
        hashMap.put("stream_id", stream_id);
        hashMap.put("msg", status);
        call(Url.getInstance().TOUPING, hashMap, onLoadListener);
    }

    /**
     * 删除视频
     */
    public void delRecordFile(String video_id, OnLoadListener<HashMap> onLoadListener) {
        HashMap hashMap = new HashMap();
        // Only the video id is sent; the key matches getVideoListUrl but the endpoint is
        // different.
        hashMap.put("video_id", video_id);
        call(Url.getInstance().DEL_RECORD_FILE, hashMap, onLoadListener);
    }

}
