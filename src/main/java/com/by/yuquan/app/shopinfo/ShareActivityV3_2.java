package com.by.yuquan.app.shopinfo;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.by.yuquan.app.R;
import com.by.yuquan.app.base.dialog.ShareAutoSendActivity;

/**
 * ShareActivity_2 with the auto-send rows (fadan_layout): each opens ShareAutoSendActivity for this
 * goods (goods_id) and its platform (plat, the extra "type"), to send it to WeChat groups or moments.
 */
public class ShareActivityV3_2 extends ShareActivity_2 {
    public LinearLayout share_layout;
    public ImageView qq_kongjian_img;
    public TextView qq_kongjian_txt;
    public LinearLayout fadan_layout;

    @Override
    protected void initShare() {
        super.initShare();
        fadan_layout.setVisibility(View.VISIBLE);
    }

    @Override
    public void shareLayoutClick(View v) {
        switch (v.getId()) {
            case R.id.auto_send_paidui_layout:
            case R.id.auto_send_chadui_layout:
            case R.id.auto_send_pyq_layout:
                Intent intent = new Intent(this, ShareAutoSendActivity.class);
                intent.putExtra("goods_id", s("origin_id"));
                intent.putExtra("plat", String.valueOf(type));
                startActivity(intent);
                break;
            default:
                super.shareLayoutClick(v);
        }
    }
}
