/*
 * Runs one form for two jobs, chosen by isBind. The code button asks the server to text a log-in
 * or bind code to the typed number. The submit button checks that both fields are filled and sends
 * either a bind request or a log-in request. A successful reply is handed to the main thread,
 * which stores it as the session through JpushLoginUtils.saveLogin and closes the screen. The
 * invite field works on its own: text that starts with http is resolved into a code, and leaving
 * the field looks up the inviter's nickname.
 */
package com.by.yuquan.app.login;

import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.by.yuquan.app.R;
import com.by.yuquan.app.base.BaseActivity;
import com.by.yuquan.app.jpush.JpushLoginUtils;
import com.by.yuquan.app.service.LoginService;
import com.by.yuquan.app.view.InvitecodeView;
import com.by.yuquan.base.ToastUtils;
import com.by.yuquan.base.UserInfoUtils;
import com.by.yuquan.base.liftful.OnLoadLifefulListener;
import com.by.yuquan.base.liftful.OnLoadListener;

import java.util.HashMap;

/**
 * Log-in with a phone number and the SMS code sent to it; with the extra isBind, binding the
 * number to an account instead: the one whose token WxIntoToken carries (a WeChat log-in that must
 * bind a phone), else the signed-in user's. isAllowJump lets the user skip. An invite code, or an
 * invite link that InvitecodeView turns into one, names the inviter of a new account.
 */
