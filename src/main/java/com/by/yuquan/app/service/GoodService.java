/*
 * Goods: details from each marketplace, favourites, share texts and pictures, channel authorisation.
 * It keeps one shared instance with the newest Context, like the other services.
 */
package com.by.yuquan.app.service;

import android.content.Context;
import android.net.Uri;

import com.by.live.bylivesdk.service.BaseServiceImp;

import com.by.yuquan.base.Url;
import com.by.yuquan.base.liftful.OnLoadListener;

import java.util.HashMap;

public class GoodService extends BaseServiceImp {
    private static GoodService goodService;

    private GoodService(Context context) {
        super(context);
    }

    public static GoodService getInstance(Context context) {
        if (goodService == null) {
            goodService = new GoodService(context);
        } else {
            goodService.setContext(context);
        }
        return goodService;
    }

    /** 淘宝、天猫商品详情; data: the goods, with is_collection for the signed-in user. */
    public void getGoodsInfoFromId(String goods_id, OnLoadListener<HashMap> listener) {
        HashMap<String, String> params = new HashMap<>();
        params.put("goods_id", goods_id);
        callAsToken(Url.getInstance().GOODS_TB_DETAIL, params, listener);
    }

    /** 拼多多商品详情; data: the goods. */
    public void getGoods_pdd_DetailFromId(String goods_id, OnLoadListener<HashMap> listener) {
        HashMap<String, String> params = new HashMap<>();
        params.put("goods_id", goods_id);
        callAsToken(Url.getInstance().GOODS_ITEM, params, listener);
    }

    /** Goods of one source (from_id, e.g. 21 京东) by id; data: a list of the goods found. */
    public void getmaterial_detail(String from_id, String goods_id, OnLoadListener<HashMap> listener) {
        HashMap<String, String> params = new HashMap<>();
        params.put("from_id", from_id);
        params.put("goods_id", goods_id);
        callAsToken(Url.getInstance().MATERIAL_DETAIL, params, listener);
    }

    /** 唯品会商品详情; data: the goods. */
    public void getWeipinhui_detail(String goods_id, OnLoadListener<HashMap> listener) {
        HashMap<String, String> params = new HashMap<>();
        params.put("goods_id", goods_id);
        callAsToken(Url.getInstance().WEIPINHUI_DETAIL, params, listener);
    }

    /**
     * 收藏: adds the goods to the signed-in user's favourites, or takes it out when it is there;
     * data.collectStatus 1 = now a favourite. type is the platform, flag the goods' source id.
     */
    public void collection(String goods_id, String commission_rate, String type, String coupon_money, String thumb, String volume, String coupon_url, String coupon_price, String origin_price, String level_commission_money, String commission_money, String title, String flag, OnLoadListener<HashMap> listener) {
        HashMap<String, String> params = new HashMap<>();
        params.put("goods_id", goods_id);
        params.put("commission_rate", commission_rate);
        params.put("type", type);
        params.put("coupon_money", coupon_money);
        params.put("thumb", thumb);
        params.put("volume", volume);
        params.put("coupon_url", coupon_url);
        params.put("coupon_price", coupon_price);
        params.put("origin_price", origin_price);
        params.put("level_commission_money", level_commission_money);
        params.put("commission_money", commission_money);
        params.put("title", title);
        params.put("from", flag);
        callAsToken(Url.getInstance().COLLECTION, params, listener);
    }

    /** 淘宝渠道授权; data.if_auth_taobao "1" = not authorised yet, "0" = authorised. */
    public void getTbAuth(OnLoadListener<HashMap> listener) {
        callAsToken(Url.getInstance().GET_TB_AUTH, new HashMap<String, String>(), listener);
    }

    /** The address of the goods' share picture (picture, prices and the sharer's code), made by the server. */
    public String getShareIamgeMaterial(String goods_id, String coupon_url, String from_id, String title, String img_url, String coupon_money, String coupon_price, String zk_final_price, String userid, String discount, String volume) {
        Uri.Builder builder = Uri.parse(Url.getInstance().SHARE_IAMGE_MATERIAL).buildUpon();
        builder.appendQueryParameter("goods_id", goods_id);
        builder.appendQueryParameter("coupon_url", coupon_url);
        builder.appendQueryParameter("from_id", from_id);
        builder.appendQueryParameter("title", title);
        builder.appendQueryParameter("img_url", img_url);
        builder.appendQueryParameter("coupon_money", coupon_money);
        builder.appendQueryParameter("coupon_price", coupon_price);
        builder.appendQueryParameter("zk_final_price", zk_final_price);
        builder.appendQueryParameter("userid", userid);
        builder.appendQueryParameter("discount", discount);
        builder.appendQueryParameter("volume", volume);
        return builder.build().toString();
    }

    /** 解析口令: data is the share text of the goods that the token (or link) tkl names. */
    public void getTklDetail(int from_id, String tkl, OnLoadListener<HashMap> listener) {
        HashMap<String, String> params = new HashMap<>();
        params.put("from_id", String.valueOf(from_id));
        params.put("tkl", tkl);
        callAsToken(Url.getInstance().TKL_DETAIL, params, listener);
    }

    /** 抖券: goods with a video, a page from the cursor min_id ("1" first); data {goodsList, min_id}. */
    public void getDouquanGoodsList(String min_id, String type, int cat_id, OnLoadListener<HashMap> listener) {
        HashMap<String, String> params = new HashMap<>();
        params.put("min_id", min_id);
        params.put("type", type);
        params.put("cat_id", String.valueOf(cat_id));
        callAsToken(Url.getInstance().DOUQUAN_GOODS_LIST, params, listener);
    }

    /** The share texts of the goods: data {tkl (token or link), share_text, download_url}. */
    public void getGoodsShare(String goods_id, OnLoadListener<HashMap> listener) {
        HashMap<String, String> params = new HashMap<>();
        params.put("goods_id", goods_id);
        callAsToken(Url.getInstance().TAOBAO_GOODS_SHARE, params, listener);
    }

    /** A short link to a JD goods' coupon link (coupon_url) under the user's invite: data {shortURL}. */
    public void getJdUri(String goods_id, String coupon_url, OnLoadListener<HashMap> listener) {
        HashMap<String, String> params = new HashMap<>();
        params.put("goods_id", goods_id);
        params.put("coupon_url", coupon_url);
        callAsToken(Url.getInstance().JD_URI, params, listener);
    }
}
