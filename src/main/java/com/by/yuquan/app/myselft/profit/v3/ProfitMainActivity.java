/*
 * Shows the user's earnings: one MySelfService.getProfitInfo call, for the chosen platform type,
 * fills every figure on the page. The reply's data map goes to the Handler, which writes each
 * value into the view whose resource id has the same name as the key. Tapping a platform tab
 * changes type, moves the check mark and fetches again. The other taps open the order details, the
 * cash withdrawal page or a tip dialog.
 */
package com.by.yuquan.app.myselft.profit.v3;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.by.yuquan.app.R;
import com.by.yuquan.app.base.BaseActivity;
import com.by.yuquan.app.base.FragmentContainerActivity;
import com.by.yuquan.app.base.dialog.CommomDialog;
import com.by.yuquan.app.myselft.myorder.MyOrderMainActivity;
import com.by.yuquan.app.service.MySelfService;
import com.by.yuquan.base.liftful.OnLoadLifefulListener;
import com.by.yuquan.base.liftful.OnLoadListener;

import java.util.HashMap;

/**
 * 我的收益: the balance and totals, and the month and day figures of the platform picked with
 * the Taobao / JD / Pdd switch (MySelfService.getProfitInfo). The header link 明细 opens the
 * orders behind them, the button the cash withdrawal, and each remind view its tip (its tag).
 */
public class ProfitMainActivity extends BaseActivity {
    @BindView(R.id.right_text_layout)
    public LinearLayout right_text_layout;
    @BindView(R.id.right_text)
    public TextView right_text;
    @BindView(R.id.credit3)
    public TextView credit3;
    @BindView(R.id.sum_price)
    public TextView sum_price;
    @BindView(R.id.withdraw)
    public TextView withdraw;
    @BindView(R.id.unliquidated)
    public TextView unliquidated;
    @BindView(R.id.tb_sum_price)
    public TextView tb_sum_price;
    @BindView(R.id.jd_sum_price)
    public TextView jd_sum_price;
    @BindView(R.id.pdd_sum_price)
    public TextView pdd_sum_price;
    @BindView(R.id.last_month_Settlement)
    public TextView last_month_Settlement;
    @BindView(R.id.thismonth_settlement)
    public TextView thismonth_settlement;
    @BindView(R.id.last_month_payment)
    public TextView last_month_payment;
    @BindView(R.id.today_payment)
    public TextView today_payment;
    @BindView(R.id.today_payment_share)
    public TextView today_payment_share;
    @BindView(R.id.yesterday_payment)
    public TextView yesterday_payment;
    @BindView(R.id.yesterday_share)
    public TextView yesterday_share;
    @BindView(R.id.tb_checked)
    public LinearLayout tb_checked;
    @BindView(R.id.jd_checked)
    public LinearLayout jd_checked;
    @BindView(R.id.pdd_checked)
    public LinearLayout pdd_checked;

    /** The platform of the month and day figures: 1 淘宝, 2 京东, 3 拼多多. */
    private String type = "1";
    private Handler handler;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.profitmainactivity_layout);
        unbinder = ButterKnife.bind(this);
        setTitleName("我的收益");
        right_text.setText("明细");
        right_text_layout.setVisibility(View.VISIBLE);
        handler = new Handler(new Handler.Callback() {
            @Override
            public boolean handleMessage(Message msg) {
                HashMap data = (HashMap) msg.obj;
                // Only these fourteen views are filled, so a new figure must be added here as well
                // as in the layout.
                TextView[] views = {credit3, sum_price, withdraw, unliquidated, tb_sum_price, jd_sum_price, pdd_sum_price,
                        last_month_Settlement, thismonth_settlement, last_month_payment, today_payment,
                        today_payment_share, yesterday_payment, yesterday_share};
                // Each figure is the server's value of the same name as the view's id.
                for (TextView view : views) {
                    // Example: the view R.id.today_payment has the entry name today_payment, so it
                    // shows data.get("today_payment"); renaming an id in the layout changes the
                    // key that is read.
                    view.setText(String.valueOf(data.get(getResources().getResourceEntryName(view.getId()))));
                }
                return false;
            }
        });
        initData();
    }

    private void initData() {
        // Only the chosen platform's mark is visible; INVISIBLE keeps the space of the others, so
        // the tab row doesn't shift.
        tb_checked.setVisibility("1".equals(type) ? View.VISIBLE : View.INVISIBLE);
        jd_checked.setVisibility("2".equals(type) ? View.VISIBLE : View.INVISIBLE);
        pdd_checked.setVisibility("3".equals(type) ? View.VISIBLE : View.INVISIBLE);
        // Each switch fetches the whole reply again, balance included. A failed call changes
        // nothing, so the figures of the previous platform stay on screen.
        MySelfService.getInstance(this).getProfitInfo(type, new OnLoadLifefulListener<HashMap>(new OnLoadListener<HashMap>() {
            @Override
            public void success(HashMap result) {
                handler.sendMessage(handler.obtainMessage(0, result.get("data")));
            }

            @Override
            public void fail(HashMap result) {
            }
        }, this));
    }

    @OnClick(R.id.right_text_layout)
    public void onMingxiBtnClick() {
        // notmenu makes MyOrderMainActivity open the order lists straight away instead of the
        // order-type menu.
        startActivity(new Intent(this, MyOrderMainActivity.class).putExtra("notmenu", true));
    }

    @OnClick(R.id.tixianBtn)
    public void onTixianClick() {
        // The fragment is named by a string, so the compiler won't catch a rename or move of that
        // class.
        startActivity(new Intent(this, FragmentContainerActivity.class).putExtra(FragmentContainerActivity.FRAGMENT,
                "com.by.yuquan.app.myselft.extract.jifenbao.tixian.ExtractCash_tx_Fragment"));
    }

    @OnClick({R.id.tb_layout, R.id.jd_layout, R.id.pdd_layout})
    public void onTbJdPddClick(View view) {
        // jd_layout gives 2, pdd_layout gives 3, and tb_layout, the only other id bound here,
        // gives 1.
        type = view.getId() == R.id.jd_layout ? "2" : view.getId() == R.id.pdd_layout ? "3" : "1";
        initData();
    }

    @OnClick({R.id.remind1, R.id.remind2, R.id.remind3, R.id.remind4, R.id.remind5, R.id.remind6, R.id.remind7})
    public void onRemindClick(View view) {
        // The tip text is the tapped view's tag, turned into a string.
        CommomDialog dialog = new CommomDialog(this, R.style.dialog, String.valueOf(view.getTag()), new CommomDialog.OnCloseListener() {
            @Override
            public void onClick(Dialog dialog, boolean confirm) {
                // Either button just closes the dialog.
                dialog.dismiss();
            }
        }).setTitle("说明");
        dialog.isShowCancel(View.GONE);
        dialog.show();
    }
}
