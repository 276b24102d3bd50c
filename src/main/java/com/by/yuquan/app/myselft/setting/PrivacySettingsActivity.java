/*
 * Shows and updates two privacy switches, one for personal information and one for order
 * information. onCreate binds the views and creates a main-thread Handler, then loads the current
 * settings from MySelfService and checks each switch. A tap sends the switch's new state to the
 * server. userIsTrue and orderIsTrue change only when the server accepts it; on a failure, restore
 * shows a toast and puts the switch back to the stored value. Network callbacks are posted through
 * the Handler, so every switch and field change happens on the UI thread.
 */
package com.by.yuquan.app.myselft.setting;

import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.support.annotation.RequiresApi;
import android.text.TextUtils;
import android.view.View;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.by.yuquan.app.R;
import com.by.yuquan.app.base.BaseActivity;
import com.by.yuquan.base.ToastUtils;
import com.by.yuquan.app.service.MySelfService;
import com.by.yuquan.base.liftful.OnLoadLifefulListener;
import com.by.yuquan.base.liftful.OnLoadListener;
import com.kyleduo.switchbutton.SwitchButton;

import java.util.HashMap;

public class PrivacySettingsActivity extends BaseActivity {

    @BindView(R.id.sb_ios_grxxyc)
    SwitchButton sbIosGrxxyc;
    @BindView(R.id.sb_ios_ddyc)
    SwitchButton sbIosDdyc;

    /**
     * Created in initView on the UI thread; callbacks post through it so their view updates run on
     * the main thread.
     */
    private Handler handler;
    /**
     * Last value loaded from or accepted by the server; used to restore a switch after a failed
     * update.
     */
    private boolean userIsTrue = false;
    /**
     * Plays the same role as userIsTrue, for the order-information switch.
     */
    private boolean orderIsTrue = false;

    @Override
    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_privacy_settings);//UI 布局文件
        unbinder = ButterKnife.bind(this);
        initView();
        // This must come after initView, because the response callback posts through handler,
        // which would still be null before it.
        dealData();
    }

    private void initView(){
        setTitleName("隐私设置");
        handler = new Handler();
    }

    private void dealData(){
        requestResult();//加载隐私设置开关
    }

    /**
     * 调取开关请求接口
     */
    private void requestResult(){
        // The fail callback does nothing, so a failed load leaves both switches in their layout
        // state and both stored values false.
        MySelfService.getInstance(this).getPrivacySettings(new OnLoadLifefulListener<HashMap>(new OnLoadListener<HashMap>() {
            @Override
            public void success(HashMap msg) {
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        try{
                            if(msg!=null && msg.size()>0) {
                                // A response with no data map makes the next line throw; the catch
                                // below logs it and leaves the switches unchanged.
                                HashMap map = (HashMap) msg.get("data");
                                String ifshowUser = String.valueOf(map.get("if_show_user"));
                                String ifshowOrder = String.valueOf(map.get("if_show_order"));
                                // Any value other than the string "1" turns the switch on: an
                                // if_show_user of "1" gives false, while "0" or a missing key,
                                // which String.valueOf turns into "null", gives true.
                                userIsTrue = "1".equals(ifshowUser)?false:true;//为空或者0时是true为开状态  为1时时false状态
                                sbIosGrxxyc.setChecked(userIsTrue);
                                orderIsTrue = "1".equals(ifshowOrder)?false:true;
                                sbIosDdyc.setChecked(orderIsTrue);
                            }
                        }catch (Exception e){
                            e.printStackTrace();
                        }
                    }
                });
            }

            @Override
            public void fail(HashMap msg) {
            }
        },this));
    }

    /**
     * 修改调取开关请求接口
     * @param type user/个人相关信息,order/订单信息
     * @param checked true/开启 false/关闭
     */
    private void requestSetResult(final String type, final boolean checked){
        // The request sends the switch's new checked value; the response decides whether that
        // state is kept or undone.
        MySelfService.getInstance(this).setPrivacySettings(type,checked,new OnLoadLifefulListener<HashMap>(new OnLoadListener<HashMap>() {
            @Override
            public void success(HashMap msg) {
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        // A null or empty response changes nothing, so the switch keeps its new
                        // position while the stored value stays as it was.
                        if(msg!=null && msg.size()>0) {
                            String code = String.valueOf(msg.get("code"));//获取返回结果码
                            // Only a code of exactly "0" counts as success; any other code,
                            // including a missing one that becomes "null", brings the switch back.
                            if(TextUtils.isEmpty(code) || !"0".equals(code)) {//设置失败
                                restore(type);
                            }else if(type.equals("user")){
                                userIsTrue = checked;
                            }else{
                                orderIsTrue = checked;
                            }
                        }
                    }
                });
            }

            @Override
            public void fail(HashMap msg) {
                // A failed request also reverts on the UI thread, using the value last accepted by
                // the server.
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        restore(type);
                    }
                });
            }
        },this));
    }

    /**
     * Tells of a failed update and puts the switch back to the value the server still holds.
     */
    private void restore(String type){
        ToastUtils.showCenter(PrivacySettingsActivity.this,"设置失败,请重试");
        if(type.equals("user")){//如果是个人相关信息
            sbIosGrxxyc.setChecked(userIsTrue);
        }else{
            sbIosDdyc.setChecked(orderIsTrue);
        }
    }

    /**
     * Reached through the ButterKnife binding's debounced listener rather than onClick.
     */
    @OnClick({R.id.sb_ios_grxxyc, R.id.sb_ios_ddyc})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.sb_ios_grxxyc:
                // The switch has already toggled when the click arrives, so isChecked() is the new
                // requested state; the stored value changes only once the server accepts it.
                requestSetResult("user",sbIosGrxxyc.isChecked());
                break;
            case R.id.sb_ios_ddyc:
                requestSetResult("order",sbIosDdyc.isChecked());
                break;
        }
    }

    /**
     * Left empty; both switches deliver their clicks to onViewClicked through the binding.
     */
    @Override
    public void onClick(View view) {

    }
}
