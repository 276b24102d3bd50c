/*
 * Shows an account-cancellation confirmation with the phone number, a code field and a send-code
 * button, and hands the entered code to the caller. onCreate inflates the layout, stretches the
 * window, binds the views through ButterKnife and then builds a Handler whose messages rewrite the
 * send-code label. Tapping send-code checks the stored number, then passes that Handler to a
 * CountDownTime together with a callback that requests the SMS. onStop stops the countdown. The
 * confirm button forwards only a non-empty trimmed code to OnGoCancelListener and leaves dismissal
 * to the caller.
 */
package com.by.yuquan.app.base.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.by.yuquan.app.R;
import com.by.yuquan.app.service.LoginService;
import com.by.yuquan.base.ClickUtils;
import com.by.yuquan.base.CountDownTime;
import com.by.yuquan.base.PhoneUtil;

/**
 * 注销账户确认弹窗
 */
public class AccountCancellationDialog extends Dialog{

    @BindView(R.id.tv_account)
    TextView tvAccount;
    @BindView(R.id.et_verification)
    EditText etVerification;
    @BindView(R.id.tv_get_verification)
    TextView tvGetVerification;

    Context mContext;
    private OnGoCancelListener listener;
    private CountDownTime countdowntime = new CountDownTime();
    /**
     * Fixed at construction. It is the number that is shown, validated and sent the SMS request,
     * and the user cannot edit it in this dialog.
     */
    private String mobile;
    private Handler handler;


    public AccountCancellationDialog(@NonNull Context context, int themeResId,String mobile, OnGoCancelListener listener) {
        super(context, themeResId);
        this.mContext = context;
        this.listener = listener;
        this.mobile = mobile;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // requestWindowFeature must run before setContentView, because Android rejects window
        // features once content has been added.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.dialog_account_cancel_layout);
        changeDialogStyle();
        setCanceledOnTouchOutside(false);
        // Binding has to follow setContentView so that the views exist, and initView has to follow
        // binding because it writes into tvAccount.
        ButterKnife.bind(this);
        initView();
    }

    private void initView() {
        tvAccount.setText(mobile);
        // A message with what 0 shows the number in arg1 followed by S, so arg1 12 gives "12S". A
        // message with what 1 restores the original label, and other codes are ignored. Returning
        // false lets the Handler run its own handleMessage as well.
        handler = new Handler(new Handler.Callback() {
            @Override
            public boolean handleMessage(Message msg) {
                switch (msg.what) {
                    case 0:
                        tvGetVerification.setText(msg.arg1 + "S");
                        break;
                    case 1:
                        tvGetVerification.setText("获取验证码");
                        break;
                }
                return false;
            }
        });
    }

    @OnClick({R.id.iv_close, R.id.tv_get_verification, R.id.btn_go})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_close:
                dismiss();
                break;
            case R.id.tv_get_verification:
                // When ClickUtils.isFastClick returns false, the tap is dropped without any
                // feedback.
                if (!ClickUtils.isFastClick()) {
                    return;
                }
                // The number checked here is the one passed to the constructor, not anything the
                // user typed.
                if (!PhoneUtil.isMobileNO(mobile)) {
                    Toast toast = Toast.makeText(mContext, "请输入正确的手机号", Toast.LENGTH_SHORT);
                    toast.setGravity(Gravity.CENTER, 0, 0);
                    toast.show();
                    return;
                }
                // requestSMS runs only from the execute callback, so the SMS is requested only
                // when CountDownTime invokes that callback.
                countdowntime.start(handler, new CountDownTime.OnExecuteChangeListerner() {
                    @Override
                    public void execute() {
                        // 发送验证码
                        requestSMS();
                    }
                });
                break;
            case R.id.btn_go:
                if (!ClickUtils.isFastClick()) {
                    return;
                }
                String verification = etVerification.getText().toString().trim();
                // Input made only of spaces trims to empty and gets the prompt instead. The dialog
                // stays open in both branches.
                if (!TextUtils.isEmpty(verification)){
                    listener.onGoClick(verification);
                }else {
                    Toast toast = Toast.makeText(mContext, "请输入验证码", Toast.LENGTH_SHORT);
                    toast.setGravity(Gravity.CENTER, 0, 0);
                    toast.show();
                }
                break;
        }
    }

    private void changeDialogStyle() {
        Window window = getWindow();
        if (window != null) {
            WindowManager.LayoutParams attributes = window.getAttributes();
            if (attributes != null) {
                // Full width and height with bottom gravity make the dialog window cover the whole
                // screen.
                attributes.height = WindowManager.LayoutParams.MATCH_PARENT;
                attributes.width = WindowManager.LayoutParams.MATCH_PARENT;
                attributes.gravity = Gravity.BOTTOM;
                window.setAttributes(attributes);
            }
        }
    }

    /**
     * The second argument tells LoginService the purpose of the SMS. Its reply is not read here.
     */
    public void requestSMS() {
        LoginService.getInstance(mContext).getSmsCode(mobile, "cancellation");
    }

    public interface OnGoCancelListener{
        void onGoClick(String verification);
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Stopping the countdown in onStop keeps it from running after the dialog has left the
        // screen.
        if (countdowntime != null){
            countdowntime.stop();
        }
    }
}
