/*
 * Attaches a MyFanDetailActivity_v3 to its views. The constructor finds six views by id, casts
 * them and stores them on the activity. It also sets a debouncing click listener on four views,
 * all calling onViewClicked, which tells them apart by view id. unbind nulls those fields and
 * removes the four listeners, and throws if called a second time.
 */
package com.by.yuquan.app.myselft.fans.v3;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.by.yuquan.app.R;
import com.by.yuquan.app.base.RoundImageView;

public class MyFanDetailActivity_v3_ViewBinding implements Unbinder {
    /**
     * Cleared by unbind; a null here marks the binding as already released.
     */
    private MyFanDetailActivity_v3 target;

    /**
     * These four fields keep the clickable views so unbind can detach their listeners. None of
     * them is a field of the activity.
     */
    private View view2131297202;
    private View view2131298782;
    private View view2131298783;
    private View view2131298784;

    @UiThread
    public MyFanDetailActivity_v3_ViewBinding(MyFanDetailActivity_v3 target) {
        // Uses the window's decor view as the search root, so every id in the activity's content
        // is reachable. setContentView must already have run.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public MyFanDetailActivity_v3_ViewBinding(final MyFanDetailActivity_v3 target, View source) {
        this.target = target;

        View view;
        // Each lookup throws IllegalStateException naming the quoted field if the id is absent or
        // the view is not of the requested type.
        target.tvUserName = Utils.findRequiredViewAsType(source, R.id.tv_userName, "field 'tvUserName'", TextView.class);
        target.tvInviteIdValue = Utils.findRequiredViewAsType(source, R.id.tv_inviteIdValue, "field 'tvInviteIdValue'", TextView.class);
        target.tvWxNumValue = Utils.findRequiredViewAsType(source, R.id.tv_wxNumValue, "field 'tvWxNumValue'", TextView.class);
        target.tvPhoneNumValue = Utils.findRequiredViewAsType(source, R.id.tv_phoneNumValue, "field 'tvPhoneNumValue'", TextView.class);
        target.tvRegisterTime = Utils.findRequiredViewAsType(source, R.id.tv_registerTime, "field 'tvRegisterTime'", TextView.class);
        target.rivImg = Utils.findRequiredViewAsType(source, R.id.riv_img, "field 'rivImg'", RoundImageView.class);
        // The copy buttons and the close icon are click-only. No activity field receives them, so
        // only the listener fields here reference them.
        view = Utils.findRequiredView(source, R.id.tv_copyInviteId, "method 'onViewClicked'");
        view2131298782 = view;
        // Debouncing drops a second tap that arrives before the first has been handled, so a
        // double tap copies or finishes once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_copyWxNum, "method 'onViewClicked'");
        view2131298784 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_copyPhoneNum, "method 'onViewClicked'");
        view2131298783 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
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
        MyFanDetailActivity_v3 target = this.target;
        // A repeated unbind fails here with an exception rather than nulling an already released
        // activity.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvUserName = null;
        target.tvInviteIdValue = null;
        target.tvWxNumValue = null;
        target.tvPhoneNumValue = null;
        target.tvRegisterTime = null;
        target.rivImg = null;

        // Removing listeners matters because each one captures target and would keep the activity
        // reachable through the old views.
        view2131298782.setOnClickListener(null);
        view2131298782 = null;
        view2131298784.setOnClickListener(null);
        view2131298784 = null;
        view2131298783.setOnClickListener(null);
        view2131298783 = null;
        view2131297202.setOnClickListener(null);
        view2131297202 = null;
    }
}
