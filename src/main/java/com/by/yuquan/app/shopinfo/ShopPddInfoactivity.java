/*
 * Turns the base detail screen into the Pinduoduo one: loadDetail asks GoodService for the item by
 * origin_id, and showGoods adds the source icon, the shop name and logo, and the shop's score
 * rows.
 */
package com.by.yuquan.app.shopinfo;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.by.yuquan.app.R;
import com.by.yuquan.app.service.GoodService;

import java.util.ArrayList;

/**
 * Pinduoduo goods detail (GoodService.getGoods_pdd_DetailFromId): the shared detail and the shop
 * with its three scores and its page.
 */
public class ShopPddInfoactivity extends BaseShopInfoActivity {
    public ImageView shopcomment_from_logo;
    public TextView shopName;
    public ImageView shopIcon;
    public TextView score_1;
    public TextView score_2;
    public TextView score_3;
    public TextView score_1_txt;
    public TextView score_2_txt;
    public TextView score_3_txt;
    public RelativeLayout rl_score1;
    public RelativeLayout rl_score2;
    public RelativeLayout rl_score3;
    public ImageView form_shop_icon_img;
    public TextView gotoShop;

    @Override
    protected int layoutId() {
        return R.layout.shoppddinfoactivity_layout;
    }

    @Override
    protected int platform() {
        return 3;
    }

    @Override
    protected String marketApp() {
        return "com.xunmeng.pinduoduo";
    }

    @Override
    protected void loadDetail() {
        GoodService.getInstance(this).getGoods_pdd_DetailFromId(s("origin_id"), detailListener());
    }

    @Override
    protected void showGoods() {
        super.showGoods();
        shopcomment_from_logo.setImageResource(R.mipmap.pinduoduo_icon);
        form_shop_icon_img.setImageResource(R.mipmap.pinduoduo_icon);
        shopName.setText(s("shopName"));
        Glide.with(this).load(s("shopIcon")).placeholder(R.mipmap.default_img).into(shopIcon);
        // Up to three entries of the score list are shown, one per row; rows past the list's size
        // are hidden, and entries past the third are ignored. For scores [4.8, 4.7], rows 1 and 2
        // show "4.8" and "4.7" and row 3 is GONE.
        ArrayList scores = (ArrayList) good.get("score");
        TextView[] values = {score_1, score_2, score_3};
        RelativeLayout[] rows = {rl_score1, rl_score2, rl_score3};
        for (int i = 0; i < 3; i++) {
            // Visibility is set on every pass, not only to hide, so that a row hidden by an
            // earlier, shorter list shows again.
            rows[i].setVisibility(i < scores.size() ? View.VISIBLE : View.GONE);
            if (i < scores.size()) {
                values[i].setText(String.valueOf(scores.get(i)));
            }
        }
    }

    /** The shop's page. */
    public void gotoShop(View view) {
        openPage(s("shopUrl"));
    }
}
