/*
 * Turns the base detail screen into the Taobao one: loadDetail asks GoodService by origin_id, and
 * showGoods hands the goods map to the comment fragment and rebuilds the column of detail
 * pictures. onCreate links the copy button, and when a TOKEN is stored it fetches the Taobao
 * authorisation flag once and saves it.
 */
package com.by.yuquan.app.shopinfo;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.by.yuquan.app.R;
import com.by.yuquan.app.service.GoodService;
import com.by.yuquan.base.SharedPreferencesUtils;
import com.by.yuquan.base.liftful.OnLoadLifefulListener;
import com.by.yuquan.base.liftful.OnLoadListener;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * Taobao and Tmall goods detail (GoodService.getGoodsInfoFromId): the shared detail, the shop and
 * first comment (ShopTaoBaoCommentFragment) and the detail pictures. With a signed-in user it also
 * reads the Taobao channel authorisation (GoodService.getTbAuth) into TBAUTH.
 */
public class ShopTaobaoInfoactivity extends BaseShopInfoActivity {
    public LinearLayout baobei_content;
    public LinearLayout pl_webView_layout;
    public LinearLayout titleBar_back;
    public TextView titleBar_title;
    public LinearLayout titleBar_close;
    public ImageView titleBar_close_btn;
    public LinearLayout rightTextLayout;
    public TextView rightText;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        copy_bu.setOnClickListener(v -> copyDes());
        // With no TOKEN saved, the "" default gives an empty string, so the authorisation request
        // is skipped.
        if (!TextUtils.isEmpty(String.valueOf(SharedPreferencesUtils.get(this, "TOKEN", "")))) {
            GoodService.getInstance(this).getTbAuth(new OnLoadLifefulListener<>(new OnLoadListener<HashMap>() {
                @Override
                public void success(HashMap map) {
                    // The flag is read from data.if_auth_taobao, which must be a numeric string,
                    // since Integer.valueOf throws on anything else; the write is posted to the
                    // handler rather than done in the callback itself.
                    handler.post(() -> SharedPreferencesUtils.put(ShopTaobaoInfoactivity.this, "TBAUTH",
                            Integer.valueOf((String) ((HashMap) map.get("data")).get("if_auth_taobao"))));
                }

                // A failed request is ignored, so any TBAUTH value saved earlier stays as it was.
                @Override
                public void fail(HashMap map) {
                }
            }, this));
        }
    }

    @Override
    protected int layoutId() {
        return R.layout.shoptaobaoinfoactivity_layout;
    }

    @Override
    protected int platform() {
        return 1;
    }

    @Override
    protected String marketApp() {
        return "com.taobao.taobao";
    }

    @Override
    protected void loadDetail() {
        GoodService.getInstance(this).getGoodsInfoFromId(s("origin_id"), detailListener());
    }

    @Override
    protected void showGoods() {
        super.showGoods();
        // The fragment comes from the layout, so it already exists by the time the detail arrives.
        ShopTaoBaoCommentFragment commentFragment = (ShopTaoBaoCommentFragment) getSupportFragmentManager().findFragmentById(R.id.shop_comment_fragment);
        commentFragment.setOrigin_id(s("origin_id"));
        // type must parse as an int; the fragment turns it back into a string to pick the source
        // logo.
        commentFragment.initShopLogo(Integer.parseInt(s("type")));
        commentFragment.initData(good);
        // The old pictures are removed first, so that showing the detail a second time does not
        // add the same pictures again.
        baobei_content.removeAllViews();
        for (Object url : (ArrayList) good.get("small_images")) {
            ImageView image = new ImageView(this);
            image.setAdjustViewBounds(true);
            // Full width, wrap-content height and adjusted bounds let each picture scale to the
            // screen width while keeping its aspect ratio.
            baobei_content.addView(image, LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            Glide.with(this).load(String.valueOf(url)).placeholder(R.mipmap.default_img).into(image);
        }
    }
}
