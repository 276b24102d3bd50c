/*
 * Connects MyLoginSelectFragment's annotated fields to the views in its layout and sends taps on
 * eight views to onViewClicked. The constructor looks up each view by id and fails if a required
 * one is missing or of the wrong type. It stores the view in the fragment and keeps a private
 * reference to every clickable one. unbind() reverses this: it nulls the fragment's fields,
 * removes each click listener and drops the references. It can run only once.
 */
package com.by.yuquan.app.login;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.by.yuquan.app.R;

/**
 * Returned by ButterKnife.bind as the fragment's Unbinder.
 */
public class MyLoginSelectFragment_ViewBinding implements Unbinder {
    /**
     * Set in the constructor and nulled by unbind, which uses the null to detect a second call.
     */
    private MyLoginSelectFragment target;

    /**
     * Each clickable view is kept so unbind can remove its listener; the eight fields are set in
     * the constructor and nulled by unbind.
     */
    private View view2131298092;
    private View view2131298121;
    private View view2131296540;
    private View view2131298900;
    private View view2131299100;
    private View view2131299104;
    private View view2131297468;
    private View view2131297202;

    @UiThread
    public MyLoginSelectFragment_ViewBinding(final MyLoginSelectFragment target, View source) {
        this.target = target;

        View view;
        // Throws an exception naming the field in its message when the id is absent or the view
        // has another type.
        target.ivBg = Utils.findRequiredViewAsType(source, R.id.iv_bg, "field 'ivBg'", ImageView.class);
        target.ivLogo = Utils.findRequiredViewAsType(source, R.id.iv_logo, "field 'ivLogo'", ImageView.class);
        // Clickable views are found once, cast for the field, then given a listener.
        // DebouncingOnClickListener ignores clicks that arrive before its posted reset runs on the
        // main thread, apart from the fragment's own 1000 ms checks.
        view = Utils.findRequiredView(source, R.id.rl_phone_login, "field 'rlPhoneLogin' and method 'onViewClicked'");
        target.rlPhoneLogin = Utils.castView(view, R.id.rl_phone_login, "field 'rlPhoneLogin'", RelativeLayout.class);
        view2131298092 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.rl_wx_login, "field 'rlWxLogin' and method 'onViewClicked'");
        target.rlWxLogin = Utils.castView(view, R.id.rl_wx_login, "field 'rlWxLogin'", RelativeLayout.class);
        view2131298121 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.cb_login_check, "field 'cbLoginCheck' and method 'onViewClicked'");
        target.cbLoginCheck = Utils.castView(view, R.id.cb_login_check, "field 'cbLoginCheck'", CheckBox.class);
        view2131296540 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_login_check, "field 'tvLoginCheck' and method 'onViewClicked'");
        target.tvLoginCheck = Utils.castView(view, R.id.tv_login_check, "field 'tvLoginCheck'", TextView.class);
        view2131298900 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_yhxy, "field 'tvYhxy' and method 'onViewClicked'");
        target.tvYhxy = Utils.castView(view, R.id.tv_yhxy, "field 'tvYhxy'", TextView.class);
        view2131299100 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_ysxy, "field 'tvYsxy' and method 'onViewClicked'");
        target.tvYsxy = Utils.castView(view, R.id.tv_ysxy, "field 'tvYsxy'", TextView.class);
        view2131299104 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.tvLoginBottomText = Utils.findRequiredViewAsType(source, R.id.tv_login_bottom_text, "field 'tvLoginBottomText'", TextView.class);
        // Bound as a field only; it gets no click listener.
        target.other_login_layout = Utils.findRequiredViewAsType(source, R.id.other_login_layout, "field 'other_login_layout'", LinearLayout.class);
        view = Utils.findRequiredView(source, R.id.ll_login_bottom, "field 'll_login_bottom' and method 'onViewClicked'");
        target.ll_login_bottom = Utils.castView(view, R.id.ll_login_bottom, "field 'll_login_bottom'", LinearLayout.class);
        view2131297468 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // iv_close gets a listener but no field, so unbind has no fragment field to null for it.
        view = Utils.findRequiredView(source, R.id.iv_close, "method 'onViewClicked'");
        view2131297202 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        MyLoginSelectFragment target = this.target;
        // A second call throws rather than running the clean-up twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // After this the fragment's bound fields are null, so fragment code that reads them later
        // gets null.
        target.ivBg = null;
        target.ivLogo = null;
        target.rlPhoneLogin = null;
        target.rlWxLogin = null;
        target.cbLoginCheck = null;
        target.tvLoginCheck = null;
        target.tvYhxy = null;
        target.tvYsxy = null;
        target.tvLoginBottomText = null;
        target.other_login_layout = null;
        target.ll_login_bottom = null;

        // Listeners are removed so these views no longer call into the fragment.
        view2131298092.setOnClickListener(null);
        view2131298092 = null;
        view2131298121.setOnClickListener(null);
        view2131298121 = null;
        view2131296540.setOnClickListener(null);
        view2131296540 = null;
        view2131298900.setOnClickListener(null);
        view2131298900 = null;
        view2131299100.setOnClickListener(null);
        view2131299100 = null;
        view2131299104.setOnClickListener(null);
        view2131299104 = null;
        view2131297468.setOnClickListener(null);
        view2131297468 = null;
        view2131297202.setOnClickListener(null);
        view2131297202 = null;
    }
}
