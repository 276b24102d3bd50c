package com.by.yuquan.app.myselft.setting;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.by.yuquan.app.AppApplication;
import com.by.yuquan.app.R;
import com.by.yuquan.app.base.BaseActivity;
import com.by.yuquan.app.base.baichuan.BaiChuanUtils;
import com.by.yuquan.app.myselft.transactionpassword.MySmsTransactionPasswordActivity;
import com.by.yuquan.app.service.LoginService;
import com.by.yuquan.base.SharedPreferencesUtils;
import com.by.yuquan.base.UserInfoUtils;
import com.by.yuquan.base.liftful.OnLoadLifefulListener;
import com.by.yuquan.base.liftful.OnLoadListener;

import java.util.HashMap;

/**
 * Account and security: the bound WeChat, Alipay, phone and Taobao authorisation, with rows to
 * change the phone, authorise Taobao, set the transaction password and delete the account. The
 * binding texts are shared with the older hub, SettingMainActivity.
 */
public class MyAccountnumberSafeActivity extends BaseActivity {
    TextView tvWx;
    TextView tvZfb;
    TextView tvMobile;
    TextView tvTbAuth;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_accountnumber_safe);
        unbinder = ButterKnife.bind(this);
        setTitleName("账号与安全");
        loadAlipay(this, tvZfb, null);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Read again on return, after the phone or the Taobao authorisation may have changed.
        tvWx.setText(wxBinding(UserInfoUtils.getInstance(this).getUserInfo()));
        tvMobile.setText(mobileText(this));
        tvTbAuth.setText(taobaoAuth(this));
    }

    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.rl_mobile:
                startActivity(new Intent(this, ChangePhoneActivity.class));
                break;
            case R.id.rl_tb_auth:
                openTaobaoAuth(this);
                break;
            case R.id.rl_pay_pwd:
                startActivity(new Intent(this, MySmsTransactionPasswordActivity.class));
                break;
            case R.id.rl_account_cancellation:
                startActivity(new Intent(this, MyAccountCancellationActivity.class));
                break;
        }
    }

    static String mobileText(Context context) {
        String mobile = UserInfoUtils.getInstance(context).getMobile();
        return TextUtils.isEmpty(mobile) || "null".equals(mobile) ? "未绑定" : mobile;
    }

    static String wxBinding(HashMap userInfo) {
        return TextUtils.isEmpty(MySettingMainActivity.text(userInfo, "wx_openid")) ? "未绑定" : "已绑定";
    }

    /**
     * TBAUTH is 0 once the Taobao authorisation is done (the goods screens read it the same way).
     */
    static String taobaoAuth(Context context) {
        return (int) SharedPreferencesUtils.get(context, "TBAUTH", 1) == 0 ? "已授权" : "未授权";
    }

    /**
     * The Taobao authorisation page; the activity hears the answer in onActivityResult (code 5).
     */
    static void openTaobaoAuth(Activity activity) {
        BaiChuanUtils.getInstance(activity).auth(AppApplication.OAUTHURL);
    }

    /**
     * Shows whether an Alipay account is bound in state, and the account in account (if given).
     */
    static void loadAlipay(final BaseActivity activity, final TextView state, final TextView account) {
        LoginService.getInstance(activity).getalipayInfo(new OnLoadLifefulListener<>(new OnLoadListener<HashMap>() {
            @Override
            public void success(final HashMap result) {
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        String alipay = MySettingMainActivity.text((HashMap) result.get("data"), "alipay_account");
                        state.setText(TextUtils.isEmpty(alipay) ? "未绑定" : "已绑定");
                        if (account != null) {
                            account.setText(alipay);
                        }
                    }
                });
            }

            @Override
            public void fail(HashMap result) {
            }
        }, activity));
    }
}