public class MyLoginMobileActivity extends BaseActivity {
    /**
     * Sent with every log-in and bind request as the number's country code.
     */
    private static final String COUNTRY_CODE = "86";
    private EditText et_mobile;
    private EditText et_sms_code;
    private EditText et_invite_code;
    private TextView tv_inviter;
    /**
     * Read once in onCreate. It picks the SMS code's purpose, the title and button text, and which
     * request submit sends.
     */
    private boolean isBind;
    /**
     * Null when the screen was not opened after a WeChat log-in, in which case submit binds to the
     * stored user's token instead.
     */
    private String wxIntoToken;
    /**
     * Created on the first pasted link and reused for later ones, so at most one hidden page is
     * ever added to the layout.
     */
    private InvitecodeView invitecodeView;
    /**
     * Created in onCreate, so it is bound to the main thread and the runnables posted to it may
     * touch views.
     */
    private Handler handler;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.myloginmobileactivity_layout);
        handler = new Handler();
        isBind = getIntent().getBooleanExtra("isBind", false);
        wxIntoToken = getIntent().getStringExtra("WxIntoToken");
        et_mobile = findViewById(R.id.et_mobile);
        et_sms_code = findViewById(R.id.et_sms_code);
        et_invite_code = findViewById(R.id.et_invite_code);
        tv_inviter = findViewById(R.id.tv_inviter);
        Button btn_login = findViewById(R.id.btn_login);
        setTitleName(isBind ? "绑定手机号" : "手机号登录");
        btn_login.setText(isBind ? "绑定" : "登录");
        // Without isAllowJump the skip control gets no text and no click listener, and its layout
        // is left as the layout file sets it.
        if (getIntent().getBooleanExtra("isAllowJump", false)) {
            ((TextView) findViewById(R.id.right_text)).setText("跳过");
            findViewById(R.id.right_text_layout).setVisibility(View.VISIBLE);
            findViewById(R.id.right_text_layout).setOnClickListener(this);
        }
        findViewById(R.id.tv_get_code).setOnClickListener(this);
        btn_login.setOnClickListener(this);
        et_invite_code.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Runs after every edit. Only text starting with http, such as a pasted link, is
                // sent off to be turned into a code; plain codes are left alone.
                if (s.toString().trim().startsWith("http")) {
                    resolveInviteLink(s.toString().trim());
                }
            }
        });
        // The inviter is looked up when the field loses focus, so a typed code is queried once the
        // user moves on rather than on every keystroke.
        et_invite_code.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (!hasFocus) {
                    showInviter();
                }
            }
        });
    }

    @Override
    public void onClick(View v) {
        // Only the views registered in onCreate send clicks here, and the skip control does so
        // only when isAllowJump was set.
        switch (v.getId()) {
            case R.id.right_text_layout:
                finish();
                break;
            case R.id.tv_get_code:
                getSmsCode();
                break;
            case R.id.btn_login:
                submit();
                break;
        }
    }

    /**
     * An empty number is rejected before any request is made. The server's message is shown on
     * success, and a failure shows nothing.
     */
    private void getSmsCode() {
        String mobile = et_mobile.getText().toString().trim();
        if (TextUtils.isEmpty(mobile)) {
            ToastUtils.showCenter(this, "请输入手机号");
            return;
        }
        // The code type sent to the server follows isBind, so a bind screen asks for a bind code
        // and a log-in screen asks for a log-in code.
        LoginService.getInstance(this).getSmsCodeV2(mobile, isBind ? LoginService.BING : LoginService.LOGIN, new OnLoadLifefulListener<>(new OnLoadListener<HashMap>() {
            @Override
            public void success(HashMap map) {
                ToastUtils.showCenter(MyLoginMobileActivity.this, String.valueOf(map.get("msg")));
            }

            @Override
            public void fail(HashMap map) {
            }
        }, this));
    }

    private void submit() {
        String mobile = et_mobile.getText().toString().trim();
        String smsCode = et_sms_code.getText().toString().trim();
        String inviteCode = et_invite_code.getText().toString().trim();
        // The number is checked first, so with both fields empty the toast asks for the number. An
        // empty invite code is not an error and is sent as is.
        if (TextUtils.isEmpty(mobile) || TextUtils.isEmpty(smsCode)) {
            ToastUtils.showCenter(this, TextUtils.isEmpty(mobile) ? "请输入手机号" : "请输入验证码");
            return;
        }
        OnLoadListener<HashMap> listener = new OnLoadLifefulListener<>(new OnLoadListener<HashMap>() {
            @Override
            public void success(final HashMap map) {
                // Posted to the main-thread handler so that saving the session and finish() run on
                // the main thread, whichever thread delivers the reply.
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        // getInstance(this) also makes this activity the helper's context, so the
                        // session is stored through it; the screen then closes back to its caller.
                        JpushLoginUtils.getInstance(MyLoginMobileActivity.this).saveLogin((HashMap) map.get("data"));
                        finish();
                    }
                });
            }

            @Override
            public void fail(HashMap map) {
            }
        }, this);
        if (isBind) {
            // A WeChat token takes precedence: opened with a WxIntoToken, the screen binds that
            // account even if another user is signed in.
            String token = wxIntoToken != null ? wxIntoToken : UserInfoUtils.getInstance(this).getToken();
            LoginService.getInstance(this).myBindMobile(token, mobile, smsCode, inviteCode, COUNTRY_CODE, listener);
        } else {
            LoginService.getInstance(this).myMobileLogin(mobile, smsCode, inviteCode, COUNTRY_CODE, listener);
        }
    }

    /** Loads the invite link in a hidden page, which leads to the inviter's code. */
    private void resolveInviteLink(String link) {
        // The hidden page is built and added under the screen's root layout only the first time a
        // link is pasted.
        if (invitecodeView == null) {
            invitecodeView = new InvitecodeView(this);
            invitecodeView.setVisibility(View.GONE);
            ((ViewGroup) findViewById(R.id.ll_login_mobile)).addView(invitecodeView);
        }
        invitecodeView.getLongUrlFormShort(link, new InvitecodeView.OnUrlChangedLister() {
            @Override
            public void onChanged(String code) {
                // An empty result leaves the pasted link in the field and shows no inviter.
                if (!TextUtils.isEmpty(code)) {
                    // Setting the code fires afterTextChanged again; that resolves once more only
                    // if the code itself begins with http.
                    et_invite_code.setText(code);
                    showInviter();
                }
            }
        });
    }

    /**
     * The inviter line is cleared first, so an emptied field shows no nickname. A non-empty code
     * asks the server for its owner and shows the nickname taken from the reply's data.
     */
    private void showInviter() {
        String inviteCode = et_invite_code.getText().toString().trim();
        tv_inviter.setText("");
        if (TextUtils.isEmpty(inviteCode)) {
            return;
        }
        LoginService.getInstance(this).getInviteInfo(inviteCode, new OnLoadLifefulListener<>(new OnLoadListener<HashMap>() {
            @Override
            public void success(final HashMap map) {
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        tv_inviter.setText("邀请人：" + ((HashMap) map.get("data")).get("nickname"));
                    }
                });
            }

            @Override
            public void fail(HashMap map) {
            }
        }, this));
    }
}
