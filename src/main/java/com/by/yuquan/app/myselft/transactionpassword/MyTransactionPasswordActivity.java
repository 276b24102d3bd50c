/*
 * Checks that the password has six characters and that both fields match, then calls
 * setPayPassword with the SMS code from the previous step. On success it toasts and closes,
 * returning to the previous screen; on failure it toasts and stays so the user can try again. Both
 * answers run through a Handler made in onCreate, so the toasts and finish happen on the main
 * thread.
 */
package com.by.yuquan.app.myselft.transactionpassword;

import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.EditText;

import com.by.yuquan.app.R;
import com.by.yuquan.app.base.BaseActivity;
import com.by.yuquan.app.service.MySelfService;
import com.by.yuquan.base.ToastUtils;
import com.by.yuquan.base.liftful.OnLoadLifefulListener;
import com.by.yuquan.base.liftful.OnLoadListener;

import java.util.HashMap;

/**
 * Second step of the transaction password: the new 6-digit password, typed twice, is set with the
 * SMS code that MySmsTransactionPasswordActivity verified (extra "sms").
 */
public class MyTransactionPasswordActivity extends BaseActivity {
    private EditText etPassword;
    private EditText etPasswordAgain;
    private Handler handler;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_transaction_password);
        setTitleName("设置交易密码");
        etPassword = findViewById(R.id.et_password);
        etPasswordAgain = findViewById(R.id.et_password_again);
        // The activity itself is the listener, and this is the only view it is registered on, so
        // onClick handles the submit button alone.
        findViewById(R.id.btn_submit).setOnClickListener(this);
        handler = new Handler();
    }

    @Override
    public void onClick(View v) {
        // Trimmed before the checks, so " 123456 " passes as "123456"; "12345" (five characters)
        // is refused.
        String password = etPassword.getText().toString().trim();
        if (password.length() != 6) {
            ToastUtils.showCenter(this, "请输入6位数字交易密码");
            return;
        }
        // The second field is trimmed the same way and must match exactly.
        if (!password.equals(etPasswordAgain.getText().toString().trim())) {
            ToastUtils.showCenter(this, "两次输入的密码不一致");
            return;
        }
        // SET_PAY_PASSWORD answers a refusal with fail(null) and no toast, so both outcomes are told here.
        MySelfService.getInstance(this).setPayPassword(getIntent().getStringExtra("sms"), password, new OnLoadLifefulListener<>(new OnLoadListener<HashMap>() {
            @Override
            public void success(HashMap result) {
                // The answer may come off the main thread, so the toast and finish are posted to
                // the Handler created in onCreate.
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        ToastUtils.showCenter(MyTransactionPasswordActivity.this, "交易密码设置成功");
                        finish();
                    }
                });
            }

            @Override
            public void fail(HashMap result) {
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        ToastUtils.showCenter(MyTransactionPasswordActivity.this, "交易密码设置失败，请重试");
                    }
                });
            }
        }, this));
    }
}
