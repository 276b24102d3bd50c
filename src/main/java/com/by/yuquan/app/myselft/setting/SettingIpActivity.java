/*
 * Lets the user choose which server the app talks to: production, test, or a custom address. Three
 * checkboxes act as one radio group, since each one's checked-listener clears the other two and
 * records its choice in ipState and service_url. initView attaches those listeners first and then
 * checks the box matching the saved ip_state, so the listeners also restore the matching URL.
 * Submit writes the chosen service and H5 URLs into the Url singleton, saves the mode and
 * addresses to SharedPreferences, and calls setAttributeValue.
 */
package com.by.yuquan.app.myselft.setting;

import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.annotation.RequiresApi;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.by.yuquan.app.R;
import com.by.yuquan.app.base.BaseActivity;
import com.by.yuquan.base.ClickUtils;
import com.by.yuquan.base.SharedPreferencesUtils;
import com.by.yuquan.base.Url;

public class SettingIpActivity extends BaseActivity{

    @BindView(R.id.zhengshi)
    public CheckBox zhengshi;
    @BindView(R.id.ceshi)
    public CheckBox ceshi;
    @BindView(R.id.zidingyi)
    public CheckBox zidingyi;
    @BindView(R.id.zidingyi_layout)
    public LinearLayout zidingyi_layout;
    @BindView(R.id.serviceUrl)
    public EditText serviceUrl;
    @BindView(R.id.h5Url)
    public EditText h5Url;
    /**
     * Starts as the current base URL, so it stays unchanged if no box ends up checked and no
     * listener runs.
     */
    private String service_url = Url.getInstance().BASEURL;
    private String h5_url = Url.getInstance().BASE_HTML_URL;

    /**
     * 1 means production, 2 test, 3 custom; the default of 2 matches the default that initView
     * reads from preferences.
     */
    private int ipState = 2;

    @Override
    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.settingipactivity_layout);
        unbinder= ButterKnife.bind(this);
        initView();
    }


    private void initView(){
        setTitleName("服务IP设置");

        // Unchecking a box does nothing in any of these listeners; only the box being checked
        // changes the state.
        zhengshi.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if(isChecked){
                    service_url = "http://prod.example";
                    zidingyi_layout.setVisibility(View.GONE);
                    ipState = 1;
                    // Clearing the other boxes fires their listeners with false, which do nothing,
                    // so the boxes do not call each other in a loop.
                    ceshi.setChecked(false);
                    zidingyi.setChecked(false);
                }
            }
        });

        ceshi.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if(isChecked){
                    service_url = "http://test.example";
                    zidingyi_layout.setVisibility(View.GONE);
                    ipState = 2;
                    zhengshi.setChecked(false);
                    zidingyi.setChecked(false);
                }
            }
        });

        zidingyi.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if(isChecked){
                    zidingyi_layout.setVisibility(View.VISIBLE);
                    // Each time custom is checked, the field is reloaded from the saved
                    // ip_zdy_url, so text typed earlier and not submitted is overwritten.
                    String ip_address = String.valueOf(SharedPreferencesUtils.get(SettingIpActivity.this, "ip_zdy_url", "http://test.example"));
                    serviceUrl.setText(ip_address);
                    service_url = ip_address;
                    ipState = 3;
                    zhengshi.setChecked(false);
                    ceshi.setChecked(false);
                }
            }
        });
        // The H5 address is always editable and is restored from ip_h5_url whatever mode is saved.
        String ip_address = String.valueOf(SharedPreferencesUtils.get(SettingIpActivity.this, "ip_h5_url", "http://test.example/dist/#"));
        h5Url.setText(ip_address);


        // Setting a box below fires its listener, which also sets ipState and service_url; a
        // stored value outside 1 to 3 checks nothing and keeps that value.
        ipState = (int) SharedPreferencesUtils.get(SettingIpActivity.this, "ip_state", 2);
        switch (ipState){
            case 1:
                zhengshi.setChecked(true);
                ceshi.setChecked(false);
                zidingyi.setChecked(false);
                break;
            case 2:
                zhengshi.setChecked(false);
                ceshi.setChecked(true);
                zidingyi.setChecked(false);
                break;
            case 3:
                zhengshi.setChecked(false);
                ceshi.setChecked(false);
                zidingyi.setChecked(true);
                break;
        }
    }

    @OnClick(R.id.submit)
    public void onSubmitClick(){
        // Continues only when ClickUtils.isFastClick() returns true; otherwise the tap is ignored.
        if(!ClickUtils.isFastClick()){
            return;
        }
        Url.getInstance().BASEURL = service_url;
        // Adding an empty string turns the Editable into a String; the H5 URL is taken from the
        // field in every mode.
        Url.getInstance().BASE_HTML_URL = h5Url.getText()+"";
        // Only the mode is saved for production and test, while the custom service address is
        // saved just in mode 3.
        SharedPreferencesUtils.put(this, "ip_state", ipState);
        SharedPreferencesUtils.put(this, "ip_h5_url", Url.getInstance().BASE_HTML_URL);
        // In custom mode the typed URL overrides service_url, which only held the value loaded
        // when the box was checked.
        if(ipState==3){
            Url.getInstance().BASEURL = serviceUrl.getText()+"";
            SharedPreferencesUtils.put(this, "ip_zdy_url", Url.getInstance().BASEURL);
        }
        // Called after both URL fields are set, so it sees the new values.
        Url.getInstance().setAttributeValue();
        Toast.makeText(this,"修改成功",Toast.LENGTH_SHORT).show();
    }
    @Override
    public void onClick(View view) {

    }
}
