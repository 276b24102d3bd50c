/*
 * Shows an account-deletion screen that lists what deletion destroys and, on confirmation, asks
 * the server to delete the account. The stored mobile number picks the path: with a number an
 * SMS-code dialog is shown, without one a plain yes/no dialog sends an empty code. Both paths
 * end in requestCancellation, whose callbacks are posted through the handler. A "0" code clears
 * the saved login keys and opens the main tab screen, while a failure only shows the returned
 * message.
 */
package com.by.yuquan.app.myselft.setting;

import android.app.Dialog;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.support.annotation.RequiresApi;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.by.yuquan.app.MainTabAcitivity;
import com.by.yuquan.app.R;
import com.by.yuquan.app.base.BaseActivity;
import com.by.yuquan.app.base.dialog.AccountCancellationDialog;
import com.by.yuquan.app.base.dialog.CommomDialog;
import com.by.yuquan.app.service.MySelfService;
import com.by.yuquan.base.AppUtils;
import com.by.yuquan.base.SharedPreferencesUtils;
import com.by.yuquan.base.UserInfoUtils;
import com.by.yuquan.base.liftful.OnLoadListener;

import java.util.HashMap;

public class MyAccountCancellationActivity extends BaseActivity {

    @BindView(R.id.tv_content)
    TextView tvContent;

    /**
     * Read once in dealData; null or empty selects the confirm-only dialog in onViewClicked.
     */
    private String mobile;

    /**
     * Created in initView on the thread running onCreate, so runnables posted from the service
     * callbacks run on that thread's looper.
     */
    private Handler handler;
    /**
     * Kept so a successful request can close the SMS-code dialog; it stays null on the
     * confirm-only path, which closes its own dialog.
     */
    private AccountCancellationDialog accountCancellationDialog;

    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_account_cancellation);
        // Binding must come before dealData, which writes into tvContent; the result goes into the
        // inherited unbinder field.
        unbinder = ButterKnife.bind(this);
        initView();
        dealData();
    }

    private void dealData() {
        mobile = UserInfoUtils.getInstance(this).getMobile();
        // The HTML lists the effects of deletion on separate lines, and the last item, which
        // includes the name from AppUtils.getAppName, is drawn in red.
        tvContent.setText(Html.fromHtml("请您认真阅读账号注销后的影响：<br>·您的账号将无法登录与使用<br>·您的账号信息将会永久清除且无法恢复<br>·您的收益与团队成员将永久清除且无法恢复<br>·您的账号所关联的订单将无法查询与找回<br><font color='#ff0000'>·您所绑定手机号码将无法再次注册"+AppUtils.getAppName(this)+"</font>"));
    }

    private void initView() {
        setTitleName("账号注销");
        handler = new Handler();
    }


    @Override
    public void onClick(View v) {

    }

    @OnClick({R.id.btn_yes, R.id.btn_no})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_no:
                finish();
                break;
            case R.id.btn_yes:
                // TextUtils.isEmpty is true for both null and "", so a null mobile also leads to
                // the confirm-only dialog.
                if (TextUtils.isEmpty(mobile)) {
                    //微信注册
                    showWxCancelDialog();
                } else {
                    //手机号注册
                    showMobileCancelDialog();
                }
                break;
        }
    }

    /**
     * 手机号账号注销弹窗
     */
    private void showMobileCancelDialog() {
        accountCancellationDialog = new AccountCancellationDialog(this, R.style.dialog, mobile, new AccountCancellationDialog.OnGoCancelListener() {
            @Override
            public void onGoClick(String smsCode) {
                // The dialog is left open here and is only dismissed once the request comes back
                // with code "0".
                requestCancellation(smsCode);
            }
        });
        accountCancellationDialog.show();
    }

    /**
     * 提示弹窗
     */
    private void showWxCancelDialog() {
        CommomDialog commonDialog = new CommomDialog(this, R.style.dialog, "确定账户注销？", new CommomDialog.OnCloseListener() {
            @Override
            public void onClick(Dialog dialog, boolean confirm) {
                if (confirm) {
                    //无验证参数，传空
                    requestCancellation("");
                }
                // The dialog closes on both choices, before any server reply, so the success
                // handler has nothing to dismiss on this path.
                dialog.dismiss();
            }
        }).setTitle("注销账号");
        commonDialog.show();
    }

    private void requestCancellation(String smsCode) {
        MySelfService.getInstance(this).requestCancellation(smsCode, new OnLoadListener<HashMap>() {
            @Override
            public void success(HashMap result) {
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        // The code is compared as text, so a numeric 0 and the string "0" both
                        // count as success; any other value, including a missing code that becomes
                        // "null", does nothing.
                        if ("0".equals(String.valueOf(result.get("code")))) {
                            Toast.makeText(MyAccountCancellationActivity.this, String.valueOf(result.get("msg")), Toast.LENGTH_SHORT).show();
                            if (accountCancellationDialog != null && accountCancellationDialog.isShowing()) {
                                accountCancellationDialog.dismiss();
                            }
                            //清除用户登录数据
                            SharedPreferencesUtils.remove(MyAccountCancellationActivity.this, "TOKEN");
                            SharedPreferencesUtils.remove(MyAccountCancellationActivity.this, "USERINFO");
                            SharedPreferencesUtils.remove(MyAccountCancellationActivity.this, "USERID");
                            SharedPreferencesUtils.remove(MyAccountCancellationActivity.this, "MOBILE");
                            SharedPreferencesUtils.remove(MyAccountCancellationActivity.this, "REFERRER");
                            SharedPreferencesUtils.remove(MyAccountCancellationActivity.this, "PAY_PASSWORD");
                            SharedPreferencesUtils.remove(MyAccountCancellationActivity.this, "INVITE_CODE");
                            SharedPreferencesUtils.remove(MyAccountCancellationActivity.this, "LV");
                            SharedPreferencesUtils.remove(MyAccountCancellationActivity.this, "LV_LOGO");
                            //跳转首页
                            Intent intent = new Intent(MyAccountCancellationActivity.this, MainTabAcitivity.class);
                            // A new task, so Back does not return to the deleted account's screens.
                            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK | Intent.FLAG_ACTIVITY_NEW_TASK);
                            startActivity(intent);
                        }
                    }
                });
            }

            @Override
            public void fail(HashMap error) {
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        // A missing "msg" entry is shown as the text "null".
                        Toast.makeText(MyAccountCancellationActivity.this, String.valueOf(error.get("msg")), Toast.LENGTH_SHORT).show();
                    }
                });
            }
        });
    }

}
