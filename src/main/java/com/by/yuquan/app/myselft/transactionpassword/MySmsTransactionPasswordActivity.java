/*
 * Runs the SMS check that must pass before the transaction password can be changed. On create it
 * binds views, opens the keyboard on the code field and shows the account mobile with its middle
 * digits masked. If the stored mobile is missing, it asks the server for user info once and saves
 * the reply. Tapping the send view checks the mobile format and then starts the countdown. The
 * countdown feeds the shared handler, which restyles that view. Once exactly four characters are
 * typed, the code is verified on the server. Success opens MyTransactionPasswordActivity with the
 * code and closes this screen.
 */
package com.by.yuquan.app.myselft.transactionpassword;

import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.support.annotation.RequiresApi;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.by.yuquan.app.R;
import com.by.yuquan.app.base.BaseActivity;
import com.by.yuquan.base.ToastUtils;
import com.by.yuquan.app.service.LoginService;
import com.by.yuquan.base.AppUtils;
import com.by.yuquan.base.ClickUtils;
import com.by.yuquan.base.CountDownTime;
import com.by.yuquan.base.PhoneUtil;
import com.by.yuquan.base.SharedPreferencesUtils;
import com.by.yuquan.base.UserInfoUtils;
import com.by.yuquan.base.liftful.OnLoadLifefulListener;
import com.by.yuquan.base.liftful.OnLoadListener;
import com.google.gson.Gson;

import java.util.HashMap;

public class MySmsTransactionPasswordActivity extends BaseActivity {


    @BindView(R.id.tv_mobile)
    TextView tvMobile;
    @BindView(R.id.et_yzm)
    EditText etYzm;
    @BindView(R.id.tv_sms)
    TextView tvSms;
    /**
     * Created with the activity and stopped in onDestroy, so one countdown object serves every tap
     * on the send view.
     */
    private CountDownTime countdowntime = new CountDownTime();

