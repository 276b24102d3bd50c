/*
 * Balance withdrawal screen built like the jifenbao one. Each onResume fetches the user's money
 * data; the main-thread handler (what=0) fills the balance, each payout account and the payee name
 * and keeps the withdrawable money in balance, and a successful withdraw sends what=1 to clear the
 * amount and fetch again. Two checkboxes pick the payout, kept apart by one shared listener.
 * Submit checks the amount with ExtractCashFragment.amountOf and sends weixin when the WeChat box
 * is ticked, alipay otherwise. Bind links open the account settings, and a rules row toggles the
 * rules text.
 */
package com.by.yuquan.app.myselft.extract.jifenbao.tixian;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.by.yuquan.app.R;
import com.by.yuquan.app.base.BaseFragment;
import com.by.yuquan.app.myselft.setting.MyAccountnumberSafeActivity;
import com.by.yuquan.app.myselft.extract.jifenbao.ExtractCashFragment;
import com.by.yuquan.app.service.MySelfService;
import com.by.yuquan.base.ToastUtils;
import com.by.yuquan.base.liftful.OnLoadLifefulListener;
import com.by.yuquan.base.liftful.OnLoadListener;

import java.util.HashMap;

/**
 * 余额提现: the withdrawable balance, the payout account (Alipay or WeChat, one ticked), the
 * payee, the rules, and the amount to withdraw; the header link opens the withdrawal history.
 */
public class ExtractCash_tx_Fragment extends BaseFragment {
    @BindView(R.id.right_text_layout)
    LinearLayout right_text_layout;
    @BindView(R.id.right_text)
    TextView right_text;
    @BindView(R.id.ketixian)
    TextView ketixian;
    @BindView(R.id.tixian_guize)
    TextView tixian_guize;
    @BindView(R.id.cash_number)
    EditText cash_number;
    @BindView(R.id.zhifubao_num_txt)
    TextView zhifubao_num_txt;
    @BindView(R.id.zhifubao_layout)
    RelativeLayout zhifubao_layout;
    @BindView(R.id.weixin_layout)
    RelativeLayout weixin_layout;
    @BindView(R.id.gobing_wx)
    TextView gobing_wx;
    @BindView(R.id.gobing_zfb)
    TextView gobing_zfb;
    @BindView(R.id.check_zfb)
    CheckBox check_zfb;
    @BindView(R.id.check_wx)
    CheckBox check_wx;
    @BindView(R.id.weixin_num_txt)
    TextView weixin_num_txt;
    @BindView(R.id.tixian_name)
    TextView tixian_name;
    @BindView(R.id.submit)
    Button submit;

