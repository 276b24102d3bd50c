/*
 * Shows a screen titled 加权分红 whose right-hand header action, labelled 规则, opens
 * JiaquanGuizeActivity. onCreate sets the layout, then binds views through ButterKnife, storing
 * the Unbinder in the inherited unbinder field. Only after that does initView style the views,
 * because the bound fields are null before binding.
 */
package com.by.yuquan.app.myselft.jiaquan;

import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.annotation.RequiresApi;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.by.yuquan.app.R;
import com.by.yuquan.app.base.BaseActivity;
import com.by.yuquan.base.ClickUtils;

public class JiaquanFenhongActivity extends BaseActivity  {
    @BindView(R.id.right_text_layout)
    public LinearLayout  right_text_layout;
    @BindView(R.id.right_text)
    public TextView  right_text;


    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.jiaquanfenhongactivity_layout);
        unbinder = ButterKnife.bind(this);
        initView();
    }


    private void initView() {
        setTitleName("加权分红");
        right_text.setTextColor(Color.parseColor("#FF666666"));
        right_text.setText("规则");
        right_text_layout.setVisibility(View.VISIBLE);

    }

    @Override
    public void onClick(View view) {
    }

    @OnClick(R.id.right_text_layout)
    public void right_text_layout(){
        // The rules screen opens only when ClickUtils.isFastClick() returns true; any other result
        // drops the tap without starting anything.
        if (!ClickUtils.isFastClick()) {
            return;
        }
        Intent intent = new Intent(this,JiaquanGuizeActivity.class);
        startActivity(intent);
    }



}
