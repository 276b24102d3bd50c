/*
 * Shows one fan's profile from a map passed in the launching Intent, and lets the user copy the
 * invite code, WeChat number or phone number to the clipboard. onCreate inflates the layout and
 * binds the @BindView fields, then dealData reads the int extra uid and calls requestData.
 * requestData fills the text views and loads the avatar with Glide. onViewClicked handles the
 * three copy buttons and the close icon. The copy branches compare the displayed text against the
 * placeholders requestData wrote, so the two must stay in step.
 */
package com.by.yuquan.app.myselft.fans.v3;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.support.annotation.RequiresApi;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.by.yuquan.app.R;
import com.by.yuquan.app.base.BaseActivity;
import com.by.yuquan.app.base.RoundImageView;
import com.by.yuquan.base.ClickUtils;
import com.by.yuquan.base.DateUtils;

import java.util.HashMap;

/**
 * Description:我的粉丝详情
 */
public class MyFanDetailActivity_v3 extends BaseActivity {

    /**
     * Bound fields are package-private so the matching _ViewBinding class in this package can
     * assign them. They are null until ButterKnife.bind runs in onCreate.
     */
    @BindView(R.id.tv_userName)
    TextView tvUserName;
    @BindView(R.id.tv_inviteIdValue)
    TextView tvInviteIdValue;
    @BindView(R.id.tv_wxNumValue)
    TextView tvWxNumValue;
    @BindView(R.id.tv_phoneNumValue)
    TextView tvPhoneNumValue;
    @BindView(R.id.tv_registerTime)
    TextView tvRegisterTime;
    @BindView(R.id.riv_img)
    RoundImageView rivImg;

    private Handler handler;
    private int uid;

    @Override
    public void onClick(View view) {

    }

    @Override
    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_fan_detail_v3);
        // Binding must come before dealData, because requestData writes into the bound views.
        unbinder = ButterKnife.bind(this);
        dealData();
    }

    private void dealData() {
        handler = new Handler();
        Intent intent = getIntent();
        Bundle bundle = intent.getExtras();
        // Precondition: the Intent carries extras, because getExtras returns null otherwise. A
        // missing uid key yields 0.
        uid = bundle.getInt("uid");
        requestData();
    }

    /**
     * 展示传入的粉丝资料
     */
    private void requestData() {
        // Expects the serializable extra data to be a HashMap that holds a nested HashMap under
        // userInfo. The String casts below also need mobile, invite_code and wx_number to be
        // strings or absent; any other type throws ClassCastException.
        HashMap<String, Object> data = (HashMap<String, Object>) getIntent().getSerializableExtra("data");
        HashMap<String, Object> detailData = (HashMap<String, Object>) data.get("userInfo");
        // The isEmpty checks below fall back to the placeholders when the value is missing or
        // empty.
        tvUserName.setText(String.valueOf(detailData.get("nickname")));
        tvPhoneNumValue.setText(TextUtils.isEmpty((String) detailData.get("mobile")) ? "未填写" : String.valueOf(detailData.get("mobile")));
        tvInviteIdValue.setText(TextUtils.isEmpty((String) detailData.get("invite_code")) ? "未绑定" : String.valueOf(detailData.get("invite_code")));
        tvWxNumValue.setText(!TextUtils.isEmpty((String) detailData.get("wx_number")) ? String.valueOf(detailData.get("wx_number")) : "未填写");
        // String.valueOf turns a missing avatar into the text "null", so Glide shows the error
        // drawable rather than the fallback. override decodes at 200x200, and thumbnail(0.1f)
        // first shows a load at a tenth of that size.
        String picUrl = String.valueOf(detailData.get("avatar"));
        Glide.with(this)
                .load(picUrl)
                .fallback(R.mipmap.logo)
                .error(R.mipmap.logo)
                .override(200, 200)
                .thumbnail(0.1f)
                .into(rivImg);
        // created_at must be present and its text must parse as a long; a missing value becomes
        // "null" and Long.valueOf throws NumberFormatException.
        String registerTime = DateUtils.longToString(Long.valueOf(String.valueOf(detailData.get("created_at"))),DateUtils.DATE_TO_STRING_DETAIAL_PATTERN);
        // An empty formatted date leaves the line blank instead of showing the label alone.
        tvRegisterTime.setText(TextUtils.isEmpty(registerTime) ? "" : "注册时间：" + registerTime);
    }


    @OnClick({R.id.tv_copyInviteId, R.id.tv_copyWxNum, R.id.tv_copyPhoneNum, R.id.iv_close})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_copyInviteId:
                // The copy goes ahead only when ClickUtils.isFastClick returns true.
                if (!ClickUtils.isFastClick()) {
                    return;
                }
                // 复制邀请码
                String inviteIdStr = tvInviteIdValue.getText().toString().trim();
                // The placeholder compared here must match the one requestData writes for
                // invite_code, otherwise the placeholder text itself would be copied.
                if (!"未绑定".equals(inviteIdStr) && !TextUtils.isEmpty(inviteIdStr)) {
                    ClipboardManager clipboardManager = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
                    ClipData clipData = ClipData.newPlainText("text", inviteIdStr);
                    clipboardManager.setPrimaryClip(clipData);
                    Toast toast = Toast.makeText(this, "复制成功", Toast.LENGTH_SHORT);
                    toast.setGravity(Gravity.CENTER, 0, 0);
                    toast.show();
                } else {
                    // Nothing is copied in this branch, so the clipboard keeps its previous
                    // content.
                    Toast toast = Toast.makeText(this, "未填写", Toast.LENGTH_SHORT);
                    toast.setGravity(Gravity.CENTER, 0, 0);
                    toast.show();
                }
                break;
            case R.id.tv_copyWxNum:
                if (!ClickUtils.isFastClick()) {
                    return;
                }
                // 复制微信号
                String wxNumStr = tvWxNumValue.getText().toString().trim();
                // Compares against 未填写, the placeholder requestData writes for wx_number.
                if (!"未填写".equals(wxNumStr) && !TextUtils.isEmpty(wxNumStr)) {
                    ClipboardManager clipboardManager = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
                    ClipData clipData = ClipData.newPlainText("text", wxNumStr);
                    clipboardManager.setPrimaryClip(clipData);
                    Toast toast = Toast.makeText(this, "复制成功", Toast.LENGTH_SHORT);
                    toast.setGravity(Gravity.CENTER, 0, 0);
                    toast.show();
                } else {
                    Toast toast = Toast.makeText(this, "未填写", Toast.LENGTH_SHORT);
                    toast.setGravity(Gravity.CENTER, 0, 0);
                    toast.show();
                }
                break;
            case R.id.tv_copyPhoneNum:
                // 复制手机号
                String phoneValue = tvPhoneNumValue.getText().toString().trim();
                if (!"未填写".equals(phoneValue) && !TextUtils.isEmpty(phoneValue)) {
                    ClipboardManager clipboardManager = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
                    ClipData clipData = ClipData.newPlainText("text", phoneValue);
                    clipboardManager.setPrimaryClip(clipData);
                    Toast toast = Toast.makeText(this, "复制成功", Toast.LENGTH_SHORT);
                    toast.setGravity(Gravity.CENTER, 0, 0);
                    toast.show();
                } else {
                    Toast toast = Toast.makeText(this, "未填写", Toast.LENGTH_SHORT);
                    toast.setGravity(Gravity.CENTER, 0, 0);
                    toast.show();
                }
                break;
            case R.id.iv_close:
                // Closing only finishes this activity; no result is set for the caller.
                finish();
                break;
        }
    }
}
