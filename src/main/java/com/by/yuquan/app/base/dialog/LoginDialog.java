/*
 * Blocks a screen with a login prompt until the user goes to log in or leaves. The constructor's
 * Context is cast to Activity, and in show to BaseActivity, so it has to be such an activity. show
 * displays the dialog only while that activity reports itself alive, then makes the status bar
 * transparent. onCreate wires the login and back buttons and hides back when the host is
 * MainTabAcitivity. The back key and the back button finish the host activity, except on
 * MainTabAcitivity, where the back key goes through the two-press check in exit.
 */
package com.by.yuquan.app.base.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.by.yuquan.app.MainTabAcitivity;
import com.by.yuquan.app.R;
import com.by.yuquan.app.base.BaseActivity;
import com.by.yuquan.base.ToastUtils;
import com.by.yuquan.app.login.MyLoginSelectActivity;

/**
 * 提醒登录弹窗
 */
public class LoginDialog extends Dialog implements View.OnClickListener {
    /**
     * Holds the time of the last back press that showed the exit hint. It stays 0 until then, so
     * the first press always shows the hint.
     */
    private long mExitTime;
    private Context mContext;
    private Handler handler;
    private ImageView login_dialog_submit;
    private LinearLayout titleBar_back;
    private OnDialogLister onDialogLister;
    private ImageView titlebar_back_icon;
    private LinearLayout titlebar_layout;
    public interface OnDialogLister {
        void onback(boolean nextstep);
    }

    public LoginDialog(Context context) {
        super(context);
        this.mContext = context;
    }

    public LoginDialog(Context context, int themeResId) {
        super(context, themeResId);
        this.mContext = context;
    }

    public LoginDialog(Context context, int themeResId, OnDialogLister onDialogLister) {
        super(context, themeResId);
        this.mContext = context;
        this.onDialogLister = onDialogLister;
    }

    /**
     * Example: a press at time t shows the hint and records t. A press at t+1500 falls within 2000
     * ms and quits, while a press at t+2500 shows the hint again.
     */
    public void exit() {
        // 判断2次点击事件时间
        if ((System.currentTimeMillis() - mExitTime) > 2000) {
            ToastUtils.showCenter(mContext, "再按一次退出程序");
            mExitTime = System.currentTimeMillis();
        } else {
            // 确认退出
            ((Activity) mContext).finish();
            this.dismiss();
            // System.exit ends the whole process after the activity is finished and the dialog
            // dismissed.
            System.exit(0);
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // 如果处于主页面直接退出app
            if (mContext instanceof MainTabAcitivity) {
                exit();
            } else {
                ((Activity) mContext).finish();
                this.dismiss();
            }
        }
        // Returning true consumes every key, so keys other than back do nothing while the dialog
        // is up.
        return true;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_login);
        // Touch-outside is off, and onKeyDown also consumes back, so none of the usual gestures
        // cancel the dialog.
        setCanceledOnTouchOutside(false);

        handler = new Handler();
        initView();
    }

    private void initView() {
        login_dialog_submit = findViewById(R.id.login_dialog_submit);
        titlebar_back_icon = findViewById(R.id.titlebar_back_icon);
        titleBar_back = findViewById(R.id.titleBar_back);
        titlebar_layout = findViewById(R.id.titlebar_layout);
        if (titlebar_back_icon.getBackground() != null) {
            titlebar_back_icon.getBackground().setColorFilter(null);
        }
        if (mContext instanceof MainTabAcitivity) { // 如果处于主页面直接隐藏关闭键
            titleBar_back.setVisibility(View.GONE);
        }
        titleBar_back.setOnClickListener(this);
        login_dialog_submit.setOnClickListener(this);
        titlebar_layout.setPadding(0, 0, 0, 0);


    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.login_dialog_submit:
                mContext.startActivity(new Intent(mContext, MyLoginSelectActivity.class));
                // The dialog is dismissed 200 ms after the login screen is started rather than at
                // once. The handler was built in onCreate, so the dismissal runs on that thread.
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        LoginDialog.this.dismiss();
                    }
                }, 200);

                break;
            case R.id.titleBar_back:
                ((Activity) mContext).finish();
                LoginDialog.this.dismiss();
                break;
        }
    }

    @Override
    public void show() {
       // Any exception is swallowed, including the one thrown when the context is not a
       // BaseActivity, and in that case the dialog simply does not appear.
       try {
           if (((BaseActivity) mContext).isAlive()){
              super.show();
              // The status bar is adjusted only after super.show, once the window is showing.
              setStatusBar();
           }
       }catch (Exception e){

       }
    }
    protected  void setStatusBar(){
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            View decorView = getWindow().getDecorView();
            // On API 21 and up, layout-fullscreen lets content draw under the now transparent
            // status bar. KitKat devices get the translucent-status flag instead.
            int option = View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                    | View.SYSTEM_UI_FLAG_LAYOUT_STABLE;
            decorView.setSystemUiVisibility(option);
            getWindow().setStatusBarColor(Color.TRANSPARENT);
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            WindowManager.LayoutParams localLayoutParams = getWindow().getAttributes();
            localLayoutParams.flags = WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS | localLayoutParams.flags;
        }

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M){
            // On API 23 and up, this call replaces the flags set above. LAYOUT_STABLE is dropped,
            // fullscreen layout stays, and the status bar icons turn dark.
            getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR |
                    View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
        };
    }
}
