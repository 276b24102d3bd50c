/*
 * Shows the About screen: the app version, a dialog with app and interface versions, links to
 * three agreement pages and an update check. On creation it builds a Handler and passes it to
 * UpdateAppUtil, whose replies (what 0 or 201) set the update label. The update click later reads
 * that label's text to decide whether to start an update, so the label is the only record of the
 * check's result.
 */
package com.by.yuquan.app.myselft;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.by.yuquan.app.R;
import com.by.yuquan.app.base.BaseFragment;
import com.by.yuquan.app.base.appupdate.UpdateAppUtil;
import com.by.yuquan.app.base.dialog.CommomDialog;
import com.by.yuquan.base.AppUtils;
import com.by.yuquan.base.ClickUtils;

public class AboutFragment extends BaseFragment {
    @BindView(R.id.version)
    public TextView version;
    @BindView(R.id.rl_version)
    public RelativeLayout rl_version;
    @BindView(R.id.isupdate_app_txt)
    public TextView isupdate_app_txt;
    /**
     * Built in initHandler on the thread running onCreateView, so its callback runs there and may
     * touch the label; it stays null until initHandler runs.
     */
    private Handler handler;
    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        mView = inflater.inflate(R.layout.aboutfragment_layout, null);
        unbinder = ButterKnife.bind(this, mView);
        // initView reads the ButterKnife fields, so it must follow bind.
        initView( );
        try {
            initHandler( );
        }catch (Exception e){
            e.printStackTrace();
        }
        // Runs after initHandler so the check gets the handler just built; it passes false here,
        // whereas the click in updateApp() passes true and no handler.
        UpdateAppUtil.getInstance(getContext()).updateApp(false,handler);
        return mView;
    }

    private void initHandler() throws Exception{
        this.handler=new Handler(new Handler.Callback(){
            @Override
            public boolean handleMessage(Message msg) {
                try{
                    // Codes other than 0 and 201 leave the label unchanged, and any exception,
                    // such as a null label after unbinding, is dropped.
                    switch (msg.what){
                      case 0:
                          isupdate_app_txt.setText("发现新版本");
                      break;
                      case 201:
                          isupdate_app_txt.setText("暂无更新");
                      break;
                    }
                }catch (Exception e){

                }

                // Returning false lets the Handler's own handleMessage run as well.
                return false;
            }
        });
    }

    private void initView(){
        setTitleName("关于我们");
        version.setText(AppUtils.getVerName(getContext()));
        rl_version.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Html.fromHtml turns the <br/> into a line break and String.valueOf flattens the
                // result to plain text, so the dialog shows two lines: app version, then interface
                // version.
                CommomDialog dialog = new CommomDialog(getContext(), R.style.dialog, String.valueOf(Html.fromHtml( "App版本："+AppUtils.getVerName(getContext())+"<br/>接口版本："+AppUtils.getAppVersion())), new CommomDialog.OnCloseListener() {
                    @Override
                    public void onClick(Dialog dialog, boolean confirm) {
                        if (confirm){
                            dialog.dismiss();
                        }
                    }
                }).setTitle("");
                // Only the confirm button is shown; confirm dismisses the dialog, while a call
                // with confirm false does nothing here.
                dialog.isShowCancel(View.GONE);
                dialog.show();
            }
        });
    }

    @OnClick(R.id.jiaoyixieyi)
    public void jiaoyixieyi(){
        // The action runs only when isFastClick returns true; otherwise the click is dropped. The
        // same guard opens each click handler below.
        if ( !ClickUtils.isFastClick())
            return;
        Intent intent=new Intent(getContext(),AboutAgreementActivity.class);
        // The three agreement links open the same activity and differ only in this type extra: 3
        // here, 2 for userxieyi, 1 for yinsizhengce.
        intent.putExtra("type","3");
        startActivity(intent);
    }
    @OnClick(R.id.userxieyi)
    public void userxieyi(){
        if ( !ClickUtils.isFastClick())
            return;
        Intent intent=new Intent(getContext(),AboutAgreementActivity.class);
        intent.putExtra("type","2");
        startActivity(intent);
    }
    @OnClick(R.id.yinsizhengce)
    public void yinsizhengce(){
        if ( !ClickUtils.isFastClick())
            return;
        Intent intent=new Intent(getContext(),AboutAgreementActivity.class);
        intent.putExtra("type","1");
        startActivity(intent);
    }

    @OnClick(R.id.updateApp)
    public void updateApp(){
        if ( !ClickUtils.isFastClick())
            return;
        // An update starts only when the label holds the text set by handler code 0, so any change
        // to that string must be made in both places.
        if("发现新版本".equals(String.valueOf(isupdate_app_txt.getText()))){
            // No handler is passed, so this call's replies do not reach the label through this
            // fragment's handler.
            UpdateAppUtil.getInstance(getContext()).updateApp(true,null);
        }
    }
}
