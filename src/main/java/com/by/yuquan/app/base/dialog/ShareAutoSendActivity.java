/*
 * Shows a dimmed panel pinned to the bottom of the screen that sends the goods item named by the
 * launching Intent's "goods_id" and "plat" extras out through FaDanService. Tapping either group
 * entry opens a ShareAutoSelectGroupDialog, and on confirm its keywords go to sendToWXGroup with
 * "1" or "2" depending on the entry. The pyq entry calls sendToPyq directly, with no dialog.
 * Success callbacks post a centered toast through the Handler built in onCreate. One shared
 * one-second click throttle gates every button, including the close button.
 */
package com.by.yuquan.app.base.dialog;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.support.annotation.RequiresApi;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;

import com.by.yuquan.app.R;
import com.by.yuquan.app.service.FaDanService;
import com.by.yuquan.base.ToastUtils;
import com.by.yuquan.base.liftful.OnLoadListener;

import java.util.HashMap;

public class ShareAutoSendActivity extends Activity implements View.OnClickListener {
    static final String TAG = "ShareAutoSendActivity";

    /**
     * Dismissed in onDestroy if it is still showing, so its window never outlives the activity.
     */
    private LoadingDialog loadingDialog;
    private String goods_id;
    private String plat;
    /**
     * Time of the last accepted click, in milliseconds. Starting at 0 lets the first click
     * through, because the current time is far beyond 1000.
     */
    private long mLastClickTime = 0;
    /**
     * Created in onCreate, so posted toasts run on the thread that built the activity, whatever
     * thread calls the success callbacks.
     */
    private Handler handler;
    /**
     * 显示页面
     */
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.shareaautosend_layout);
        // Bottom gravity, full width and wrap-content height make the activity look like a bottom
        // sheet. Assigning flags replaces every existing window flag with FLAG_DIM_BEHIND alone,
        // and dimAmount 0.5 half-darkens the content behind it.
        getWindow().setGravity(Gravity.BOTTOM);
        WindowManager.LayoutParams wl = getWindow().getAttributes();
        wl.width = WindowManager.LayoutParams.MATCH_PARENT;
        wl.height = WindowManager.LayoutParams.WRAP_CONTENT;
        wl.flags = WindowManager.LayoutParams.FLAG_DIM_BEHIND;
        wl.dimAmount = 0.5f;
        getWindow().setAttributes(wl);
        handler = new Handler();
        loadingDialog = new LoadingDialog(this, R.style.common_dialog);

        // Both extras are read once and passed unchanged to every send. A missing extra comes
        // through as null.
        goods_id = getIntent().getStringExtra("goods_id");
        plat = getIntent().getStringExtra("plat");
        initView();

    }

    @SuppressLint("WrongViewCast")
    private void initView() {
        // All four views share this activity's onClick, which dispatches on the view id.
        findViewById(R.id.auto_send_paidui_layout).setOnClickListener(this);
        findViewById(R.id.auto_send_chadui_layout).setOnClickListener(this);
        findViewById(R.id.auto_send_pyq_layout).setOnClickListener(this);
        findViewById(R.id.confirm).setOnClickListener(this);
    }

    @Override
    protected void onDestroy() {
        if (loadingDialog != null && loadingDialog.isShowing())
            loadingDialog.dismiss();
        super.onDestroy();
    }

    @RequiresApi(api = Build.VERSION_CODES.N)
    public void onClick(View v) {
        // Throttle example: a click at 5000 is accepted, one at 5800 is ignored (a gap of 800),
        // and one at 6100 is accepted (a gap of 1100 from 5000). Ignored clicks do not move
        // mLastClickTime.
        long currentTime = System.currentTimeMillis();
        if(currentTime - mLastClickTime > 1000){
            mLastClickTime = currentTime;
            switch (v.getId()) {
                case R.id.confirm:
                    finish();
                    break;

                case R.id.auto_send_chadui_layout:
                    // The dialog hands back itself, whether the user confirmed, and the chosen
                    // keywords.
                    new ShareAutoSelectGroupDialog(ShareAutoSendActivity.this, R.style.dialog, new ShareAutoSelectGroupDialog.OnCloseListener() {
                        public void onClick(Dialog dialog, boolean confirm, String keywords) {
                            if (confirm) {
                                // This entry sends with "1". The paidui entry is the same flow
                                // with "2".
                                FaDanService.getInstance(ShareAutoSendActivity.this).sendToWXGroup(keywords, goods_id, plat, "1", new OnLoadListener<HashMap>() {
                                    @Override
                                    public void success(HashMap map) {
                                        // Posting moves the toast onto the handler's thread
                                        // instead of the callback's thread.
                                        handler.post(new Runnable() {
                                            @Override
                                            public void run() {
                                                ToastUtils.showCenter(ShareAutoSendActivity.this, "发送成功");
                                            }
                                        });
                                    }

                                    @Override
                                    public void fail(HashMap map) {

                                    }
                                });
                            }
                            // The dialog closes whether or not the user confirmed, right after the
                            // send starts, without waiting for its result.
                            dialog.dismiss();
                        }
                    }).show();
                    break;
                case R.id.auto_send_paidui_layout:
                    new ShareAutoSelectGroupDialog(ShareAutoSendActivity.this, R.style.dialog, new ShareAutoSelectGroupDialog.OnCloseListener() {
                        public void onClick(Dialog dialog, boolean confirm, String keywords) {
                            if (confirm) {

                                // Same flow as the chadui entry, but passes "2".
                                FaDanService.getInstance(ShareAutoSendActivity.this).sendToWXGroup(keywords, goods_id, plat, "2", new OnLoadListener<HashMap>() {
                                    @Override
                                    public void success(HashMap map) {
                                        handler.post(new Runnable() {
                                            @Override
                                            public void run() {
                                                ToastUtils.showCenter(ShareAutoSendActivity.this, "发送成功");
                                            }
                                        });
                                    }

                                    @Override
                                    public void fail(HashMap map) {

                                    }
                                });

                            }
                            dialog.dismiss();
                        }
                    }).show();
                    break;
                case R.id.auto_send_pyq_layout:
                    // Sends straight away with only the goods id and plat; no keywords are
                    // collected.
                    FaDanService.getInstance(ShareAutoSendActivity.this).sendToPyq(goods_id, plat, new OnLoadListener<HashMap>() {
                        @Override
                        public void success(HashMap map) {
                            handler.post(new Runnable() {
                                @Override
                                public void run() {
                                    ToastUtils.showCenter(ShareAutoSendActivity.this, "发送成功");
                                }
                            });
                        }

                        @Override
                        public void fail(HashMap map) {

                        }
                    });

                    break;
            }
        }
    }
}
