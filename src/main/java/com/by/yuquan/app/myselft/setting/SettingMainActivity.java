/*
 * Fills its labels once in onCreate through the static helpers of MySettingMainActivity and
 * MyAccountnumberSafeActivity: profile text, phone, WeChat and Taobao state, version and cache
 * size. The Alipay row fills in later, when the network answer arrives. Each row runs a public
 * no-argument method that opens a screen or runs a shared action. onActivityResult refreshes the
 * Taobao state and the two edited fields.
 */
package com.by.yuquan.app.myselft.setting;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.by.yuquan.app.R;
import com.by.yuquan.app.base.BaseActivity;
import com.by.yuquan.app.base.appupdate.UpdateAppUtil;
import com.by.yuquan.app.myselft.transactionpassword.MySmsTransactionPasswordActivity;
import com.by.yuquan.base.AppUtils;
import com.by.yuquan.base.UserInfoUtils;

import java.util.HashMap;

/**
 * The older settings hub: the signed-in user with the phone, WeChat, Alipay and Taobao bindings,
 * and rows for the account screens (phone, passwords, real name, WeChat id, privacy). The rows
 * whose screens this build has no class for (nickname, message reminders, Alipay and WeChat
 * binding, labels, the title-bar edit link) do nothing.
 */
public class SettingMainActivity extends BaseActivity {
    LinearLayout right_text_layout;
    TextView right_text;
    TextView userid;
    TextView nicheng_text;
    TextView wxNumber_text;
    ImageView user_logo;
    TextView totalcachesize;
    TextView weixin_right_txt;
    RelativeLayout bingding_mobile_layout;
    TextView bingding_mobile_txt;
    TextView bingding_zfb_txt;
    TextView zfbNumber_text;
    TextView weixin_binding_right_txt;
    TextView versionName;
    TextView taobao_shouquan;
    TextView realname_label;
    TextView realname_text;
    TextView changeRealname;
    RelativeLayout setting_ip;

    private Handler handler;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.settingmainactivity_layout);
        unbinder = ButterKnife.bind(this);
        setTitleName("设置");
        handler = MySettingMainActivity.updateHandler(this);
        HashMap userInfo = UserInfoUtils.getInstance(this).getUserInfo();
        MySettingMainActivity.showAvatar(this, user_logo, userInfo);
        userid.setText(MySettingMainActivity.text(userInfo, "uid"));
        nicheng_text.setText(MySettingMainActivity.text(userInfo, "nickname"));
        realname_text.setText(MySettingMainActivity.text(userInfo, "realname"));
        wxNumber_text.setText(MySettingMainActivity.text(userInfo, "wx_number"));
        // Phone, WeChat and Taobao texts are read only here, not in onResume, so a phone changed
        // on ChangePhoneActivity shows up only after this screen is created again.
        bingding_mobile_txt.setText(MyAccountnumberSafeActivity.mobileText(this));
        weixin_binding_right_txt.setText(MyAccountnumberSafeActivity.wxBinding(userInfo));
        taobao_shouquan.setText(MyAccountnumberSafeActivity.taobaoAuth(this));
        // Asynchronous: both the bound state and the account number are set when the answer comes;
        // on failure they stay as the layout left them.
        MyAccountnumberSafeActivity.loadAlipay(this, bingding_zfb_txt, zfbNumber_text);
        versionName.setText(AppUtils.getVerName(this));
        totalcachesize.setText(MySettingMainActivity.cacheSize(this));
    }

    public void onEditBtnClick() {
    }

    public void setMobile() {
        // setMobile and chagedPhone both open the same phone-change screen.
        startActivity(new Intent(this, ChangePhoneActivity.class));
    }

    public void changeRealname() {
        // Request 3 matches the result code that onActivityResult checks for the real name.
        startActivityForResult(new Intent(this, ChangeRealNameActivity.class), 3);
    }

    public void onSettingIPClcik(View view) {
        startActivity(new Intent(this, SettingIpActivity.class));
    }

    public void checkappupdate() {
        UpdateAppUtil.getInstance(this).updateApp(false, handler);
    }

    public void changeNickname() {
    }

    public void clearMemory() {
        MySettingMainActivity.clearCache(this);
        // Recomputed right after clearing so the label shows the remaining size.
        totalcachesize.setText(MySettingMainActivity.cacheSize(this));
    }

    public void exitLoginClick() {
        MySettingMainActivity.exitLogin(this);
    }

    public void addWeiNumber() {
        startActivityForResult(new Intent(this, WeixNumberActivity.class), 2);
    }

    public void settingMsgRemid() {
    }

    public void bindingZFB() {
    }

    public void bindingWX() {
    }

    public void myLabelClick() {
    }

    public void chagedPhone() {
        startActivity(new Intent(this, ChangePhoneActivity.class));
    }

    public void chagedPWD() {
        startActivity(new Intent(this, ChangePWDActivity.class));
    }

    public void setTransactionPWD() {
        startActivity(new Intent(this, MySmsTransactionPasswordActivity.class));
    }

    public void setPrivacy() {
        startActivity(new Intent(this, PrivacySettingsActivity.class));
    }

    public void taobaorenzheng() {
        MyAccountnumberSafeActivity.openTaobaoAuth(this);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The edit screens answer with their result code and "" when nothing was saved; the Taobao
        // authorisation answers request 5.
        if (requestCode == 5) {
            taobao_shouquan.setText(MyAccountnumberSafeActivity.taobaoAuth(this));
        } else if (resultCode == 3 && !TextUtils.isEmpty(data.getStringExtra("realname"))) {
            realname_text.setText(data.getStringExtra("realname"));
        } else if (resultCode == 2 && !TextUtils.isEmpty(data.getStringExtra("wx_number"))) {
            wxNumber_text.setText(data.getStringExtra("wx_number"));
        }
    }
}
