/*
 * Singleton client for the live-stream configuration and stream endpoints; each method builds an
 * empty parameter map and passes it, the endpoint taken from the Url singleton and the caller's
 * listener to the inherited call.
 */
package com.by.live.bylivesdk.service;

import android.content.Context;

import com.by.yuquan.base.Url;
import com.by.yuquan.base.liftful.OnLoadListener;

import java.util.HashMap;

public class LiveConfigService extends BaseServiceImp {

    private static LiveConfigService service;

    private LiveConfigService(Context context) {
        super(context);
    }

    /**
     * Lazily creates the single instance with the first caller's context; later calls return that
     * instance and ignore their context argument.
     */
    public static LiveConfigService getInstance(Context context) {
        if (service == null) {
            service = new LiveConfigService(context);
        }
        return service;
    }


    /**
     * 我的====直播配置
     */
    public void getLiveSet(OnLoadListener<HashMap> onLoadListener) {
        // No parameters are sent, so the map stays empty; the same holds for every method in this
        // class.
        HashMap hashMap = new HashMap();
        call(Url.getInstance().LIVE_CONFIG, hashMap, onLoadListener);
    }
    public void getCsLiveSet(OnLoadListener<HashMap> onLoadListener) {
        HashMap hashMap = new HashMap();
        call(Url.getInstance().CS_LIVE_CONFIG, hashMap, onLoadListener);
    }
    public void create(OnLoadListener<HashMap> onLoadListener) {
        HashMap hashMap = new HashMap();
        call(Url.getInstance().CREATE_LIVE_STREAM, hashMap, onLoadListener);
    }

    public void list(OnLoadListener<HashMap> onLoadListener) {
        HashMap hashMap = new HashMap();
        call(Url.getInstance().GET_LIVE_LIST, hashMap, onLoadListener);
    }


}
