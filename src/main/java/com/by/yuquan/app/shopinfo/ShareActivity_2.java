/*
 * Fills the share screen from the goods in extra "obj" and the platform in extra "type", then
 * fills the token, download link and recommendation when GoodService.getGoodsShare replies. Check
 * boxes hide or show those parts, and shareText reads the texts of whichever parts are visible, so
 * the shared text matches the screen. The select-all box and onImagesPicked keep the picked list
 * and the box in step with each other. The platform also chooses the token's label, the prompt and
 * the copy message.
 */
package com.by.yuquan.app.shopinfo;

import android.graphics.Paint;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.by.yuquan.app.R;
import com.by.yuquan.app.base.ShareActivity_1;
import com.by.yuquan.app.service.GoodService;
import com.by.yuquan.base.liftful.OnLoadLifefulListener;
import com.by.yuquan.base.liftful.OnLoadListener;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * Shares one goods (extra "obj", the goods detail; extra "type", its platform: 1 Taobao or Tmall,
 * 2 JD, 3 Pdd): its pictures to pick from (all or some), and a text built of parts that the check
 * boxes take in or out: the earnings ("再省"), the buying token or link, the app's download link and
 * the recommendation. The token and the whole text can be copied; the pictures saved or sent.
 */
public class ShareActivity_2 extends ShareActivity_1 {
    public TextView title;
    public TextView tv_before_price;
    public TextView tv_after_price;
    public TextView tishi;
    public TextView coupon_money_txt;
    public RelativeLayout top_coupon_money_layout;
    public TextView zaisheng_left_txt;
    public TextView zaisheng_txt;
    public Button cope_tkl;
    public TextView downloadpath_left_txt;
    public TextView downloadpath_txt;
    public LinearLayout show_path_box_layout;
    public TextView lingquan_txt;
    public TextView tuijian_txt;
    public LinearLayout zaisheng_layout;
    public LinearLayout downloadpath_layout;
    public LinearLayout tishi_layout;
    public LinearLayout tuijian_layout;
    public LinearLayout quanxuan_layout;
    public CheckBox quanxuan_box;
    public ScrollView scrollview_layout;
    public LinearLayout tkl_checkbox_layout;
    public LinearLayout show_tjwa_box_layout;
    public TextView selectImg_txt;

    /**
     * The goods map from the extra "obj", read through s.
     */
    protected HashMap good;
    /**
     * The platform number from the extra "type"; 1 is Taobao, and it chooses the labels and
     * messages.
     */
    protected int type;
    /** The share texts from the server: tkl, share_text, download_url. */
    private HashMap shareInfo = new HashMap();

    @Override
    protected int layoutId() {
        return R.layout.shareactivity_2_layout;
    }

