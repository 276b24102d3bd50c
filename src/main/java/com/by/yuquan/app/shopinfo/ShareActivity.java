/*
 * Fills the share screen from the goods map in extra "obj", then fills the share text once the
 * server replies. initShare sets the logo, title, prices and pictures at once and starts
 * loadShareInfo. The reply replaces shareInfo on the handler's thread, and showShareInfo writes
 * shareText into tishi. Until then shareInfo is empty, and shareText shows "null" for the token
 * and the recommendation.
 */
package com.by.yuquan.app.shopinfo;

import android.graphics.Paint;
import android.widget.ImageView;
import android.widget.TextView;

import com.by.yuquan.app.base.ShareActivity_1;
import com.by.yuquan.app.service.GoodService;
import com.by.yuquan.base.liftful.OnLoadLifefulListener;
import com.by.yuquan.base.liftful.OnLoadListener;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * Shares one goods (extra "obj", the goods detail): its pictures to pick from, its title and
 * prices, and a text of title, prices, the buying token or link and the recommendation, loaded
 * with GoodService.getGoodsShare.
 */
public class ShareActivity extends ShareActivity_1 {
    public TextView fuzhi;
    public ImageView from_logo;
    public TextView title;
    public TextView tv_before_price;
    public TextView tv_after_price;
    public TextView yang_icon_text;
    public TextView home_tuijian_jiage;
    public TextView tishi;

    /**
     * The goods map from the extra "obj", read through s.
     */
    protected HashMap good;
    /** The share texts from the server: tkl, share_text, download_url. */
    protected HashMap shareInfo = new HashMap();

    @Override
    protected void initShare() {
        good = (HashMap) getIntent().getSerializableExtra("obj");
        from_logo.setImageResource(BaseShopInfoActivity.sourceLogo(s(good, "type")));
        title.setText(s(good, "title"));
        tv_before_price.setText("原价￥" + s(good, "origin_price"));
        // setFilters replaces every paint flag, so anti-aliasing is set again with the
        // strike-through.
        tv_before_price.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);
        home_tuijian_jiage.setText(s(good, "coupon_price"));
        tv_after_price.setText("券后价");
        showImages((ArrayList<String>) good.get("small_images"));
        loadShareInfo();
    }

    protected void loadShareInfo() {
        GoodService.getInstance(this).getGoodsShare(s(good, "origin_id"), new OnLoadLifefulListener<>(new OnLoadListener<HashMap>() {
            @Override
            public void success(HashMap map) {
                handler.post(() -> {
                    // On failure shareInfo stays the empty map and tishi is never filled.
                    shareInfo = (HashMap) map.get("data");
                    showShareInfo();
                });
            }

            @Override
            public void fail(HashMap map) {
            }
        }, this));
    }

    protected void showShareInfo() {
        tishi.setText(shareText());
    }

    @Override
    protected String shareText() {
        return s(good, "title") + "\n【原价】￥" + s(good, "origin_price") + "\n【券后价】￥" + s(good, "coupon_price")
                + "\n【领券】" + s(shareInfo, "tkl") + "\n【推荐理由】" + s(shareInfo, "share_text");
    }

    /**
     * Works on either map; a missing key gives the text "null".
     */
    static String s(HashMap map, String key) {
        return String.valueOf(map.get(key));
    }
}
