/*
 * Screen with a text field and a balance label, whose right-hand header link opens
 * ExchangeRecordActivity. Binding runs in onCreate right after setContentView, and initView then
 * shows the header link with grey text.
 */
package com.by.yuquan.app.myselft.exchange;

import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.support.annotation.RequiresApi;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.by.yuquan.app.R;
import com.by.yuquan.app.base.BaseActivity;
import com.by.yuquan.app.base.zxing.android.CaptureActivity;
import com.by.yuquan.app.service.MySelfService;
import com.by.yuquan.base.liftful.OnLoadLifefulListener;
import com.by.yuquan.base.liftful.OnLoadListener;

import java.util.HashMap;

public class ExchangeMainActivity extends BaseActivity {

    @BindView(R.id.right_text)
    public TextView right_text;
    @BindView(R.id.right_text_layout)
    public LinearLayout right_text_layout;
    @BindView(R.id.kami_edit)
    public EditText kami_edit;
    @BindView(R.id.balance_txt)
    public TextView balance_txt;
    private static final int REQUEST_CODE_SCAN = 1;
    private Handler handler;

    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.exchangemainactivity_layout);
        // Must follow setContentView, because binding searches the window's inflated views.
        unbinder = ButterKnife.bind(this);

        initView();
        initHandler();
        initData();
    }

    private void initHandler() {
        handler = new Handler(new Handler.Callback() {
            @Override
            public boolean handleMessage(Message msg) {
                balance_txt.setText(String.valueOf(msg.obj));
                return false;
            }
        });
    }

    private void initData() {
        MySelfService.getInstance(this).getUserMoney(new OnLoadLifefulListener<HashMap>(new OnLoadListener<HashMap>() {
            @Override
            public void success(HashMap result) {
                Message msg = new Message();
                msg.obj = ((HashMap) result.get("data")).get("money");
                handler.sendMessage(msg);
            }

            @Override
            public void fail(HashMap result) {
            }
        }, this));
    }

    private void initView() {
        setTitleName("卡密兑换");
        // The string is in ARGB form, so this is a fully opaque grey.
        right_text.setTextColor(Color.parseColor("#FF666666"));
        right_text.setText("兑换记录");

        // The header link appears only after this explicit call.
        right_text_layout.setVisibility(View.VISIBLE);
    }

    @Override
    public void onClick(View v) {

    }

    /** The scan screen reads the card code off its QR code. */
    @OnClick({R.id.sm_layout})
    public void smClick() {
        startActivityForResult(new Intent(this, CaptureActivity.class), REQUEST_CODE_SCAN);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUEST_CODE_SCAN && resultCode == RESULT_OK && data != null) {
            kami_edit.setText(data.getStringExtra("codedContent"));
        }
    }

    @OnClick({R.id.right_text_layout})
    public void onExchanggeRecordClick() {
        // Opens the record screen with no extras.
        Intent intent = new Intent(ExchangeMainActivity.this,ExchangeRecordActivity.class);
        startActivity(intent);
    }
}
