/*
 * Sends app configuration and home-page requests. getInstance keeps one shared instance and hands
 * it the newest caller's Context. Each method fills a string map and passes it with one Url
 * endpoint to one of the inherited senders: call, callBackAll or callAsToken. The method picks the
 * sender, and the OnLoadListener receives the HashMap result.
 */
package com.by.yuquan.app.service;

import android.content.Context;

import com.by.live.bylivesdk.service.BaseServiceImp;

import com.by.yuquan.base.AppUtils;
import com.by.yuquan.base.Url;
import com.by.yuquan.base.liftful.OnLoadListener;

import java.util.HashMap;

public class ConfigService extends BaseServiceImp {

    private static ConfigService configService;

    private ConfigService(Context context) {
        super(context);
    }

    /**
     * The first call creates the instance; later calls only swap in the newest Context, so the
     * previous caller's Context is replaced.
     */
    public static ConfigService getInstance(Context context) {
        if (configService == null) {
            configService = new ConfigService(context);
        } else {
            configService.setContext(context);
        }
        return configService;
    }

    /**
     * 获取app modules and other design config.
     * @param modules_key  modules key
     * @param listener -
     */
    public void getAppConfig(String modules_key, OnLoadListener<HashMap> listener) {

        HashMap<String, String> params = new HashMap<>();
        // The key is sent as the "type" parameter, together with a fixed device value of "1" and
        // the app's version name from AppUtils.getVerName.
        params.put("type", modules_key);
        params.put("device", "1");
        params.put("version", AppUtils.getVerName(context));
        callBackAll(Url.getInstance().APP_DESIGN, params, listener);
    }

    /**
     * get Auto Page
     * @param id  page id
     * @param listener -
     */
    public void autoPageConfig(String id, OnLoadListener<HashMap> listener) {

        HashMap<String, String> params = new HashMap<>();
        params.put("id", id);
        // The page id is the only parameter; the request goes through call rather than
        // callBackAll.
        call(Url.getInstance().AUTO_PAGE_CONFIG, params, listener);
    }

    public void getConfig(String name, OnLoadListener<HashMap> listener) {

        HashMap<String, String> params = new HashMap<>();
        params.put("name", name);
        // Looks up one setting by name through callBackAll.
        callBackAll(Url.getInstance().GET_CONFIG, params, listener);
    }

    /**
     * 获取首页轮播图
     */
    public void getHomeSlides(OnLoadListener<HashMap> onLoadListener) {

        HashMap<String, String> params = new HashMap<>();
        // The map is sent empty; the endpoint alone selects the data.
        callBackAll(Url.getInstance().HOME_SLIDES, params, onLoadListener);
    }


    /**
     * 首页分类目录配置
     */
    public void getMaterialConfig(OnLoadListener<HashMap> listener) {

        HashMap<String, String> params = new HashMap<>();
        call(Url.getInstance().MATERIAL_CATE, params, listener);
    }

    /**
     * 获取首页播报列表
     */
    public void getBoBoInfo(OnLoadListener<HashMap> listener) {
        HashMap<String, String> params = new HashMap<>();
        call(Url.getInstance().HOME_BOBAO_LIST, params, listener);
    }

    /**
     * 搜索引导数据
     */
    public void get_search_guide_info(OnLoadListener<HashMap> listener) {
        HashMap<String, String> params = new HashMap<>();
        call(Url.getInstance().HOME_SEARCH_GUIDE, params, listener);
    }

    /**
     * 搜索是否有优惠券
     */
    public void search_isyouhuiquan(OnLoadListener<HashMap> listener) {
        HashMap<String, String> params = new HashMap<>();
        call(Url.getInstance().SEARCH_ISYOUHUIQUAN, params, listener);
    }

    /**
     * get App Ad
     */
    public void getAdInfo(OnLoadListener<HashMap> listener) {
        HashMap<String, String> params = new HashMap<>();
        call(Url.getInstance().GET_APP_AD_INFO, params, listener);
    }

    /**
     * get Order Type Config
     */
    public void getOrderTypeConfig(OnLoadListener<HashMap> listener) {
        HashMap<String, String> params = new HashMap<>();
        // This variant and the next one go through callAsToken to the same ORDER_TYPES endpoint;
        // this one sends no parameters.
        callAsToken(Url.getInstance().ORDER_TYPES, params, listener);
    }

    /**
     * get Order Type Config
     */
    public void getOrderTypeConfig(String channel, OnLoadListener<HashMap> listener) {
        HashMap<String, String> params = new HashMap<>();
        // Same request with one extra parameter, "channel".
        params.put("channel", channel);
        callAsToken(Url.getInstance().ORDER_TYPES, params, listener);
    }


    public void updateApp(String nowVersion, OnLoadListener<HashMap> listener) {
        HashMap<String, String> params = new HashMap<>();
        // The update check sends the platform as "deviceType" and takes the current version from
        // the caller instead of reading it itself.
        params.put("deviceType", "1");
        params.put("version", nowVersion);
        callBackAll(Url.getInstance().UPDATEAPP, params, listener);
    }


    /** user_applingquan */
    public void user_applingquan(OnLoadListener<HashMap> listener) {
        HashMap<String, String> params = new HashMap<>();
        // Sends an empty map through call, like most of the plain getters above.
        call(Url.getInstance().USER_APPLINGQUAN, params, listener);
    }
}