    private Handler handler;
    /** The withdrawable balance, as the server last sent it. */
    private String balance = "0";

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        mView = inflater.inflate(R.layout.extractcash_tx_fragment_layout, null);
        unbinder = ButterKnife.bind(this, mView);
        // initHandler has to come before onResume's first initData; initView needs the views bound
        // just above.
        initHandler();
        initView();
        return mView;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Again on each return, so a bound account or a withdrawal shows.
        initData();
    }

    private void initView() {
        setTitleName("余额提现");
        right_text.setTextColor(Color.parseColor("#FF666666"));
        right_text.setText("提现明细");
        right_text_layout.setVisibility(View.VISIBLE);
        // One payout account at a time.
        CompoundButton.OnCheckedChangeListener one = new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton button, boolean checked) {
                // Only ticking a box reacts: unticking the other box fires this listener again
                // with checked false, which does nothing, so there is no loop. Unticking the
                // ticked box by hand leaves both boxes empty.
                if (checked) {
                    (button == check_zfb ? check_wx : check_zfb).setChecked(false);
                }
            }
        };
        check_zfb.setOnCheckedChangeListener(one);
        check_wx.setOnCheckedChangeListener(one);
    }

    private void initHandler() {
        handler = new Handler(new Handler.Callback() {
            @Override
            public boolean handleMessage(Message msg) {
                if (msg.what == 0) {
                    HashMap data = (HashMap) msg.obj;
                    // The server's text of the withdrawable money, read again by take-all and
                    // submit.
                    balance = String.valueOf(data.get("money"));
                    ketixian.setText(balance);
                    // Alipay and WeChat each get a number text and a bind link that shows only
                    // while the account is empty.
                    showAccount(String.valueOf(data.get("alipay")), zhifubao_num_txt, gobing_zfb);
                    showAccount(String.valueOf(data.get("weixin")), weixin_num_txt, gobing_wx);
                    tixian_name.setText(String.valueOf(data.get("realname")));
                    tixian_guize.setText(String.valueOf(data.get("money_guize")));
                } else if (msg.what == 1) {
                    cash_number.setText("");
                    initData();
                }
                return false;
            }
        });
    }

    /** An account's number, or "未绑定" with the link that binds it. */
    private void showAccount(String account, TextView number, TextView bind) {
        // The same empty test picks both the text and the link's visibility, so the two always
        // agree.
        number.setText(TextUtils.isEmpty(account) ? "未绑定" : account);
        bind.setVisibility(TextUtils.isEmpty(account) ? View.VISIBLE : View.GONE);
    }

    private void initData() {
        // Success passes the data map to the handler so the views change on the main thread; fail
        // is ignored and the last values stay.
        MySelfService.getInstance(getContext()).getUserMoney(new OnLoadLifefulListener<HashMap>(new OnLoadListener<HashMap>() {
            @Override
            public void success(HashMap result) {
                Message msg = new Message();
                msg.what = 0;
                msg.obj = result.get("data");
                handler.sendMessage(msg);
            }

            @Override
            public void fail(HashMap result) {
            }
        }, this));
    }

    @OnClick(R.id.right_text_layout)
    public void right_text_layout() {
        startActivity(new Intent(getContext(), ExtractcashDetailed_tx_Activity.class));
    }

    @OnClick(R.id.gobing_wx)
    public void gobing_wxClick() {
        startActivity(new Intent(getContext(), MyAccountnumberSafeActivity.class));
    }

    @OnClick(R.id.gobing_zfb)
    public void gobing_zfbClick() {
        // Both bind links open the same account-settings screen.
        gobing_wxClick();
    }

    @OnClick(R.id.show_guize_layout)
    public void showGuizeClick() {
        // Each tap flips the rules text between shown and gone.
        tixian_guize.setVisibility(tixian_guize.getVisibility() == View.VISIBLE ? View.GONE : View.VISIBLE);
    }

    @OnClick(R.id.tiquAll_layout)
    public void tiquAll_layout() {
        // Fills in the last fetched balance, which is "0" until the first response.
        cash_number.setText(balance);
    }

    @OnClick(R.id.submit)
    public void tixian() {
        String amount = cash_number.getText().toString().trim();
        // Empty, non-numeric, zero or negative input is refused.
        if (ExtractCashFragment.amountOf(amount) <= 0) {
            ToastUtils.showCenter(getContext(), "请输入提现金额");
            return;
        }
        // E.g. 50.5 against a balance of "50" is refused; once both checks pass, the text is sent
        // as typed.
        if (ExtractCashFragment.amountOf(amount) > ExtractCashFragment.amountOf(balance)) {
            ToastUtils.showCenter(getContext(), "超出可提现金额");
            return;
        }
        // With neither box ticked the payout is alipay, the same as with Alipay ticked.
        String payType = check_wx.isChecked() ? "weixin" : "alipay";
        MySelfService.getInstance(getContext()).withdraw("money", amount, payType, new OnLoadLifefulListener<HashMap>(new OnLoadListener<HashMap>() {
            @Override
            public void success(HashMap result) {
                ToastUtils.showCenter(getContext(), String.valueOf(result.get("msg")));
                // The handler clears the amount and fetches the money data again.
                handler.sendEmptyMessage(1);
            }

            @Override
            public void fail(HashMap result) {
            }
        }, this));
    }
}
