/*
 * Binds the account-security screen's views to MyAccountnumberSafeActivity. The constructor finds
 * four status text views and stores them in the activity's fields. It then gives each of six rows
 * a click listener that passes the clicked view to target.onViewClicked, so that method must tell
 * the rows apart by view id. unbind undoes this once: it clears the activity's fields and detaches
 * every listener, so the views no longer hold the activity.
 */
package com.by.yuquan.app.myselft.setting;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.by.yuquan.app.R;

public class MyAccountnumberSafeActivity_ViewBinding implements Unbinder {
    /**
     * Non-null only while bound; unbind sets it to null, and that null is how a second unbind is
     * detected.
     */
    private MyAccountnumberSafeActivity target;

    /**
     * The row views are kept on the binding, not on the activity, because unbind needs them later
     * to detach their listeners.
     */
    private View rlWxView;
    private View rlZfbView;
    private View rlMobileView;
    private View rlTbAuthView;
    private View rlPayPwdView;
    private View rlAccountCancellationView;

    @UiThread
    public MyAccountnumberSafeActivity_ViewBinding(MyAccountnumberSafeActivity target) {
        // Searches under the window's decor view, so the activity must have called setContentView
        // before binding or every required lookup fails.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public MyAccountnumberSafeActivity_ViewBinding(final MyAccountnumberSafeActivity target, View source) {
        this.target = target;

        // findRequiredViewAsType throws an IllegalStateException naming the field if the id is
        // missing from the layout or the view is not a TextView, so a broken layout fails at bind
        // time instead of at first use.
        target.tvWx = Utils.findRequiredViewAsType(source, R.id.tv_wx, "field 'tvWx'", TextView.class);
        target.tvZfb = Utils.findRequiredViewAsType(source, R.id.tv_zfb, "field 'tvZfb'", TextView.class);
        target.tvMobile = Utils.findRequiredViewAsType(source, R.id.tv_mobile, "field 'tvMobile'", TextView.class);
        target.tvTbAuth = Utils.findRequiredViewAsType(source, R.id.tv_tb_auth, "field 'tvTbAuth'", TextView.class);
        rlWxView = Utils.findRequiredView(source, R.id.rl_wx, "method 'onViewClicked'");
        // DebouncingOnClickListener ignores a click that arrives before its re-enable post has run
        // on the main thread, so a fast double tap reaches onViewClicked once.
        rlWxView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        rlZfbView = Utils.findRequiredView(source, R.id.rl_zfb, "method 'onViewClicked'");
        rlZfbView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        rlMobileView = Utils.findRequiredView(source, R.id.rl_mobile, "method 'onViewClicked'");
        rlMobileView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        rlTbAuthView = Utils.findRequiredView(source, R.id.rl_tb_auth, "method 'onViewClicked'");
        rlTbAuthView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        rlPayPwdView = Utils.findRequiredView(source, R.id.rl_pay_pwd, "method 'onViewClicked'");
        rlPayPwdView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        rlAccountCancellationView = Utils.findRequiredView(source, R.id.rl_account_cancellation, "method 'onViewClicked'");
        rlAccountCancellationView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        MyAccountnumberSafeActivity target = this.target;
        // A repeated unbind stops here instead of calling into views that were already released.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvWx = null;
        target.tvZfb = null;
        target.tvMobile = null;
        target.tvTbAuth = null;

        // Each anonymous listener holds the activity, so detaching it is what lets the activity be
        // collected while the view lives on.
        rlWxView.setOnClickListener(null);
        rlWxView = null;
        rlZfbView.setOnClickListener(null);
        rlZfbView = null;
        rlMobileView.setOnClickListener(null);
        rlMobileView = null;
        rlTbAuthView.setOnClickListener(null);
        rlTbAuthView = null;
        rlPayPwdView.setOnClickListener(null);
        rlPayPwdView = null;
        rlAccountCancellationView.setOnClickListener(null);
        rlAccountCancellationView = null;
    }
}
