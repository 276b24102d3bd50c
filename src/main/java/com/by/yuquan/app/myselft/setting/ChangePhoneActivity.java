package com.by.yuquan.app.myselft.setting;

import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.support.annotation.RequiresApi;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.by.yuquan.app.R;
import com.by.yuquan.app.base.BaseActivity;
import com.by.yuquan.base.CountDownTime;

/**
 * Phone-change screen; only the countdown works here, since the SMS request and submit do nothing.
 */
public class ChangePhoneActivity extends BaseActivity{

    @BindView(R.id.userOldPhone)
    public EditText userOldPhone;


    @BindView(R.id.userYZM)
    public EditText userYZM ;


    @BindView(R.id.userNewPhone)
    public EditText userNewPhone ;

    @BindView(R.id.getYzmBtn)
    public TextView getYzmBtn;


    private Handler handler;


    private CountDownTime countdowntime = new CountDownTime();



    /**
     * Message 0 shows the remaining seconds from arg1 and message 1 restores the label, matching
     * what the countdown posts.
     */
    private void initHandler() throws Exception {
        handler = new Handler(new Handler.Callback() {
            @Override
            public boolean handleMessage(Message msg) {
                switch (msg.what) {
                    case 0:
                        getYzmBtn.setText(msg.arg1 + "S");
                        break;
                    case 1:
                        getYzmBtn.setText("获取验证码");
                        break;

                }
                return false;
            }
        });

    }


    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.changephoneactivity_layout);
        unbinder = ButterKnife.bind(this);
        initView();

    }

    @OnClick(R.id.getYzmBtn)
    public void getYzmBtn(View view){
        // The callback is empty, so the countdown runs but no SMS is sent.
        countdowntime.start(handler, new CountDownTime.OnExecuteChangeListerner() {
            @Override
            public void execute() {

            }
        });
    }

    @OnClick(R.id.submit)
    public void submit(){



    }


    private void initView() {
        setTitleName("修改手机号");
        try {
            initHandler();
        } catch (Exception e) {

        }
    }


    @Override
    public void onClick(View v) {

    }
}
