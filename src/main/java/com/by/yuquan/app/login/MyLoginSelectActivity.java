/*
 * Shows the log-in layout and places the log-in fragment in its container.
 */
package com.by.yuquan.app.login;

import android.os.Bundle;
import android.support.annotation.Nullable;

import com.by.yuquan.app.R;
import com.by.yuquan.app.base.BaseActivity;

/**
 * The log-in screen: hosts the log-in page.
 */
public class MyLoginSelectActivity extends BaseActivity {

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.myloginselectactivity_layout);
        // This runs only on a fresh start. After recreation the fragment manager restores the
        // earlier fragment, and adding another would stack a second copy.
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction().add(R.id.login_container, new MyLoginSelectFragment()).commit();
        }
    }
}
