/*
 * Lets the user view and change a WeChat number kept inside a JSON user record in shared
 * preferences. onCreate loads the record and prefills the field, and submit sends the new value
 * through MySelfService. The service callback either posts a failure toast or messages the
 * handler, which saves the trimmed value back into the record and closes the screen. finish always
 * returns result code 2 with the last saved number, which is empty if nothing was saved.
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
import android.widget.Toast;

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

public class WeixNumberActivity extends BaseActivity {

    /**
     * The whole user record parsed from the USERINFO preference; only wx_number is read or written
     * here, and the other keys are written back unchanged.
     */
    private JsonObject USERINFO;

    @BindView(R.id.weixNumber)
    public EditText weixNumber;

    @BindView(R.id.clearEdit)
    public LinearLayout clearEdit;

    /**
     * Created on the main thread in onCreate, so the service callbacks reach the UI through it.
     */
    private Handler handler;
    /**
     * Stays empty unless a save succeeds, so finish reports an empty string when the user leaves
     * without saving.
     */
    private String backWeiXinNumber="";

    @Override
    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.weixnumberactivity_layout);
        unbinder = ButterKnife.bind(this);
        initView();

        // Any message means the save succeeded; the number is read from the field again and
        // trimmed before it is stored and returned.
        handler=new Handler(new Handler.Callback() {
            @Override
            public boolean handleMessage(Message msg) {
                ToastUtils.showCenter(WeixNumberActivity.this,"微信号修改成功");
                USERINFO.remove("wx_number");
                USERINFO.addProperty("wx_number",weixNumber.getText().toString().trim());
                // Writes back the full record, so the other keys loaded in initView survive.
                SharedPreferencesUtils.put(WeixNumberActivity.this, "USERINFO", new Gson().toJson(USERINFO));
                backWeiXinNumber =weixNumber.getText().toString().trim();
                finish();
                // Returning false also lets Handler.handleMessage see the message, which does
                // nothing here.
                return false;
            }
        });
    }

    private void initView() {

        String userInfoStr =String.valueOf(SharedPreferencesUtils.get(WeixNumberActivity.this, "USERINFO", ""));

        try {
            USERINFO = new Gson().fromJson(userInfoStr, JsonObject.class);
            // Nothing stored yet parses to null; it reads as a record with no keys.
            if (USERINFO == null) {
                USERINFO = new JsonObject();
            }
        } catch (Exception e) {
            // A preference that is not valid JSON ends setup here, leaving the title, the prefill
            // and the clear-button watcher unset.
            return;
        }
        setTitleName("微信号");

        // get returns a JsonPrimitive whose toString keeps the JSON quotes, or null when the key
        // is absent. For a stored "abc", toString gives "\"abc\"", which is stripped to abc; a
        // missing key gives the text null, which is skipped.
        String wx_number = String.valueOf(USERINFO.get("wx_number")).replace("\"","");
        if(!"null".equals(wx_number)){
            weixNumber.setText(wx_number);
        }
        // Added after the prefill, so the clear button reacts only to later edits.
        weixNumber.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

                if (s.length()>0){
                    clearEdit.setVisibility(View.VISIBLE);
                }else {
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
        weixNumber.setText("");
    }

    @OnClick(R.id.submit)
    public void submit(){
        String weiNumber = weixNumber.getText().toString();
        // Checks the raw text, so a value made only of spaces passes and is sent as is.
        if (TextUtils.isEmpty(weiNumber)){
            Toast.makeText(WeixNumberActivity.this,"微信号不能为空",Toast.LENGTH_SHORT).show();
            return;
        }

        // The new number goes in the sixth argument, with the other five left empty.
        MySelfService.getInstance(WeixNumberActivity.this).changeUserInfo("", "", "", "", "", weiNumber,
                new OnLoadLifefulListener<HashMap>(new OnLoadListener<HashMap>() {
                    @Override
                    public void success(HashMap result) {
                        WeixNumberActivity.this.handler.sendEmptyMessage(0);
                    }

                    @Override
                    public void fail(HashMap errmsg) {
                        // Posted to the handler so that the toast is shown on the main thread.
                        WeixNumberActivity.this.handler.post(new Runnable() {
                            @Override
                            public void run() {
                                ToastUtils.showCenter(WeixNumberActivity.this, "微信号修改失败,请重试");
                            }
                        });
                    }
                }, WeixNumberActivity.this));
    }

    @Override
    public void onClick(View v) {
    }

    @Override
    public void finish() {
        Intent intent =new Intent();
        intent.putExtra("wx_number",backWeiXinNumber);
        // Result code 2 is set on every finish, including a back press, so the code alone does not
        // show whether a save happened; the extra is empty if none did.
        setResult(2,intent);
        super.finish();
    }
}
