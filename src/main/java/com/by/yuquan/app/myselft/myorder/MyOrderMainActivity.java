package com.by.yuquan.app.myselft.myorder;

import android.os.Bundle;
import android.support.annotation.Nullable;

import com.by.yuquan.app.R;
import com.by.yuquan.app.base.BaseActivity;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * The order centre. ORDER_TYPES holds the order platforms from the server, ORDER_TYPE_INTO the
 * platform the lists show. With the extra notmenu it shows the orders (MyOrderMainFragment).
 */
public class MyOrderMainActivity extends BaseActivity {
    public static ArrayList<HashMap> ORDER_TYPES;
    public static String ORDER_TYPE_INTO;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.fragmentcontaineractivity_layout);
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction().add(R.id.fragment_container, new MyOrderMainFragment()).commitNow();
        }
    }
}
