/*
 * Shows a goods item's shop summary and its first buyer comment, filled from a HashMap payload.
 * Views are bound in onCreateView, so initShopLogo and initData must be called after it.
 * initShopLogo records the marketplace code, and initData fills the texts and images and stores
 * the shop address. The two click handlers share one timestamp. gotoShop opens the stored address
 * for codes 11 and 12, and lookcomment opens a rate-list page for the id given through
 * setOrigin_id.
 */
package com.by.yuquan.app.shopinfo;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.model.GlideUrl;
import com.bumptech.glide.load.model.LazyHeaders;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.by.yuquan.app.R;
import com.by.yuquan.app.base.BaseFragment;
import com.by.yuquan.app.base.CenterCropRoundCornerTransform;
import com.by.yuquan.app.base.Theme;
import com.by.yuquan.app.base.ninegrid.MyNineGridLayout;
import com.by.yuquan.base.ToastUtils;
import com.by.yuquan.app.webview.AutoTitleWebViewActivity1;
import com.by.yuquan.app.webview.google.AutoTitleWebViewActiuvity;
import com.by.yuquan.base.ClickUtils;
import com.by.yuquan.base.ScreenTools;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class ShopCommentFragment extends BaseFragment {

    @BindView(R.id.shopcomment_layout_nine_grid)
    public MyNineGridLayout shopcomment_layout_nine_grid;
    @BindView(R.id.totalCount)
    public TextView totalCount;
    @BindView(R.id.user_logo)
    public ImageView user_logo;
    @BindView(R.id.time_goodinfo)
    public TextView time_goodinfo;
    @BindView(R.id.userName)
    public TextView userName;
    @BindView(R.id.pinglun_content)
    public TextView pinglun_content;
    @BindView(R.id.gotoShop)
    public TextView gotoShop;
    @BindView(R.id.shopName)
    public TextView shopName;
    @BindView(R.id.shopIcon)
    public ImageView shopIcon;
    @BindView(R.id.score_1)
    public TextView score_1;
    @BindView(R.id.score_2)
    public TextView score_2;
    @BindView(R.id.score_3)
    public TextView score_3;
    @BindView(R.id.score_1_txt)
    public TextView score_1_txt;
    @BindView(R.id.score_2_txt)
    public TextView score_2_txt;
    @BindView(R.id.score_3_txt)
    public TextView score_3_txt;
    @BindView(R.id.shopcomment_from_logo)
    public ImageView shopcomment_from_logo;
    /**
     * Set by initData. An empty value means no address is known, which gotoShop reports to the
     * user.
     */
    private String shopUrl = "";
    /**
     * Shared by gotoShop and lookcomment, so a click on either one blocks both for one second.
     */
    private long mLastClickTime = 0;
    /**
     * Becomes the auctionNumId value in lookcomment's address. If it is null or empty, lookcomment
     * opens nothing.
     */
    private String origin_id;

    public void setOrigin_id(String origin_id) {
        this.origin_id = origin_id;
    }

    /**
     * Stays 11 until initShopLogo runs. gotoShop opens the shop page only when this is 11 or 12.
     */
    private int type = 11;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        mView = inflater.inflate(R.layout.shopcommentfragment_layout, null);
        // Binding has to come before the Theme call, because gotoShop is one of the bound fields.
        unbinder = ButterKnife.bind(this, mView);
        Theme.setThemeColor(gotoShop, 5);
        super.onCreateView(inflater, container, savedInstanceState);
        return mView;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

    /**
     * Writes into a bound view, so it needs onCreateView to have run. Unknown codes get the same
     * icon as 11 but keep their own value in type. For example, initShopLogo(99) shows that icon,
     * yet gotoShop will not open the page.
     */
    public void initShopLogo(int type) {
        this.type = type;
        switch (type) {
            case 11:
                shopcomment_from_logo.setBackgroundResource(R.mipmap.taobao_icon);
                break;
            case 12:
                shopcomment_from_logo.setBackgroundResource(R.mipmap.tianmao_icon);
                break;
            case 21:
                shopcomment_from_logo.setBackgroundResource(R.mipmap.jidong_icon);
                break;
            case 31:
                shopcomment_from_logo.setBackgroundResource(R.mipmap.pinduoduo_icon);
                break;
            default:
                shopcomment_from_logo.setBackgroundResource(R.mipmap.taobao_icon);
                break;
        }
    }

    /**
     * Reads "rate" (with "rateList" and "totalCount"), "shopIcon", "shopName", "shopUrl" and
     * "score". The outer catch swallows any failure, so later views keep their old content. For
     * example, a missing "score" throws at scores.size() after the icon and name are set, and the
     * comment block is never reached.
     */
    public void initData(HashMap data) {
        try {
            List<HashMap<String, String>> list = new ArrayList();
            // Goods without comment data leave list empty and the count as it was, so the
            // comment block is skipped while the shop info still shows.
            try {
                HashMap rate = (HashMap) data.get("rate");
                list = (ArrayList) rate.get("rateList");
                totalCount.setText("宝贝评论(" + rate.get("totalCount") + ")");
            } catch (Exception e) {

            }
            Glide.with(getContext()).load(String.valueOf(data.get("shopIcon"))).into(shopIcon);
            shopName.setText(String.valueOf(data.get("shopName")));
            // A missing key leaves no address, so gotoShop's empty check catches it.
            shopUrl = data.get("shopUrl") == null ? "" : String.valueOf(data.get("shopUrl"));
            // Shows up to three scores in order. For example, [4.8, 4.7] sets score_1 and score_2,
            // leaves score_3's text untouched, and would ignore a fourth entry.
            List scores = (ArrayList) data.get("score");
            int i = 0;
            if (scores.size() > 0) {
                score_1.setText(String.valueOf(scores.get(0)));
            }
            if (scores.size() > 1) {
                score_2.setText(String.valueOf(scores.get(1)));
            }
            if (scores.size() > 2) {
                score_3.setText(String.valueOf(scores.get(2)));
            }

            if (list != null && list.size() > 0) {
                // Only the first comment in the list is displayed.
                HashMap<String, Object> item = (HashMap) list.get(0);
                pinglun_content.setText(String.valueOf(item.get("content")));
                // Puts the date and the SKU text on one line, separated by two spaces.
                time_goodinfo.setText(item.get("dateTime") + "  " + item.get("skuInfo"));
                GlideUrl glideUrl = new GlideUrl(withScheme(item.get("headPic")), new LazyHeaders.Builder().build());
                // The corner radius is 16 dp converted to pixels. The disk cache keeps the
                // transformed resource, and the memory cache stays on.
                RequestOptions requestOptions = RequestOptions.bitmapTransform(new RoundedCorners(ScreenTools.instance(getContext()).dip2px(16))).diskCacheStrategy(DiskCacheStrategy.RESOURCE).skipMemoryCache(false);
                requestOptions = requestOptions
                        .transform(new CenterCropRoundCornerTransform(ScreenTools.instance(getContext()).dip2px(16)));
                Glide.with(getContext()).load(glideUrl).apply(requestOptions).into(user_logo);
                userName.setText(String.valueOf(item.get("userName")));
                List<String> urlList = new ArrayList<>();
                // If "images" is absent, the grid receives an empty list.
                List images = (ArrayList) item.get("images");
                if (images != null) {
                    for (i = 0; i < images.size(); i++) {
                        urlList.add(withScheme(images.get(i)));
                    }
                }
                shopcomment_layout_nine_grid.setUrlList(urlList);
            }
        } catch (Exception e) {

        }
    }

    /**
     * Comment pictures come as the marketplace gives them, often without a scheme ("//host/...");
     * those get "http:", other addresses stay as they are.
     */
    private static String withScheme(Object url) {
        String address = String.valueOf(url);
        return address.startsWith("//") ? "http:" + address : address;
    }

    @OnClick(R.id.gotoShop)
    public void gotoShop() {
        // Two guards run in a row. First ClickUtils.isFastClick must return true, then the shared
        // one-second window applies. For example, a click accepted at 5000 ms makes a click on
        // either button at 5600 ms return, while one at 6100 ms passes.
        if (!ClickUtils.isFastClick()) return;
        long currentTime = System.currentTimeMillis();
        if (currentTime - mLastClickTime > 1000) {
            mLastClickTime = currentTime;
        } else {
            return;
        }
        // If an address is present but type is not 11 or 12, the method returns without any
        // message. The toast appears only when shopUrl is empty.
        if (!TextUtils.isEmpty(shopUrl)) {
            if(type == 11||type == 12) {
                if (TextUtils.isEmpty(shopUrl)) {
                    ToastUtils.showCenter(getContext(), "店铺地址获取失败");
                    return;
                }
                Intent intent = new Intent(getContext(), AutoTitleWebViewActivity1.class);
                intent.putExtra("url", shopUrl);
                startActivity(intent);
            }
        }else{
            ToastUtils.showCenter(getContext(),"获取店铺地址失败");
        }
    }

    @OnClick(R.id.lookcomment)
    public void lookcomment(){
        // Only the shared one-second window guards this handler. The timestamp is updated even
        // when origin_id is empty and nothing opens.
        long currentTime = System.currentTimeMillis();
        if (currentTime - mLastClickTime > 1000) {
            mLastClickTime = currentTime;
        } else {
            return;
        }

        if(!TextUtils.isEmpty(origin_id)){
            // origin_id is appended as-is as the auctionNumId query value.
            String url = "https://h5.m.taobao.com/app/rate/www/rate-list/index.html?auctionNumId="+origin_id;
            Intent intent = new Intent(getContext(), AutoTitleWebViewActiuvity.class);
            intent.putExtra("url",url);
            startActivity(intent);
        }
    }

}
