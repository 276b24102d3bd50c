package com.by.yuquan.app.myselft.myorder;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;

import com.by.yuquan.app.R;
import com.by.yuquan.app.base.BaseActivity;
import com.by.yuquan.app.service.ConfigService;
import com.by.yuquan.base.liftful.OnLoadLifefulListener;
import com.by.yuquan.base.liftful.OnLoadListener;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * The order centre. ORDER_TYPES holds the order platforms from the server, ORDER_TYPE_INTO the
 * platform the lists show. With the extra notmenu it shows the orders (MyOrderMainFragment);
 * without it, the menu of order types from ConfigService.getOrderTypeConfig (MyOrderMenuFragment),
 * whose affiliate row comes back here with notmenu.
 */
public class MyOrderMainActivity extends BaseActivity {
    public static ArrayList<HashMap> ORDER_TYPES;
    public static String ORDER_TYPE_INTO;

    private Handler handler;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.fragmentcontaineractivity_layout);
        if (savedInstanceState != null) {
            return;
        }
        if (getIntent().getBooleanExtra("notmenu", false)) {
            show(new MyOrderMainFragment());
            return;
        }
        handler = new Handler(new Handler.Callback() {
            @Override
            public boolean handleMessage(Message msg) {
                show(new MyOrderMenuFragment((ArrayList) msg.obj));
                return false;
            }
        });
        ConfigService.getInstance(this).getOrderTypeConfig(new OnLoadLifefulListener<HashMap>(new OnLoadListener<HashMap>() {
            @Override
            public void success(HashMap result) {
                handler.sendMessage(handler.obtainMessage(0, result.get("data")));
            }

            @Override
            public void fail(HashMap result) {
            }
        }, this));
    }

    private void show(Fragment fragment) {
        getSupportFragmentManager().beginTransaction().add(R.id.fragment_container, fragment).commitNow();
    }
}
