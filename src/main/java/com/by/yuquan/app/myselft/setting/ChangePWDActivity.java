/*
 * Sets a new password for the stored user. onCreate reads the saved user record to get its mobile
 * number, shows that number in a locked field, and builds the handler that relabels the code
 * button and closes the screen. Tapping the code button starts a countdown that asks LoginService
 * for a reset code sent to that number. Submit checks the fields in order and sends the number,
 * code and password to LoginService. On success the callback posts message 2, which shows a toast
 * and finishes. Both clicks use the handler, so initView must build it before either is tapped.
 */
package com.by.yuquan.app.myselft.setting;

import android.annotation.TargetApi;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.support.annotation.RequiresApi;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.by.yuquan.app.R;
import com.by.yuquan.app.base.BaseActivity;
import com.by.yuquan.app.service.LoginService;
import com.by.yuquan.base.CountDownTime;
import com.by.yuquan.base.PhoneUtil;
import com.by.yuquan.base.SharedPreferencesUtils;
import com.by.yuquan.base.liftful.OnLoadLifefulListener;
import com.by.yuquan.base.liftful.OnLoadListener;
import com.google.gson.Gson;
import com.google.gson.JsonObject;

import java.util.HashMap;

public class ChangePWDActivity extends BaseActivity {


    @BindView(R.id.userPhone)
    public EditText userOldPhone;


    @BindView(R.id.userYZM)
    public EditText userYZM;


    @BindView(R.id.userNewPWD)
    public EditText userNewPWD;

    @BindView(R.id.getYzmBtn)
    public TextView getYzmBtn;


    /**
     * Built in initHandler on the main thread, so messages sent from request callbacks run their
     * UI work there.
     */
    private Handler handler;

    /**
     * Phone number from the stored record with its JSON quotes removed; both the code request and
     * the reset use it, not the field text.
     */
    private String mobile = "";
    private JsonObject USERINFO = null;

    /**
     * Started by the code button and stopped in onDestroy when the screen goes away.
     */
    private CountDownTime countdowntime = new CountDownTime();


    private void initHandler() throws Exception {
        handler = new Handler(new Handler.Callback() {
            @Override
            public boolean handleMessage(Message msg) {
                // Case 0 shows arg1 as seconds, e.g. arg1 45 gives 45S; case 1 restores the
                // original label; any other value than 0 to 2 is ignored.
                switch (msg.what) {
                    case 0:
                        getYzmBtn.setText(msg.arg1 + "S");
                        break;
                    case 1:
                        getYzmBtn.setText("获取验证码");
                        break;
                    case 2:
                        Toast toast = Toast.makeText(ChangePWDActivity.this, "密码修改成功", Toast.LENGTH_SHORT);
                        toast.setGravity(Gravity.CENTER, 0, 0);
                        toast.show();
                        finish();
                        break;

                }
                // Returning false lets Handler fall through to its own handleMessage, which does
                // nothing for a plain Handler.
                return false;
            }
        });

    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.changepwdactivity_layout);
        unbinder = ButterKnife.bind(this);
        // The stored user info is a JSON string; an empty value reads as a record with no keys, and
        // a malformed one makes parsing throw.
        String userInfo = String.valueOf(SharedPreferencesUtils.get(this, "USERINFO", ""));
        try {

            USERINFO = new Gson().fromJson(userInfo, JsonObject.class);
            if (USERINFO == null) {
                USERINFO = new JsonObject();
            }

        } catch (Exception e) {
            return;
        }
        // get returns the JSON element, whose text keeps the surrounding quotes, so they are
        // stripped. With no mobile key the text is the word null, which then fails the phone check
        // in submit.
        mobile = String.valueOf(USERINFO.get("mobile")).replace("\"", "");

        initView();

    }

    @OnClick(R.id.getYzmBtn)
    public void getYzmBtn(View view) {
        // The countdown gets the handler to report its ticks and calls execute to send the
        // request, type reset, for the stored number.
        countdowntime.start(handler, new CountDownTime.OnExecuteChangeListerner() {
            @Override
            public void execute() {
                LoginService.getInstance(ChangePWDActivity.this).getSmsCode(mobile, "reset");
            }
        });
    }

    @OnClick(R.id.submit)
    public void submit() {
        // Checks run in this order, and the first failure shows one centered toast and stops. The
        // field holds the stored number and cannot be edited, so this in effect checks that
        // number.
        if (!PhoneUtil.isMobileNO(userOldPhone.getText().toString())) {
            Toast toast = Toast.makeText(this, "请输入正确的手机号码", Toast.LENGTH_SHORT);
            toast.setGravity(Gravity.CENTER, 0, 0);
            toast.show();
            return;
        }
        String password = userNewPWD.getText().toString().trim();
        if (TextUtils.isEmpty(password)) {
            Toast toast = Toast.makeText(this, "密码不能为空", Toast.LENGTH_SHORT);
            toast.setGravity(Gravity.CENTER, 0, 0);
            toast.show();
            return;
        }
        // Length is counted after trimming: 5 characters are rejected, 6 through 32 are accepted,
        // 33 is rejected.
        if (password.length() < 6) {
            Toast toast = Toast.makeText(this, "密码不能少于6位", Toast.LENGTH_SHORT);
            toast.setGravity(Gravity.CENTER, 0, 0);
            toast.show();
            return;
        }
        if (password.length() > 32) {
            Toast toast = Toast.makeText(this, "密码不能大于32位", Toast.LENGTH_SHORT);
            toast.setGravity(Gravity.CENTER, 0, 0);
            toast.show();
            return;
        }
        String yzm = userYZM.getText().toString().trim();
        if (TextUtils.isEmpty(yzm)) {
            Toast toast = Toast.makeText(this, "验证码不能为空", Toast.LENGTH_SHORT);
            toast.setGravity(Gravity.CENTER, 0, 0);
            toast.show();
            return;
        }
        // The same password fills both password arguments. Success posts message 2, so the toast
        // and finish run on the handler's thread.
        LoginService.getInstance(ChangePWDActivity.this).reSetPWD(mobile, yzm, password, password, new OnLoadLifefulListener<>(
                new OnLoadListener<HashMap>() {
                    @Override
                    public void success(HashMap hashMap) {
                        handler.sendEmptyMessage(2);
                    }

                    @Override
                    public void fail(HashMap hashMap) {

                    }
                }, ChangePWDActivity.this));
    }

    private void initView() {
        setTitleName("修改密码");
        // Disabled and unfocusable so the number shown is always the one the code and the reset
        // use.
        userOldPhone.setEnabled(false);
        userOldPhone.setFocusable(false);
        userOldPhone.setText(mobile);
        try {
            // Must run before any click, since both click paths use the handler; an exception from
            // initHandler is caught and ignored.
            initHandler();
        } catch (Exception e) {

        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (countdowntime != null) {
            countdowntime.stop();
        }
    }

    @Override
    public void onClick(View v) {

    }
}
