/*
 * Shows one fan's profile screen. The int "uid" from the launching Intent is sent to
 * MySelfService.userTeamInfo, and the returned map fills the name, UID, phone, invite code, WeChat
 * number, avatar, registration time and two money figures. onCreate binds the views with
 * ButterKnife before dealData creates the Handler and reads uid, so both exist when the response
 * arrives. The success callback posts its view updates through that Handler. The copy rows put the
 * displayed text on the system clipboard, skipping placeholder text, and the close button finishes
 * the activity.
 */
package com.by.yuquan.app.myselft.fans.v2;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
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
import com.by.yuquan.app.service.MySelfService;
import com.by.yuquan.base.ClickUtils;
import com.by.yuquan.base.DateUtils;
import com.by.yuquan.base.liftful.OnLoadLifefulListener;
import com.by.yuquan.base.liftful.OnLoadListener;

import java.util.HashMap;

public class MyFanDetailActivity extends BaseActivity {

    @BindView(R.id.tv_userName)
    TextView tvUserName;
    @BindView(R.id.tv_userId)
    TextView tvUserId;
    @BindView(R.id.tv_lastMonthEstimateProfit)
    TextView tvLastMonthEstimateProfit;
    @BindView(R.id.tv_cumulativeEstimateProfit)
    TextView tvCumulativeEstimateProfit;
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
    /**
     * Created in dealData on the thread running onCreate, which is the main thread, so Runnables
     * posted to it from the load callback run where views may be touched.
     */
    private Handler handler;
    /**
     * Fan id read from the Intent. It is sent in the request and shown as "(UID:n)"; for example,
     * 1024 shows "(UID:1024)".
     */
    private int uid;

