/*
 * Shows the contact-support screen with service hours and a customer-service account id fetched
 * from MySelfService. initData asks the service, whose success callback posts the returned data
 * map to a Handler that fills the two labels; the handler must exist first, which onViewCreated
 * ensures by calling initHandler before initData. Two clicks copy the shown id to the clipboard
 * and open the WeChat launcher; one of them, and the close icon, hide the rlPartA panel.
 */
package com.by.yuquan.app.myselft;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.by.yuquan.app.R;
import com.by.yuquan.app.base.BaseFragment;
import com.by.yuquan.app.base.RoundImageView;
import com.by.yuquan.app.service.MySelfService;
import com.by.yuquan.base.ClickUtils;
import com.by.yuquan.base.liftful.OnLoadLifefulListener;
import com.by.yuquan.base.liftful.OnLoadListener;

import java.util.HashMap;

public class CustomerServiceFragment extends BaseFragment {

    @BindView(R.id.service_time)
    public TextView service_time;
    @BindView(R.id.service_weixin)
    public TextView service_weixin;
    /**
     * Created on the thread running onViewCreated, so label updates from its callback run there,
     * whatever thread delivers the service reply.
     */
    private Handler handler;

    @BindView(R.id.riv_imageview)
    RoundImageView rivImageview;
    @BindView(R.id.iv_closeWin)
    ImageView ivCloseWin;
    @BindView(R.id.btn_goAdd)
    Button btnGoAdd;
    /**
     * Hidden by the close icon and by the add button, and never shown again by this class.
     */
    @BindView(R.id.rl_partA)
    RelativeLayout rlPartA;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        mView = inflater.inflate(R.layout.customerservicefragment_layout, null);
        unbinder = ButterKnife.bind(this, mView);
        return mView;
    }

    @Override
    public void onViewCreated( @NonNull View view,  @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // initHandler must run before initData so that a reply never finds handler null.
        initHandler();
        initView();
        initData();

    }

    private void initView() {
        setTitleName("联系客服");
    }

    @OnClick(R.id.fuzhi)
    public void fuzhi() {
        if ( !ClickUtils.isFastClick())
            return ;
        copyAndGoWx();
    }


    @OnClick(R.id.iv_closeWin)
    public void onIvCloseWinClicked() {
        //关闭
        rlPartA.setVisibility(View.GONE);

    }

    @OnClick(R.id.btn_goAdd)
    public void onBtnGoAddClicked() {
        if ( !ClickUtils.isFastClick())
            return ;
        //一键复制并且跳转到微信
        copyAndGoWx();
        // Hides the panel after the copy, even when no app could be opened.
        rlPartA.setVisibility(View.GONE);

    }
    
    /**
     * Copies whatever service_weixin shows at the time, so before the service replies it copies
     * the layout's own text.
     */
    private void copyAndGoWx() {
        //将微信号拷贝到剪切板
        ClipboardManager cm = (ClipboardManager)getActivity().getSystemService(Context.CLIPBOARD_SERVICE);
        ClipData mClipData = ClipData.newPlainText("text", service_weixin.getText().toString());
        cm.setPrimaryClip(mClipData);
        Intent intent = new Intent();
        // Opens the WeChat launcher activity by explicit component, where WeChat is installed.
        ComponentName cmp=new ComponentName("com.tencent.mm","com.tencent.mm.ui.LauncherUI");
        intent.setAction(Intent.ACTION_MAIN);
        intent.addCategory(Intent.CATEGORY_LAUNCHER);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.setComponent(cmp);
        // Checking resolveActivity first avoids an ActivityNotFoundException when no activity
        // matches; the id is copied either way.
        if (getActivity().getPackageManager().resolveActivity(intent, 0) != null) {
            startActivity(intent);
        }
    }

    private void initHandler() {
        this.handler = new Handler(new Handler.Callback() {
            @Override
            public boolean handleMessage(Message msg) {
                if (msg.what == 0) {
                    // Expects data to be a map; a missing key becomes the text null through
                    // String.valueOf, so with openday Mon and no opentime the label reads 服务时间：Mon
                    // null.
                    HashMap<String, Object> map = (HashMap<String, Object>) msg.obj;
                    String openday = String.valueOf(map.get("openday"));
                    String opentime = String.valueOf(map.get("opentime"));
                    String wechat = String.valueOf(map.get("wechat"));
                    service_time.setText("服务时间：" + openday + " " + opentime);
                    service_weixin.setText(wechat);
                }

                // Returning false lets the Handler's own handleMessage also run.
                return false;
            }
        });
    }

    private void initData() {
        MySelfService.getInstance(getContext()).user_service_qrcode(new OnLoadLifefulListener<HashMap>(new OnLoadListener<HashMap>() {
            @Override
            public void success(HashMap hashMap) {
                // Replies without a data entry are ignored, leaving the labels as laid out.
                if (hashMap.get("data") != null) {
                    Message msg = new Message();
                    msg.what = 0;
                    msg.obj = hashMap.get("data");
                    handler.sendMessage(msg);


                }
            }

            @Override
            public void fail(HashMap hashMap) {

            }
        }, this));

    }


}