    /**
     * Read in dealData and updated by the user-info reply; onViewClicked validates this field, so
     * it must be set before the first tap.
     */
    private String mobile;

    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate( savedInstanceState);
        setContentView(R.layout.activity_my_sms_transaction_password);
        // unbinder is kept by BaseActivity; bind must run before initView and dealData because
        // both touch the bound views.
        unbinder = ButterKnife.bind(this);
        initView();
        dealData();
    }

    private void initView() {
        setTitleName("修改交易密码");
        etYzm.setText("");
        AppUtils.OpenKeyboard(etYzm);
    }

    /**
     * Shared by the countdown, the network callbacks and the verify callback, so all of them post
     * their UI work through one Handler on the main looper.
     */
    private Handler handler;
    private void dealData() {
        handler = new Handler(new Handler.Callback() {
            @Override
            public boolean handleMessage(Message msg) {
                try{
                    switch (msg.what){
                        // what 0 carries the seconds left in arg1, shown as for example "59S" in
                        // grey.
                        case 0:
                            tvSms.setTextColor(Color.parseColor("#FF999999"));
                            tvSms.setBackgroundResource(R.drawable.shape_bg_yuan_3_transparent_1);
                            tvSms.setText(msg.arg1+"S");
                            break;
                        // what 1 puts the view back to its red "get code" state; any other what
                        // value is ignored.
                        case 1:
                            tvSms.setTextColor(Color.parseColor("#D92121"));
                            tvSms.setBackgroundResource(R.drawable.shape_bg_yuan_3_transparent);
                            tvSms.setText("获取验证码");
                            break;
                    }
                }catch (Exception ex){}

                // Returning false lets the Handler's own handleMessage run as well; any error
                // while styling is silently dropped.
                return false;
            }
        });
        mobile = UserInfoUtils.getInstance(this).getMobile();
        // 手机号为空 获手机号失败，则重试从接口获取
        if(TextUtils.isEmpty(mobile) || "null".equals(mobile)) {
            LoginService.getInstance(this).getUserInfo(new OnLoadLifefulListener<>(new OnLoadListener<HashMap>() {
                @Override
                public void success(final HashMap msg) {
                    handler.post(new Runnable() {
                        @Override
                        public void run() {
                            try {
                                HashMap datas = (HashMap) msg.get("data");
                                if (datas != null) {
                                    // The "data" part of the reply is saved as JSON under
                                    // "USERINFO", and the mobile is then read back through
                                    // UserInfoUtils.
                                    SharedPreferencesUtils.put(MySmsTransactionPasswordActivity.this, "USERINFO", new Gson().toJson(datas));
                                }
                                //检测手机号是否为null
                                mobile = UserInfoUtils.getInstance(MySmsTransactionPasswordActivity.this).getMobile();
                                tvMobile.setText(maskMobile(mobile));
                                // If the refreshed record still has no usable mobile, a toast asks
                                // the user to log in again; nothing else changes.
                                if (TextUtils.isEmpty(mobile) || "null".equals(mobile)) {
                                    handler.post(new Runnable() {
                                        @Override
                                        public void run() {
                                            ToastUtils.showCenter(MySmsTransactionPasswordActivity.this, "检查到你手机号存在异常，请退出重新登录...");
                                        }
                                    });
                                }

                            } catch (Exception ex) {
                                ex.printStackTrace();
                            }
                        }
                    });
                }

                @Override
                public void fail(HashMap msg) {

                }
            }, MySmsTransactionPasswordActivity.this));
        }
        // Masked from the value held right now; the asynchronous refresh above shows it again.
        tvMobile.setText(maskMobile(mobile));
        etYzm.addTextChangedListener(new MyTextWatcher());
    }

    //添加隐藏符
    private String maskMobile(String mobile) {
        // An empty result is returned for an empty or null mobile, and also when substring throws
        // because the number is shorter than 11 characters.
        String masked = "";
        try {
            if (!TextUtils.isEmpty(mobile)) {
                //普通手机号
                masked = mobile.substring(0, 3) + "****" + mobile.substring(7, 11);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return masked;
    }

    @OnClick(R.id.tv_sms)
    public void onViewClicked() {
        // The tap goes ahead only when ClickUtils.isFastClick returns true; otherwise it is
        // ignored.
        if (!ClickUtils.isFastClick()) {
            return;
        }

        //先判断手机号是否正确
        if (!PhoneUtil.isMobileNO(mobile)) {
            ToastUtils.showCenter(MySmsTransactionPasswordActivity.this, "手机号码异常，请重试");
            return;
        }
        // The countdown gets the handler so it can post the what 0 and what 1 messages; the
        // callback passed here is what sends the SMS request.
        countdowntime.start(handler, new CountDownTime.OnExecuteChangeListerner() {
            @Override
            public void execute() {
                getSmsCode();
            }
        });
    }

    private void getSmsCode() {
        // Both callbacks are empty, so the result of the send request never reaches the screen.
        LoginService.getInstance(MySmsTransactionPasswordActivity.this).getSmsCodeV2_1(new OnLoadLifefulListener<HashMap>(new OnLoadListener<HashMap>() {
            @Override
            public void success(HashMap msg) {


            }

            @Override
            public void fail(HashMap msg) {


            }
        }, this));
    }

    class MyTextWatcher implements TextWatcher {

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void afterTextChanged(Editable s) {
            // The check is exact: it fires each time the text becomes exactly 4 characters, for
            // example again after deleting a fifth one, and never for 3 or 5.
            if (s.length() == 4) {
                //有4位时就开始找回动作
                etYzm.setEnabled(true);
                etYzm.setFocusable(true);
                requestVerifyYZM(s);
            }
        }
    }

    //验证输入的验证码的正确性
    private void requestVerifyYZM(Editable code) {

        // OnLoadLifefulListener is built with this activity as well as the listener.
        LoginService.getInstance(this).verifySmsCode(String.valueOf(code), new OnLoadLifefulListener<HashMap>(new OnLoadListener<HashMap>() {
            @Override
            public void success(final HashMap msg) {
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            // String.valueOf lets a numeric or string code both be compared with
                            // "0"; a missing code becomes "null" and does not match.
                            if ("0".equals(String.valueOf(msg.get("code")))) {
                                //验证短信成功之后进入重置密码页面
                                Intent intent = new Intent(MySmsTransactionPasswordActivity.this, MyTransactionPasswordActivity.class);
                                // The trimmed code goes along as the "sms" extra; finish then
                                // takes this screen off the back stack, so Back does not return to
                                // it.
                                intent.putExtra("sms", etYzm.getText().toString().trim());
                                startActivity(intent);
                                finish();
                            }
                        }catch (Exception ex){
                            ex.printStackTrace();
                        }

                    }
                });
            }

            @Override
            public void fail(HashMap msg) {

            }
        },MySmsTransactionPasswordActivity.this));
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stopping the countdown here ends it together with the screen whose views it updates.
        if(null != countdowntime) {
            countdowntime.stop();
        }
    }

    @Override
    public void onClick(View view) {

    }
}
