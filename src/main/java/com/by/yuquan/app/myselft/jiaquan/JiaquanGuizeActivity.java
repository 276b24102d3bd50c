/*
 * Shows a fixed rules page: it only sets its layout and the title 加权分红规则, and loads no data.
 */
package com.by.yuquan.app.myselft.jiaquan;

import android.os.Bundle;
import android.support.annotation.Nullable;

import com.by.yuquan.app.R;
import com.by.yuquan.app.base.BaseActivity;

/**
 * The rules of the weighted dividend (加权分红规则).
 */
public class JiaquanGuizeActivity extends BaseActivity {

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.jiaquanguizeactivity_layout);
        setTitleName("加权分红规则");
    }
}
