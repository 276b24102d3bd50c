package com.by.yuquan.app.myselft.fans.v3;

import android.os.Bundle;
import android.support.annotation.Nullable;

import com.by.yuquan.app.R;
import com.by.yuquan.app.base.BaseActivity;

/**
 * Hosts the v3 fans list in this activity's own FragmentManager (its sort bar is a layout
 * fragment found there); the fragment reads the extras type, hidetilebar and name.
 */
public class MyFanListActivity_v3 extends BaseActivity {

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.fragmentcontaineractivity_layout);
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction().add(R.id.fragment_container, new MyFansListFragment_v3()).commitNow();
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
        // The page brings its own title bar (its view exists once the page has started): its back
        // button closes this screen.
        findViewById(R.id.titleBar_back).setOnClickListener(v -> finish());
    }
}
