/*
 * Jifenbao withdrawal screen. Each onResume fetches the user's money data, which reaches the main
 * thread as message what=0, fills the totals, the Alipay account and the rules, and stores the
 * withdrawable amount in balance. Submit checks the typed amount against balance and sends a
 * withdraw request; its success sends what=1, which clears the field and fetches again. The header
 * link, the account row and the change button start other screens. amountOf is the parser the
 * balance withdrawal screen also uses.
 */
package com.by.yuquan.app.myselft.extract.jifenbao;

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
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.by.yuquan.app.R;
import com.by.yuquan.app.base.BaseFragment;
import com.by.yuquan.app.myselft.setting.MyAccountnumberSafeActivity;
import com.by.yuquan.app.myselft.extract.jifenbao.tixian.ExtractcashDetailed_tx_Activity;
import com.by.yuquan.app.service.MySelfService;
import com.by.yuquan.base.ToastUtils;
import com.by.yuquan.base.liftful.OnLoadLifefulListener;
import com.by.yuquan.base.liftful.OnLoadListener;

import java.util.HashMap;

/**
 * 集分宝提现: the user's points (withdrawable and being withdrawn), the Alipay account they go
 * to, the rules, and the amount to withdraw; the header link opens the withdrawal history.
 */
public class ExtractCashFragment extends BaseFragment {
    @BindView(R.id.right_text_layout)
    LinearLayout right_text_layout;
    @BindView(R.id.right_text)
    TextView right_text;
    @BindView(R.id.jifenbaoNum)
    TextView jifenbaoNum;
    @BindView(R.id.ketixian)
    TextView ketixian;
    @BindView(R.id.tixianzhong)
    TextView tixianzhong;
    @BindView(R.id.zhifubao_logo)
    ImageView zhifubao_logo;
    @BindView(R.id.zhifuName)
    TextView zhifuName;
    @BindView(R.id.changedZhiFuType)
    TextView changedZhiFuType;
    @BindView(R.id.tixian_guize)
    TextView tixian_guize;
    @BindView(R.id.tishi_guize)
    TextView tishi_guize;
    @BindView(R.id.zhanghao)
    TextView zhanghao;
    @BindView(R.id.tixian_edt)
    EditText tixian_edt;
    @BindView(R.id.jifenbaoNum_txt)
    TextView jifenbaoNum_txt;
    @BindView(R.id.ketixian_txt)
    TextView ketixian_txt;
    @BindView(R.id.tixianzhong_txt)
    TextView tixianzhong_txt;

    private Handler handler;
    /** The withdrawable points, as the server last sent them. */
    private String balance = "0";

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        mView = inflater.inflate(R.layout.extractcashfragment_layout, null);
        // Binds the annotated views and click methods to mView; the views must exist before
        // initHandler's messages or any click touch them.
        unbinder = ButterKnife.bind(this, mView);
        // Must run before onResume's first initData, whose success callback sends to handler.
        initHandler();
        setTitleName("集分宝提现");
        right_text.setTextColor(Color.parseColor("#FF666666"));
        right_text.setText("提现明细");
        right_text_layout.setVisibility(View.VISIBLE);
        return mView;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Again on each return, so a bound account or a withdrawal shows.
        initData();
    }

    private void initHandler() {
        handler = new Handler(new Handler.Callback() {
            @Override
            public boolean handleMessage(Message msg) {
                // what 0 carries the getUserMoney data map; what 1 follows a successful
                // withdrawal.
                if (msg.what == 0) {
                    HashMap data = (HashMap) msg.obj;
                    // Kept as the server's text; the take-all link and submit read it later.
                    balance = String.valueOf(data.get("jifenbao"));
                    jifenbaoNum.setText(String.valueOf(data.get("jifenbao_total")));
                    ketixian.setText(balance);
                    tixianzhong.setText(String.valueOf(data.get("jifenbao_tixianzhong")));
                    String alipay = String.valueOf(data.get("alipay"));
                    // With empty account text the row shows plain 支付宝 and the account 未绑定;
                    // otherwise the holder's name in brackets and the account itself.
                    zhifuName.setText(TextUtils.isEmpty(alipay) ? "支付宝" : "支付宝(" + data.get("alipay_name") + ")");
                    zhanghao.setText(TextUtils.isEmpty(alipay) ? "未绑定" : alipay);
                    tixian_guize.setText(String.valueOf(data.get("jifenbao_guize")));
                    tishi_guize.setText(String.valueOf(data.get("jifenbao_tishi")));
                } else if (msg.what == 1) {
                    tixian_edt.setText("");
                    // Fetches again so the new withdrawable and in-progress figures show.
                    initData();
                }
                return false;
            }
        });
    }

    private void initData() {
        // Success hands the data map to the handler instead of touching views, so the update runs
        // on the main thread; fail is ignored and the last shown figures stay.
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

    @OnClick(R.id.changedZhiFuType)
    public void changedZhiFuType() {
        startActivity(new Intent(getContext(), MyAccountnumberSafeActivity.class));
    }

    @OnClick(R.id.zhifu_layout)
    public void zhifuLayoutClick() {
        // The whole account row acts like the change button.
        changedZhiFuType();
    }

    @OnClick(R.id.tiquAll_layout)
    public void onAllClick() {
        // Fills in the full withdrawable amount as last fetched, which is "0" before the first
        // response.
        tixian_edt.setText(balance);
    }

    @OnClick(R.id.submit)
    public void submit() {
        String amount = tixian_edt.getText().toString().trim();
        // Empty or non-numeric input parses to 0 and is refused here, as is zero or a negative
        // number.
        if (amountOf(amount) <= 0) {
            ToastUtils.showCenter(getContext(), "请输入提现数量");
            return;
        }
        // Compared as doubles: with balance "120.5", 150 is refused and 120 passes; a balance that
        // does not parse counts as 0 and refuses every amount.
        if (amountOf(amount) > amountOf(balance)) {
            ToastUtils.showCenter(getContext(), "超出可提现集分宝数量");
            return;
        }
        // Sends the trimmed text as typed, not the parsed number, with asset jifenbao and payout
        // alipay.
        MySelfService.getInstance(getContext()).withdraw("jifenbao", amount, "alipay", new OnLoadLifefulListener<HashMap>(new OnLoadListener<HashMap>() {
            @Override
            public void success(HashMap result) {
                ToastUtils.showCenter(getContext(), String.valueOf(result.get("msg")));
                // Shows the server's msg, then what=1 clears the field and fetches again.
                handler.sendEmptyMessage(1);
            }

            @Override
            public void fail(HashMap result) {
            }
        }, this));
    }

    /** The amount the text gives, 0 when it gives none. */
    public static double amountOf(String text) {
        try {
            // A null text throws NullPointerException, which this catch does not cover; callers
            // here pass EditText text or balance, neither of them null.
            return Double.parseDouble(text);
        } catch (NumberFormatException e) {
            return 0;
        }
    }
}