    @Override
    protected void initShare() {
        good = (HashMap) getIntent().getSerializableExtra("obj");
        // Without the extra the screen treats the goods as Taobao.
        type = getIntent().getIntExtra("type", 1);
        setTitleName("创建分享");
        title.setText(s("title"));
        tv_before_price.setText("【原价】￥" + s("origin_price"));
        tv_after_price.setText("【券后价】￥" + s("coupon_price"));
        tv_before_price.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);
        coupon_money_txt.setText(s("coupon_money") + "元券");
        // The coupon badge at the top hides only when coupon_money is the text "0".
        top_coupon_money_layout.setVisibility("0".equals(s("coupon_money")) ? View.GONE : View.VISIBLE);
        zaisheng_left_txt.setText("【再省】");
        zaisheng_txt.setText("￥" + s("commission_money"));
        downloadpath_left_txt.setText("【下载APP】");
        // 1 gets the Taobao prompt, 2 the JD prompt, and any other value the Pdd prompt.
        tishi.setText(type == 1 ? "长按复制本条信息，打开手机淘宝即可领券购买" : type == 2 ? "点击链接，打开京东即可领券购买" : "点击链接，打开拼多多即可领券购买");
        quanxuan_box.setOnCheckedChangeListener((CompoundButton box, boolean checked) -> {
            // Acts only when the box disagrees with the picked list. Say there are 3 pictures and
            // the user picks the third by hand: onImagesPicked checks the box, the listener sees 3
            // of 3 picked, and nothing is cleared or refilled.
            if (checked != (picked.size() == images.size())) {
                picked.clear();
                if (checked) {
                    picked.addAll(images);
                }
                // The list redraws its pick marks, and onImagesPicked updates the count; the box
                // it sets then already matches.
                listView.getAdapter().notifyDataSetChanged();
                onImagesPicked();
            }
        });
        showImages((ArrayList<String>) good.get("small_images"));
        GoodService.getInstance(this).getGoodsShare(s("origin_id"), new OnLoadLifefulListener<>(new OnLoadListener<HashMap>() {
            @Override
            public void success(HashMap map) {
                handler.post(() -> {
                    shareInfo = (HashMap) map.get("data");
                    // Taobao gets the 淘口令 label and the other platforms 领券链接; on failure these
                    // texts keep their layout values.
                    lingquan_txt.setText((type == 1 ? "【淘口令】" : "【领券链接】") + shareInfo.get("tkl"));
                    downloadpath_txt.setText(String.valueOf(shareInfo.get("download_url")));
                    tuijian_txt.setText("【推荐理由】" + shareInfo.get("share_text"));
                });
            }

            @Override
            public void fail(HashMap map) {
            }
        }, this));
    }

    @Override
    protected void onImagesPicked() {
        selectImg_txt.setText("已选" + picked.size() + "张");
        // With no pictures the box stays unchecked, even though 0 of 0 are picked.
        quanxuan_box.setChecked(!images.isEmpty() && picked.size() == images.size());
    }

    /** The text of the parts that are shown, one a line. */
    @Override
    protected String shareText() {
        // Title and both price lines are always included; the toggled parts follow in a fixed
        // order. With the download box off, the text runs: title, original price, post-coupon
        // price, 再省, token, prompt, recommendation.
        StringBuilder text = new StringBuilder(title.getText()).append('\n').append(tv_before_price.getText())
                .append('\n').append(tv_after_price.getText());
        for (View part : new View[]{zaisheng_layout, lingquan_txt, downloadpath_layout, tishi_layout, tuijian_layout}) {
            if (part.getVisibility() == View.VISIBLE) {
                text.append('\n').append(textOf(part));
            }
        }
        return text.toString();
    }

    /**
     * A text view gives its text; a LinearLayout gives its children's texts joined with no
     * separator, looking into nested layouts as well.
     */
    private static String textOf(View view) {
        if (view instanceof TextView) {
            return ((TextView) view).getText().toString();
        }
        StringBuilder text = new StringBuilder();
        for (int i = 0; i < ((LinearLayout) view).getChildCount(); i++) {
            text.append(textOf(((LinearLayout) view).getChildAt(i)));
        }
        return text.toString();
    }

    public void onCheckBoxCheckedChanged(CompoundButton box, boolean checked) {
        // GONE takes the part out of the layout and, since shareText skips it, out of the shared
        // text as well.
        int visibility = checked ? View.VISIBLE : View.GONE;
        // Box ids not listed here change nothing.
        switch (box.getId()) {
            case R.id.show_shouyi_box:
                zaisheng_layout.setVisibility(visibility);
                break;
            case R.id.show_path_box:
                downloadpath_layout.setVisibility(visibility);
                break;
            case R.id.show_tkl_box:
                lingquan_txt.setVisibility(visibility);
                break;
            case R.id.show_tjwa_box:
                tuijian_layout.setVisibility(visibility);
                break;
        }
    }

    /** 复制口令: the buying token (Taobao) or link. */
    public void cope_tkl() {
        // Before the reply, or when the server sent no token, nothing is copied and no message
        // shows.
        if (TextUtils.isEmpty((String) shareInfo.get("tkl"))) {
            return;
        }
        copy(String.valueOf(shareInfo.get("tkl")), type == 1 ? "淘口令复制成功" : "链接复制成功");
    }

    @Override
    public void shareLayoutClick(View v) {
        // Other rows go to ShareActivity_1's handling.
        if (v.getId() == R.id.down_copy_wenan_layout) {
            // Saves the pictures and copies the text, for pasting with them.
            savePictures();
            onFuzhiClick();
        } else {
            super.shareLayoutClick(v);
        }
    }

    /**
     * Never returns null: a missing key gives the text "null".
     */
    protected String s(String key) {
        return String.valueOf(good.get(key));
    }
}
