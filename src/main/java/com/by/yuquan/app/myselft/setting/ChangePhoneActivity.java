/*
 * Runs the phone-change screen. onCreate binds the views and builds the handler through initView.
 * The code button starts a countdown that requests an update code for the number typed in the
 * old-number field. Submit validates both numbers and the code, then calls
 * MySelfService.changeMobile. On success the callback posts message 2, and the handler writes the
 * new number into both the MOBILE preference and the mobile key of the stored user record before
 * closing. The countdown and the request callback share the handler, so it must exist before
 * either button is used.
 */
package com.by.yuquan.app.myselft.setting;

import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.support.annotation.RequiresApi;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.by.yuquan.app.R;
import com.by.yuquan.app.base.BaseActivity;
import com.by.yuquan.app.service.LoginService;
import com.by.yuquan.app.service.MySelfService;
import com.by.yuquan.base.CountDownTime;
import com.by.yuquan.base.PhoneUtil;
import com.by.yuquan.base.SharedPreferencesUtils;
import com.by.yuquan.base.ToastUtils;
import com.by.yuquan.base.liftful.OnLoadLifefulListener;
import com.by.yuquan.base.liftful.OnLoadListener;
import com.google.gson.Gson;
import com.google.gson.JsonObject;

import java.util.HashMap;

/**
 * Phone-change screen: an "update" SMS code goes to the old number, and the old number, the code
 * and the new number are sent together; the stored session then carries the new number.
 */
public class ChangePhoneActivity extends BaseActivity{

    @BindView(R.id.userOldPhone)
    public EditText userOldPhone;


    @BindView(R.id.userYZM)
    public EditText userYZM ;


    @BindView(R.id.userNewPhone)
    public EditText userNewPhone ;

    @BindView(R.id.getYzmBtn)
    public TextView getYzmBtn;


    /**
     * Created in initHandler on the main thread; success callbacks post to it so the preference
     * writes, the toast and finish run there.
     */
    private Handler handler;


    private CountDownTime countdowntime = new CountDownTime();



    /**
     * Message 0 shows the remaining seconds from arg1 and message 1 restores the label, matching
     * what the countdown posts; 2 reports success, stores the new number and closes the screen.
     */
    private void initHandler() throws Exception {
        handler = new Handler(new Handler.Callback() {
            @Override
            public boolean handleMessage(Message msg) {
                switch (msg.what) {
                    case 0:
                        // arg1 is shown as seconds with an S suffix, e.g. 30 becomes 30S.
                        getYzmBtn.setText(msg.arg1 + "S");
                        break;
                    case 1:
                        getYzmBtn.setText("获取验证码");
                        break;
                    case 2:
                        // The new number is read from the field when the message arrives, not when
                        // submit ran.
                        String mobile = userNewPhone.getText().toString().trim();
                        SharedPreferencesUtils.put(ChangePhoneActivity.this, "MOBILE", mobile);
                        // The whole record is parsed, changed and written back, so its other keys
                        // stay as they were; afterwards MOBILE and USERINFO hold the same number.
                        JsonObject userInfo = new Gson().fromJson(String.valueOf(SharedPreferencesUtils.get(ChangePhoneActivity.this, "USERINFO", "")), JsonObject.class);
                        userInfo.addProperty("mobile", mobile);
                        SharedPreferencesUtils.put(ChangePhoneActivity.this, "USERINFO", new Gson().toJson(userInfo));
                        ToastUtils.showCenter(ChangePhoneActivity.this, "手机号修改成功");
                        finish();
                        break;
                }
                return false;
            }
        });

    }


    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.changephoneactivity_layout);
        unbinder = ButterKnife.bind(this);
        initView();

    }

    @OnClick(R.id.getYzmBtn)
    public void getYzmBtn(View view){
        // The code is requested for the trimmed old-number text, with no format check here; submit
        // is where both numbers get validated.
        countdowntime.start(handler, new CountDownTime.OnExecuteChangeListerner() {
            @Override
            public void execute() {
                LoginService.getInstance(ChangePhoneActivity.this).getSmsCode(userOldPhone.getText().toString().trim(), LoginService.SMS_TYPE_UPDATE);
            }
        });
    }

    @OnClick(R.id.submit)
    public void submit(){
        String oldPhone = userOldPhone.getText().toString().trim();
        String newPhone = userNewPhone.getText().toString().trim();
        String yzm = userYZM.getText().toString().trim();
        // Either number failing isMobileNO gives the same toast; the code is only checked for
        // being non-empty after trimming.
        if (!PhoneUtil.isMobileNO(oldPhone) || !PhoneUtil.isMobileNO(newPhone)) {
            ToastUtils.showCenter(this, "请输入正确的手机号码");
            return;
        }
        if (TextUtils.isEmpty(yzm)) {
            ToastUtils.showCenter(this, "验证码不能为空");
            return;
        }
        // The old number, code and new number go in that order; only the success path posts to the
        // handler.
        MySelfService.getInstance(this).changeMobile(oldPhone, yzm, newPhone, new OnLoadLifefulListener<>(new OnLoadListener<HashMap>() {
            @Override
            public void success(HashMap result) {
                handler.sendEmptyMessage(2);
            }

            @Override
            public void fail(HashMap result) {
            }
        }, this));
    }


    private void initView() {
        setTitleName("修改手机号");
        try {
            // An exception from initHandler is dropped; both click paths rely on the handler
            // having been set here.
            initHandler();
        } catch (Exception e) {

        }
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops the countdown after the base class's teardown when the screen is destroyed.
        countdowntime.stop();
    }

    @Override
    public void onClick(View v) {

    }
}
