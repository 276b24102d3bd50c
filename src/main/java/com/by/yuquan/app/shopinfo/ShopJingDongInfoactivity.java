/*
 * Turns the base detail screen into the JD one: loadDetail asks GoodService with source "21" and
 * the item's origin_id, detailOf unwraps the reply to the goods map, and showGoods adds the shop
 * and renders small_images as one HTML page inside the web view. onCreate wires the "more" row,
 * which switches that web view between a clipped fixed height and its full content height.
 */
package com.by.yuquan.app.shopinfo;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.by.yuquan.app.R;
import com.by.yuquan.app.service.GoodService;
import com.by.yuquan.base.ScreenTools;
import com.tencent.smtt.sdk.WebView;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * JD goods detail (GoodService.getmaterial_detail with source 21): the shared detail, the shop and
 * its page, and the detail pictures in a web view that "more" opens to full length.
 */
public class ShopJingDongInfoactivity extends BaseShopInfoActivity {
    public ImageView shopLogo;
    public TextView shopName_txt;
    public RelativeLayout shopName_layout;
    public TextView gotoShop;
    public WebView shopdetailsfragment_webveiw;
    public TextView tv_detail_more;
    public LinearLayout tv_detail_more_layout;
    public ImageView open_icon;
    public View v_line;
    public ImageView form_shop_icon_img;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        tv_detail_more_layout.setOnClickListener(v -> {
            // A height other than WRAP_CONTENT means the web view is currently clipped, so this
            // click expands it; otherwise it collapses.
            boolean open = shopdetailsfragment_webveiw.getLayoutParams().height != ViewGroup.LayoutParams.WRAP_CONTENT;
            // Collapsing sets 300dp, turned into pixels by ScreenTools for the screen's density.
            shopdetailsfragment_webveiw.getLayoutParams().height = open ? ViewGroup.LayoutParams.WRAP_CONTENT : ScreenTools.instance(this).dip2px(300);
            // The height is changed on the existing LayoutParams object, which does not by itself
            // re-measure the view; requestLayout makes the new height take effect.
            shopdetailsfragment_webveiw.requestLayout();
            // The label and the arrow rotation follow the same flag, so they always match the
            // height just set.
            tv_detail_more.setText(open ? "收起" : "查看更多");
            open_icon.setRotation(open ? 180 : 0);
        });
    }

    @Override
    protected int layoutId() {
        return R.layout.shopjingdonginfoactivity_layout;
    }

    @Override
    protected int platform() {
        return 2;
    }

    @Override
    protected String marketApp() {
        return "com.jingdong.app.mall";
    }

    @Override
    protected void loadDetail() {
        GoodService.getInstance(this).getmaterial_detail("21", s("origin_id"), detailListener());
    }

    @Override
    protected HashMap detailOf(Object data) {
        // The JD reply is a list, and only its first element is the goods map; an empty list
        // throws IndexOutOfBoundsException here.
        return (HashMap) ((ArrayList) data).get(0);
    }

    @Override
    protected void showGoods() {
        super.showGoods();
        shopName_txt.setText(s("shopName"));
        Glide.with(this).load(s("shopIcon")).placeholder(R.mipmap.default_img).into(shopLogo);
        form_shop_icon_img.setImageResource(R.mipmap.jidong_icon);
        // A zero body margin and 100% image width make the pictures fill the web view's width edge
        // to edge, stacked with no gaps.
        StringBuilder html = new StringBuilder("<html><body style='margin:0'>");
        // small_images must be a list; each entry is written into the src attribute as it stands,
        // so two URLs give two img tags.
        for (Object url : (ArrayList) good.get("small_images")) {
            html.append("<img style='width:100%' src='").append(url).append("'/>");
        }
        // A null base URL is passed because every picture carries a full address of its own.
        shopdetailsfragment_webveiw.loadDataWithBaseURL(null, html.append("</body></html>").toString(), "text/html", "utf-8", null);
    }

    /** The shop's page. */
    public void gotoShop() {
        openPage(s("shopUrl"));
    }
}
