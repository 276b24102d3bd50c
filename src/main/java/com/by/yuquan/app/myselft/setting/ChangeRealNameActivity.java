/*
 * Edits the user's real name. onCreate loads the stored user record, fills the field from its
 * realname key and builds a handler. Submit sends a non-empty trimmed name through
 * MySelfService.changeUserInfo. Success posts a message whose handling updates realname in the
 * stored record, keeps the text for the result and finishes; failure posts a toast. finish returns
 * result code 3 with a realname extra, which is empty unless the change succeeded.
 */
package com.by.yuquan.app.myselft.setting;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.support.annotation.RequiresApi;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.by.yuquan.app.R;
import com.by.yuquan.app.base.BaseActivity;
import com.by.yuquan.base.ToastUtils;
import com.by.yuquan.app.service.MySelfService;
import com.by.yuquan.base.SharedPreferencesUtils;
import com.by.yuquan.base.liftful.OnLoadLifefulListener;
import com.by.yuquan.base.liftful.OnLoadListener;
import com.google.gson.Gson;
import com.google.gson.JsonObject;

import java.util.HashMap;

public class ChangeRealNameActivity extends BaseActivity{

    @BindView(R.id.userRealName)
    public EditText userRealName;

    @BindView(R.id.clearEdit)
    public LinearLayout clearEdit;

    /**
     * Parsed user record kept for the life of the screen; the success path edits it and saves it
     * again.
     */
    private JsonObject USERINFO = null;

    private Handler handler;

    /**
     * Name handed back by finish; it stays empty until a change succeeds.
     */
    private String backRealName = "";

    @Override
    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.changerealnameactivity_layout);
        unbinder = ButterKnife.bind(this);
        String userInfo = String.valueOf(SharedPreferencesUtils.get(this, "USERINFO", ""));
        try {

            USERINFO = new Gson().fromJson(userInfo, JsonObject.class);
            // Nothing stored yet parses to null; it reads as a record with no keys.
            if (USERINFO == null) {
                USERINFO = new JsonObject();
            }

        } catch (Exception e) {
            // On a parse failure the view setup and the handler creation below are skipped.
            return;
        }

        initView();
        // Every message, whatever its what value, runs the success steps; only submit's success
        // path sends one.
        handler = new Handler(new Handler.Callback() {
            @Override
            public boolean handleMessage(Message msg) {
                ToastUtils.showCenter(ChangeRealNameActivity.this,"修改成功");
                // Remove followed by add replaces any old value. The stored name is trimmed, while
                // backRealName takes the field text as it is.
                USERINFO.remove("realname");
                USERINFO.addProperty("realname",userRealName.getText().toString().trim());
                SharedPreferencesUtils.put(ChangeRealNameActivity.this, "USERINFO", new Gson().toJson(USERINFO));
                backRealName = userRealName.getText().toString();
                finish();
                return false;
            }
        });


    }


    private void initView() {
        setTitleName("真实姓名");
        // The element's text keeps its JSON quotes, e.g. the name Ann reads as "Ann", so they are
        // stripped. A missing key gives the word null, which is treated like an empty name.
        String realname = String.valueOf(USERINFO.get("realname")).replaceAll("\"","");
        if (!TextUtils.isEmpty(realname)&&!"null".equals(realname)) {
            userRealName.setText(realname);
        } else {
            userRealName.setText("");
        }

        // Added after the first setText, so the clear button's starting visibility comes from the
        // layout; after that it shows only while the field has text.
        userRealName.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (s.length() > 0) {
                    clearEdit.setVisibility(View.VISIBLE);
                } else {
                    clearEdit.setVisibility(View.GONE);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }


    @OnClick(R.id.clearEdit)
    public void clearEdit(){
        userRealName.setText("");
    }





    @OnClick(R.id.submit)
    public void submit(){
        String realName = userRealName.getText().toString().trim();
        if(!TextUtils.isEmpty(realName)) {
            // Only the third argument carries the name; the other five are passed as empty
            // strings.
            MySelfService.getInstance(this).changeUserInfo("", "", realName, "", "", "", new OnLoadLifefulListener<>(new OnLoadListener<HashMap>() {
                @Override
                public void success(HashMap hashMap) {
                    handler.sendEmptyMessage(0);
                }

                @Override
                public void fail(HashMap hashMap) {
                    // Posted so the toast runs on the handler's thread, the main thread where it
                    // was built.
                    handler.post(new Runnable() {
                        @Override
                        public void run() {
                            ToastUtils.showCenter(ChangeRealNameActivity.this, "修改失败,请重试");
                        }
                    });
                }
            }, this));
        }else {
            ToastUtils.showCenter(ChangeRealNameActivity.this,"真实姓名不能为空");
        }
    }

    @Override
    public void onClick(View v) {

    }
    @Override
    public void finish() {

        Intent intent = new Intent();
        intent.putExtra("realname",backRealName);
        // Each call to finish, including leaving without a change, returns code 3 with the
        // realname extra.
        setResult(3,intent);
        super.finish();
    }
}
