/*
 * Hides any action bar so screens use their own title bar, and makes the title bar's back button
 * finish the screen once a content view is set. isAlive reports false once the screen is finishing
 * or destroyed, so late callbacks can skip a screen that is gone. onDestroy unbinds the views that
 * a subclass bound and stored in unbinder.
 */
package com.by.yuquan.app.base;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.TextView;

import com.by.yuquan.app.R;
import com.by.yuquan.base.liftful.Lifeful;

import butterknife.Unbinder;

/**
 * Base of the app's screens: the common title bar (titlebar_layout: back, title, right link),
 * ButterKnife's unbinder, and the alive state that OnLoadLifefulListener asks for.
 */
public class BaseActivity extends AppCompatActivity implements View.OnClickListener, Lifeful {
    protected Unbinder unbinder;
    private boolean destroyed;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getSupportActionBar() != null) {
            getSupportActionBar().hide();
        }
    }

    /**
     * Runs after each setContentView, so the back button is found whichever layout the subclass
     * sets; layouts without one are left alone.
     */
    @Override
    public void onContentChanged() {
        super.onContentChanged();
        View back = findViewById(R.id.titleBar_back);
        if (back != null) {
            back.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    finish();
                }
            });
        }
    }

    public void setTitleName(String title) {
        TextView titleView = findViewById(R.id.titleBar_title);
        if (titleView != null) {
            titleView.setText(title);
        }
    }

    @Override
    public void onClick(View v) {
    }

    @Override
    public boolean isAlive() {
        return !destroyed && !isFinishing();
    }

    @Override
    protected void onDestroy() {
        // Set before super.onDestroy so that isAlive is already false for the rest of the
        // teardown.
        destroyed = true;
        if (unbinder != null) {
            unbinder.unbind();
            // Cleared so that the views are never unbound a second time.
            unbinder = null;
        }
        super.onDestroy();
    }
}
