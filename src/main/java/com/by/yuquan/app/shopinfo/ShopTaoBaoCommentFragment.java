package com.by.yuquan.app.shopinfo;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * ShopCommentFragment inside the Taobao goods detail, on the same layout: besides the first comment
 * and the shop, it shows "no comments yet" or "no shop info" in place of an empty block, only the
 * score rows that have a score, and the source's logo by the shop.
 */
public class ShopTaoBaoCommentFragment extends ShopCommentFragment {
    public RelativeLayout rl_score1;
    public RelativeLayout rl_score2;
    public RelativeLayout rl_score3;
    public LinearLayout ll_no_pl_detail;
    public LinearLayout ll_ok_pl_detail;
    public LinearLayout ll_no_dp_detail;
    public LinearLayout ll_ok_dp_detail;
    public ImageView form_shop_icon_img;

    @Override
    public void initShopLogo(int type) {
        super.initShopLogo(type);
        form_shop_icon_img.setImageResource(BaseShopInfoActivity.sourceLogo(String.valueOf(type)));
    }

    @Override
    public void initData(HashMap data) {
        super.initData(data);
        boolean comments = data.get("rate") instanceof HashMap && !((ArrayList) ((HashMap) data.get("rate")).get("rateList")).isEmpty();
        ll_ok_pl_detail.setVisibility(comments ? View.VISIBLE : View.GONE);
        ll_no_pl_detail.setVisibility(comments ? View.GONE : View.VISIBLE);
        boolean shop = !TextUtils.isEmpty((String) data.get("shopName"));
        ll_ok_dp_detail.setVisibility(shop ? View.VISIBLE : View.GONE);
        ll_no_dp_detail.setVisibility(shop ? View.GONE : View.VISIBLE);
        ArrayList scores = (ArrayList) data.get("score");
        RelativeLayout[] rows = {rl_score1, rl_score2, rl_score3};
        for (int i = 0; i < rows.length; i++) {
            rows[i].setVisibility(i < scores.size() ? View.VISIBLE : View.GONE);
        }
    }
}
