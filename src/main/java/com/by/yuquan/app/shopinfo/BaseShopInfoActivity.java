/*
 * Shows one goods' detail screen from the map in the intent, then again each time the server's
 * detail is merged into that map. onCreate inflates the subclass's layout, builds the tabs and the
 * scroll behaviour, and always calls loadDetail. The subclass's reply reaches detailListener,
 * where detailOf picks out the map; it is merged into good on the handler's thread and redrawn by
 * showGoods. Buying and sharing pass through checkLogin and then afterTaobaoAuth. A Taobao action
 * waiting for authorisation is kept in afterAuth until onActivityResult decides whether to run or
 * drop it.
 */
package com.by.yuquan.app.shopinfo;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Paint;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.support.design.widget.FloatingActionButton;
import android.support.design.widget.TabLayout;
import android.support.v4.widget.NestedScrollView;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.by.yuquan.app.AppApplication;
import com.by.yuquan.app.MainTabAcitivity;
import com.by.yuquan.app.R;
import com.by.yuquan.app.base.BaseActivity;
import com.by.yuquan.app.base.FragmentContainerActivity;
import com.by.yuquan.app.base.baichuan.BaiChuanUtils;
import com.by.yuquan.app.base.banner.Banner;
import com.by.yuquan.app.base.dialog.TaoBaoQuanDaoDialog;
import com.by.yuquan.app.login.MyLoginSelectActivity;
import com.by.yuquan.app.service.GoodService;
import com.by.yuquan.app.webview.AutoTitleWebViewActivity1;
import com.by.yuquan.base.SharedPreferencesUtils;
import com.by.yuquan.base.ToastUtils;
import com.by.yuquan.base.liftful.OnLoadLifefulListener;
import com.by.yuquan.base.liftful.OnLoadListener;

import java.util.ArrayList;
import java.util.HashMap;

import butterknife.ButterKnife;

/**
 * Base of the goods detail screens (ShopTaobaoInfoactivity, ShopJingDongInfoactivity,
 * ShopPddInfoactivity; extra "good", the goods map): the views they share and their jobs. The goods
 * shows at once and again when its detail comes from the server: pictures, prices, coupon,
 * earnings, description; copy the description, get the coupon or buy (the marketplace app, else
 * its page), favourite, share, home, the shop's page and back to top. Buying, favourites and
 * sharing need a signed-in user; on Taobao goods buying and sharing also need the Taobao channel
 * authorisation (TBAUTH 0), else TaoBaoQuanDaoDialog offers it and the action goes on once granted.
 */
public abstract class BaseShopInfoActivity extends BaseActivity {
    public ImageView good_from_logo;
    public TabLayout shopinfo_tablayout;
    public Banner shopinfo_banner;
    public RelativeLayout superTitleLayout;
    public NestedScrollView shopinfo_scrollView;
    public FloatingActionButton gotoTop_btn;
    public TextView volume;
    public TextView shopinfo_jiage_x;
    public TextView shopinfo_jiage_x_yang;
    public TextView yujishouyi;
    public TextView shopinfo_jiage_y;
    public TextView shopinfo_yhq_num;
    public TextView shopinfo_yhq_num_1;
    public TextView coupon_at_time;
    public TextView coupon_at_time_1;
    public TextView noquna_txt;
    public TextView noquna_txt_1;
    public TextView description;
    public TextView description_title_txt;
    public TextView copy_bu;
    public TextView shengjizhuan;
    public TextView shengjizhuan_zhuan;
    public RelativeLayout rl_shengji;
    public TextView share_zhuan;
    public TextView zigou_zhuan;
    public LinearLayout shops_down_layout;
    public TextView goodName;
    public LinearLayout purchase_btn;
    public ImageView back_icon;
    public RelativeLayout yugushouyi_layout;
    public TextView shegnjiyunyingshang;
    public LinearLayout left_row_layout;
    public LinearLayout yujishouyi_layout_bg;
    public TextView yujishouyi_gone;
    public ImageView _colletion_img;
    public TextView _colletion_txt;
    public LinearLayout ongetyhqlayout;
    public ImageView shengjizhuan_icon_img;
    public ImageView righ_row_shengji;
    public LinearLayout youhuaquan_layout_1;
    public LinearLayout youhuaquan_layout;
    public LinearLayout share_layout;
    public LinearLayout new_share_zhuan_layout;
    public TextView share_zhuan_new;
    public TextView momeny_txt_1_yang;
    public TextView momeny_txt_1;
    public TextView momeny_jia;
    public TextView momeny_txt_2_yang;
    public TextView momeny_txt_2;
    public RelativeLayout pinlun_layout;
    public LinearLayout sale_num_layout;
    public TextView sale_num_txt;
    public LinearLayout goods_name_layout;
    public TextView quanhou_tishi_txt;