    @Override
    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_my_fan_detail);
        // Binding must come before dealData, because the response handler writes into the bound
        // TextViews.
        unbinder = ButterKnife.bind(this);
        dealData();
    }

    private void dealData() {
        handler = new Handler();
        // The extras must carry an int under "uid"; getInt returns 0 when the key is absent.
        uid = getIntent().getExtras().getInt("uid");
        requestData();
    }

    private void requestData() {
        MySelfService.getInstance(this)
                .userTeamInfo(uid, new OnLoadLifefulListener<HashMap>(new OnLoadListener<HashMap>() {
                    @Override
                    public void success(HashMap result) {
                        // Views are updated inside a Runnable posted to handler, so the update
                        // runs on the main thread's looper.
                        handler.post(new Runnable() {
                            @Override
                            public void run() {
                                // One try wraps the whole update. A failed cast or parse stops it
                                // at that point: views set earlier keep their new text, the rest
                                // keep their old text, and nothing is shown to the user.
                                try {
                                    HashMap data= (HashMap) result.get("data");
                                    // An absent or empty "data" map leaves every view unchanged.
                                    if(data!=null&&data.size()>0){
                                        HashMap userInfo= (HashMap) data.get("userInfo");
                                        // String.valueOf renders the raw values as text with no
                                        // formatting, so a value 12.5 shows as "12.5".
                                        String moneying=String.valueOf(data.get("moneying"));
                                        String moneyed=String.valueOf(data.get("moneyed"));
                                        tvUserName.setText(String.valueOf(userInfo.get("nickname")));
                                        tvUserId.setText("(UID:"+uid+")");
                                        // The placeholders "未填写" and "未绑定" written here are the
                                        // exact strings the copy handlers compare against to
                                        // refuse copying.
                                        tvPhoneNumValue.setText(TextUtils.isEmpty((String) userInfo.get("mobile"))?"未填写":String.valueOf(userInfo.get("mobile")));
                                        tvInviteIdValue.setText(TextUtils.isEmpty((String) userInfo.get("invite_code"))?"未绑定":String.valueOf(userInfo.get("invite_code")));
                                        tvWxNumValue.setText(!TextUtils.isEmpty((String) userInfo.get("wx_number"))?String.valueOf(userInfo.get("wx_number")):"未填写");

                                        String headImg=String.valueOf(userInfo.get("avatar"));
                                        // The avatar loads through Glide at 200x200, with a 10%
                                        // thumbnail shown first. The logo mipmap appears when the
                                        // URL is null (fallback) or when loading fails (error).
                                        Glide.with(MyFanDetailActivity.this)
                                                .load(headImg)
                                                .fallback(R.mipmap.logo)      /** 设置空图片*/
                                                .error(R.mipmap.logo)
                                                .override(200,200)  /** 设置加载尺寸*/
                                                .thumbnail( 0.1f)
                                                .into(rivImg);
                                        // created_at is turned into a long through its string form
                                        // and formatted by DateUtils. A non-numeric value throws
                                        // NumberFormatException, which the catch below takes, so
                                        // the registration time and both money views are then left
                                        // untouched.
                                        String registerTime=DateUtils.longToString(Long.valueOf(String.valueOf(userInfo.get("created_at"))), DateUtils.DATE_TO_STRING_DETAIAL_PATTERN);
                                        // The prefix is added only when formatting produced text;
                                        // otherwise the view is cleared.
                                        tvRegisterTime.setText(TextUtils.isEmpty(registerTime)?"":("注册时间："+registerTime));
                                        tvLastMonthEstimateProfit.setText(moneying);
                                        tvCumulativeEstimateProfit.setText(moneyed);
                                    }
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            }
                        });
                    }

                    @Override
                    public void fail(HashMap result) {

                    }
                },this));
    }

    /**
     * All four views reach this method through the binding class, each wrapped in a
     * DebouncingOnClickListener.
     */
    @OnClick({R.id.tv_copyInviteId, R.id.tv_copyWxNum, R.id.tv_copyPhoneNum, R.id.iv_close})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_copyInviteId:
                // Continues only when ClickUtils.isFastClick() returns true; otherwise the click
                // is dropped.
                if (!ClickUtils.isFastClick()) {
                    return;
                }
                // Copies what the view displays, not the server value, so the placeholder check
                // works on the rendered text. "未绑定" or blank shows a centered toast and copies
                // nothing.
                String copy = tvInviteIdValue.getText().toString().trim();
                if  ("未绑定".equals(copy)||TextUtils.isEmpty( copy)) {
                    Toast toast = Toast.makeText(MyFanDetailActivity.this, "未填写", Toast.LENGTH_SHORT);
                    toast.setGravity(Gravity.CENTER, 0, 0);
                    toast.show();
                    return;
                }
                // The same steps repeat in each copy case: get the ClipboardManager, wrap the text
                // as plain ClipData labelled "text", set it as the primary clip, then show a
                // centered "复制成功" toast.
                ClipboardManager cm = (ClipboardManager) getSystemService( Context.CLIPBOARD_SERVICE);
                ClipData mClipData = ClipData.newPlainText("text", copy);
                // 将ClipData内容放到系统剪贴板里。
                cm.setPrimaryClip(mClipData);
                Toast toast = Toast.makeText(MyFanDetailActivity.this, "复制成功", Toast.LENGTH_SHORT);
                toast.setGravity(Gravity.CENTER, 0, 0);
                toast.show();
                break;
            case R.id.tv_copyWxNum:
                if (!ClickUtils.isFastClick()) {
                    return;
                }
                // copy, cm and mClipData were declared in the first case and are reused here,
                // because all switch cases share one scope. The placeholder checked here is "未填写".
                copy = tvWxNumValue.getText().toString().trim();
                if  ("未填写".equals(copy)||TextUtils.isEmpty( copy)) {
                    Toast toast2 = Toast.makeText(MyFanDetailActivity.this, "未填写", Toast.LENGTH_SHORT);
                    toast2.setGravity(Gravity.CENTER, 0, 0);
                    toast2.show();
                    return;
                }
                cm = (ClipboardManager) getSystemService( Context.CLIPBOARD_SERVICE);
                mClipData = ClipData.newPlainText("text", copy);
                // 将ClipData内容放到系统剪贴板里。
                cm.setPrimaryClip(mClipData);
                Toast toast1 = Toast.makeText(MyFanDetailActivity.this, "复制成功", Toast.LENGTH_SHORT);
                toast1.setGravity(Gravity.CENTER, 0, 0);
                toast1.show();
                break;
            case R.id.tv_copyPhoneNum:
                copy = tvPhoneNumValue.getText().toString().trim();
                if  ("未填写".equals(copy)||TextUtils.isEmpty( copy)) {
                    Toast toast3 = Toast.makeText(MyFanDetailActivity.this, "未填写", Toast.LENGTH_SHORT);
                    toast3.setGravity(Gravity.CENTER, 0, 0);
                    toast3.show();
                    return;
                }
                cm = (ClipboardManager) getSystemService( Context.CLIPBOARD_SERVICE);
                mClipData = ClipData.newPlainText("text", copy);
                // 将ClipData内容放到系统剪贴板里。
                cm.setPrimaryClip(mClipData);
                Toast toast2 = Toast.makeText(MyFanDetailActivity.this, "复制成功", Toast.LENGTH_SHORT);
                toast2.setGravity(Gravity.CENTER, 0, 0);
                toast2.show();
                break;
            case R.id.iv_close:
                // Closes this screen and returns to whatever launched it.
                finish();
                break;
        }
    }

    @Override
    public void onClick(View v) {

    }
}
