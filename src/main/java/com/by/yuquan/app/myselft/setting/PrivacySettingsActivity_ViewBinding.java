/*
 * Binds PrivacySettingsActivity's two SwitchButtons for ButterKnife. Each switch is found by id,
 * cast and stored in the activity's field, then given a debounced click listener that passes it to
 * onViewClicked. unbind runs once: it clears both fields and removes both listeners.
 */
package com.by.yuquan.app.myselft.setting;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.by.yuquan.app.R;
import com.kyleduo.switchbutton.SwitchButton;

public class PrivacySettingsActivity_ViewBinding implements Unbinder {
    private PrivacySettingsActivity target;

    private View grxxycView;
    private View ddycView;

    @UiThread
    public PrivacySettingsActivity_ViewBinding(PrivacySettingsActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public PrivacySettingsActivity_ViewBinding(final PrivacySettingsActivity target, View source) {
        this.target = target;

        // A single lookup fills the field and takes the listener; a missing id or a view that is
        // not a SwitchButton throws an IllegalStateException at bind time.
        target.sbIosGrxxyc = Utils.castView(Utils.findRequiredView(source, R.id.sb_ios_grxxyc, "field 'sbIosGrxxyc' and method 'onViewClicked'"), R.id.sb_ios_grxxyc, "field 'sbIosGrxxyc'", SwitchButton.class);
        // Kept on the binding so unbind can still detach the listener after the activity's field
        // has been nulled.
        grxxycView = target.sbIosGrxxyc;
        grxxycView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.sbIosDdyc = Utils.castView(Utils.findRequiredView(source, R.id.sb_ios_ddyc, "field 'sbIosDdyc' and method 'onViewClicked'"), R.id.sb_ios_ddyc, "field 'sbIosDdyc'", SwitchButton.class);
        ddycView = target.sbIosDdyc;
        ddycView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        PrivacySettingsActivity target = this.target;
        // A second unbind throws here; the null target is the marker that the bindings were
        // cleared.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.sbIosGrxxyc = null;
        target.sbIosDdyc = null;

        grxxycView.setOnClickListener(null);
        grxxycView = null;
        ddycView.setOnClickListener(null);
        ddycView = null;
    }
}