    /**
     * The goods as a map of field names to values, first from the intent and later with the
     * server's detail merged in; showGoods and every action read it through s.
     */
    protected HashMap good;
    /**
     * Created in onCreate on the main thread, so server replies posted to it touch good and the
     * views on that thread.
     */
    protected Handler handler;
    /** What waits for the Taobao authorisation to be granted. */
    private Runnable afterAuth;

    /**
     * The layout inflated by setContentView before ButterKnife.bind, so it must hold the views the
     * fields above stand for.
     */
    protected abstract int layoutId();

    /** The platform: 1 Taobao or Tmall, 2 JD, 3 Pdd. */
    protected abstract int platform();

    /** The marketplace's app, which opens the coupon link when it is installed. */
    protected abstract String marketApp();

    /** Asks the server for the goods' detail, for detailListener. */
    protected abstract void loadDetail();

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(layoutId());
        unbinder = ButterKnife.bind(this);
        handler = new Handler();
        good = (HashMap) getIntent().getSerializableExtra("good");
        shopinfo_tablayout.addTab(shopinfo_tablayout.newTab().setText("宝贝"));
        shopinfo_tablayout.addTab(shopinfo_tablayout.newTab().setText("评价"));
        shopinfo_tablayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // Tab 0 goes back to the top; tab 1 scrolls so the comments block (pinlun_layout)
                // starts at the top of the view.
                shopinfo_scrollView.scrollTo(0, tab.getPosition() == 0 ? 0 : pinlun_layout.getTop());
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {
                // Tapping the tab already selected scrolls again, so the user can return to that
                // section after scrolling away from it.
                onTabSelected(tab);
            }
        });
        // The go-top button shows only past half the view's height; with a view 1600 px high it
        // appears once y passes 800.
        shopinfo_scrollView.setOnScrollChangeListener((NestedScrollView v, int x, int y, int oldX, int oldY) ->
                gotoTop_btn.setVisibility(y > v.getHeight() / 2 ? View.VISIBLE : View.GONE));
        gotoTop_btn.setOnClickListener(v -> shopinfo_scrollView.scrollTo(0, 0));
        // setFlags replaces every paint flag, so anti-aliasing is set again together with the
        // strike-through on the original price.
        shopinfo_jiage_y.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);
        // A link hands only the goods' id (origin_id): the goods shows when its detail comes.
        if (good.containsKey("title")) {
            showGoods();
        }
        // Runs even when the goods is already shown, so the server's detail refreshes the intent's
        // values and adds the fields they lack.
        loadDetail();
    }

    /**
     * The listener subclasses pass to their detail request; on failure nothing changes, so the
     * screen keeps what the intent gave, or stays unfilled if it held only an id.
     */
    protected OnLoadListener<HashMap> detailListener() {
        return new OnLoadLifefulListener<>(new OnLoadListener<HashMap>() {
            @Override
            public void success(HashMap map) {
                // Reply keys overwrite the intent's values; keys that only the intent has are
                // kept.
                final HashMap detail = detailOf(map.get("data"));
                handler.post(() -> {
                    good.putAll(detail);
                    showGoods();
                });
            }

            @Override
            public void fail(HashMap map) {
            }
        }, this);
    }

    /** The goods detail in a reply's data. */
    protected HashMap detailOf(Object data) {
        // By default the reply's data itself is taken as the detail map.
        return (HashMap) data;
    }

    /**
     * Sets every view from good each time it runs, so it can be called again after any change to
     * the map.
     */
    protected void showGoods() {
        good_from_logo.setImageResource(sourceLogo(s("type")));
        goodName.setText(s("title"));
        // small_images must be a list of picture URLs for the banner.
        shopinfo_banner.setImages((ArrayList<String>) good.get("small_images"));
        shopinfo_jiage_x.setText(s("coupon_price"));
        shopinfo_jiage_y.setText("￥" + s("origin_price"));
        volume.setText("已售" + s("volume"));
        sale_num_txt.setText(s("volume"));
        // Any value other than the string "0" counts as a coupon, and a missing key reads as
        // "null", so it counts too. With "0" the label is 到手价, the coupon rows hide and the
        // no-coupon texts show.
        boolean coupon = !"0".equals(s("coupon_money"));
        quanhou_tishi_txt.setText(coupon ? "券后价" : "到手价");
        for (View view : new View[]{youhuaquan_layout, youhuaquan_layout_1}) {
            view.setVisibility(coupon ? View.VISIBLE : View.GONE);
        }
        for (View view : new View[]{noquna_txt, noquna_txt_1}) {
            view.setVisibility(coupon ? View.GONE : View.VISIBLE);
        }
        for (TextView view : new TextView[]{shopinfo_yhq_num, shopinfo_yhq_num_1}) {
            view.setText(s("coupon_money") + "元优惠券");
        }
        for (TextView view : new TextView[]{coupon_at_time, coupon_at_time_1}) {
            view.setText("使用期限：" + s("coupon_start_time") + " - " + s("coupon_end_time"));
        }
        yujishouyi.setText("预估收益￥" + s("commission_money"));
        share_zhuan.setText("分享赚￥" + s("commission_money"));
        share_zhuan_new.setText("赚￥" + s("commission_money"));
        zigou_zhuan.setText("自购赚￥" + s("commission_money"));
        shengjizhuan.setText("升级运营商");
        shengjizhuan_zhuan.setText("预计可赚￥" + s("level_commission_money"));
        // Without a coupon the saving shows 0 instead of the coupon amount.
        momeny_txt_1.setText(coupon ? s("coupon_money") : "0");
        momeny_txt_2.setText(s("commission_money"));
        description.setText(s("description"));
        // Only the text "1" counts as collected; _colletion_layout writes the server's
        // collectStatus into this key and calls showGoods again.
        boolean collected = "1".equals(s("is_collection"));
        _colletion_img.setImageResource(collected ? R.mipmap.collection_yes : R.mipmap.collection_no);
        _colletion_txt.setText(collected ? "已收藏" : "收藏");
    }

    /**
     * Never returns null: a missing key or a null value gives the text "null".
     */
    protected String s(String key) {
        return String.valueOf(good.get(key));
    }

    /** The source's logo: 12 Tmall, 21 JD, 31 Pdd, else Taobao. */
    static int sourceLogo(String type) {
        // Also used by ShareActivity; a type of "null" or any unlisted code gets the Taobao logo.
        switch (type) {
            case "12":
                return R.mipmap.tianmao_icon;
            case "21":
                return R.mipmap.jidong_icon;
            case "31":
                return R.mipmap.pinduoduo_icon;
            default:
                return R.mipmap.taobao_icon;
        }
    }

    /** True with a signed-in user; else opens the log-in screen. */
    protected boolean checkLogin() {
        // A token missing from preferences takes the "" default and counts as signed out; the
        // log-in screen opens and the caller does nothing more.
        if (TextUtils.isEmpty(String.valueOf(SharedPreferencesUtils.get(this, "TOKEN", "")))) {
            startActivity(new Intent(this, MyLoginSelectActivity.class));
            return false;
        }
        return true;
    }

    /** Runs action, on Taobao goods once the channel authorisation is granted. */
    protected void afterTaobaoAuth(Runnable action) {
        // Only platform 1 is checked. TBAUTH defaults to 1, so a user with no stored value is
        // asked too; any other stored value runs the action at once.
        if (platform() == 1 && 1 == (Integer) SharedPreferencesUtils.get(this, "TBAUTH", 1)) {
            new TaoBaoQuanDaoDialog(this, R.style.dialog, "由于淘宝需要对渠道加强精细化管理，邀请您进行淘宝身份认证操作，届时没有进行身份认证得，将可能无法分享推广淘宝商品功能，请您提前认证。", (dialog, confirm) -> {
                if (confirm) {
                    // Stored before authorisation starts, so onActivityResult can find it; if the
                    // user cancels the dialog, the action is dropped.
                    afterAuth = action;
                    BaiChuanUtils.getInstance(this).auth(AppApplication.OAUTHURL);
                }
            }).setTitle("淘宝渠道认证").show();
        } else {
            action.run();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The action runs only for request code 5 and only if TBAUTH now reads 0.
        if (requestCode == 5 && afterAuth != null && 0 == (Integer) SharedPreferencesUtils.get(this, "TBAUTH", 1)) {
            afterAuth.run();
        }
        // Cleared after every result, so a waiting action runs at most once and is dropped when
        // authorisation did not succeed.
        afterAuth = null;
    }

    /** 领券购买: the coupon link in the marketplace's app, else as a page. */
    public void startApp() {
        if (checkLogin()) {
            afterTaobaoAuth(() -> {
                // setPackage limits the link to the marketplace app; resolveActivity gives null
                // when that app is missing or cannot open the link, and the link then opens in the
                // in-app page.
                Intent app = new Intent(Intent.ACTION_VIEW, Uri.parse(s("coupon_url"))).setPackage(marketApp());
                if (app.resolveActivity(getPackageManager()) != null) {
                    startActivity(app);
                } else {
                    openPage(s("coupon_url"));
                }
            });
        }
    }

    public void shareOnClick() {
        if (checkLogin()) {
            afterTaobaoAuth(() -> {
                // The extras "obj" and "type" are the goods map and platform number that
                // ShareActivity_2 reads in initShare.
                Intent intent = new Intent(this, ShareActivityV3_2.class);
                intent.putExtra("obj", good);
                intent.putExtra("type", platform());
                startActivity(intent);
            });
        }
    }

    public void _colletion_layout() {
        if (!checkLogin()) {
            return;
        }
        // Sends thirteen goods fields, each as text through s, so a missing field is sent as
        // "null"; the platform goes as its number in text.
        GoodService.getInstance(this).collection(s("origin_id"), s("commission_rate"), String.valueOf(platform()), s("coupon_money"), s("thumb"), s("volume"),
                s("coupon_url"), s("coupon_price"), s("origin_price"), s("level_commission_money"), s("commission_money"), s("title"), s("type"),
                new OnLoadLifefulListener<>(new OnLoadListener<HashMap>() {
                    @Override
                    public void success(HashMap map) {
                        handler.post(() -> {
                            // The server's new collectStatus replaces is_collection, and showGoods
                            // redraws the icon and label; on failure nothing changes.
                            good.put("is_collection", ((HashMap) map.get("data")).get("collectStatus"));
                            showGoods();
                            ToastUtils.showCenter(BaseShopInfoActivity.this, String.valueOf(map.get("msg")));
                        });
                    }

                    @Override
                    public void fail(HashMap map) {
                    }
                }, this));
    }

    /** 升级运营商: the member equity centre. */
    public void shegnjiyunyingshang() {
        Intent intent = new Intent(this, FragmentContainerActivity.class);
        // The container screen is told which fragment to show by its full class name.
        intent.putExtra(FragmentContainerActivity.FRAGMENT, "com.by.yuquan.app.myselft.equity.v2.EquityCenterFragment");
        startActivity(intent);
    }

    public void copyDes() {
        ClipboardManager clipboard = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
        // The description goes to the clipboard as plain text with the label "text".
        clipboard.setPrimaryClip(ClipData.newPlainText("text", s("description")));
        ToastUtils.showCenter(this, "复制成功");
    }

    public void gohome() {
        // CLEAR_TOP with SINGLE_TOP reuses a running main tab screen and closes the screens above
        // it instead of opening a new one; finish then closes this screen as well.
        startActivity(new Intent(this, MainTabAcitivity.class).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP));
        finish();
    }

    /** 进店逛逛: the shop's page. */
    public void gotoShopGoods(View view) {
        // Opens the shop link from the goods map in the in-app page.
        openPage(s("shopUrl"));
    }

    public void onBackClick() {
        finish();
    }

    protected void openPage(String url) {
        // AutoTitleWebViewActivity1 receives the address in the extra "url".
        startActivity(new Intent(this, AutoTitleWebViewActivity1.class).putExtra("url", url));
    }
}
