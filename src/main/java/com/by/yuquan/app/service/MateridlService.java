/*
 * Requests material listings, share-count increments and material content, each as a parameter map
 * handed to an inherited request method with an endpoint from Url.getInstance(). One shared
 * instance is kept, and its context is replaced on every getInstance call.
 */
package com.by.yuquan.app.service;

import android.content.Context;

import com.by.live.bylivesdk.service.BaseServiceImp;
import android.text.TextUtils;

import com.by.yuquan.base.SharedPreferencesUtils;
import com.by.yuquan.base.Url;
import com.by.yuquan.base.liftful.OnLoadListener;

import java.util.HashMap;

public class MateridlService extends BaseServiceImp {
    private MateridlService(Context context) {
        super(context);
    }

    private static MateridlService service;
    /**
     * The first call creates the instance; later calls keep it and only replace its context.
     */
    public static MateridlService getInstance(Context context){
        if (service != null){
            service.setContext(context);
        }
        if (service == null){
            service = new MateridlService(context);
        }
        return service;
    }


    /**
     * The page number is sent as decimal text, so 2 becomes "2", and an empty material_id falls
     * back to cid "all". The same endpoint is reached through call when no TOKEN is stored and
     * through callAsToken otherwise, so the request is sent whether or not a token exists.
     */
    public void getMaterialList(int page, String title, String material_id, final OnLoadListener<HashMap> onLoadListener) {
        HashMap<String, String> params = new HashMap<>();
        params.put("page", page + "");
        if (TextUtils.isEmpty(material_id)) {
            params.put("cid", "all");
        } else {
            params.put("cid", material_id);
        }
        params.put("title", title);
        String token = String.valueOf(SharedPreferencesUtils.get(context, "TOKEN", ""));
        if (TextUtils.isEmpty(token)) {
            call(Url.getInstance().MATERIAL_DATA, params, onLoadListener);
        } else {
            callAsToken(Url.getInstance().MATERIAL_DATA, params, onLoadListener);
        }
    }

    public void shareMaterialAddNum(String material_id, final OnLoadListener<HashMap> onLoadListener) {
        HashMap<String, String> params = new HashMap<>();
        params.put("id", material_id);
        callAsToken(Url.getInstance().MATERIAL_SHARE_NUM_ADD, params, onLoadListener);
    }

    public void getMaterialContent(String material_id, String goodsId, String pic_index, final OnLoadListener<HashMap> onLoadListener) {
        HashMap<String, String> params = new HashMap<>();
        params.put("id", material_id);
        params.put("goods_id", goodsId);
        // pic_index is sent under the key tag.
        params.put("tag", pic_index);
        callAsToken(Url.getInstance().MATERIAL_GET_CONTENT, params, onLoadListener);
    }
}
