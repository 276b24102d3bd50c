/*
 * Wires the activity's views by hand in place of reflection. The constructors look up the mobile
 * text, the code input and the send view by id, store them in the activity's fields and attach a
 * ButterKnife debouncing click listener that calls onViewClicked. The unbind method clears all of
 * this.
 */
package com.by.yuquan.app.myselft.transactionpassword;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.by.yuquan.app.R;

public class MySmsTransactionPasswordActivity_ViewBinding implements Unbinder {
  private MySmsTransactionPasswordActivity target;

  /**
   * Holds the send view so unbind can remove its click listener after the activity's field has
   * been cleared.
   */
  private View view2131298978;

  @UiThread
  public MySmsTransactionPasswordActivity_ViewBinding(MySmsTransactionPasswordActivity target) {
    // With only the activity given, the window's decor view is the root searched for every id.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MySmsTransactionPasswordActivity_ViewBinding(final MySmsTransactionPasswordActivity target,
      View source) {
    this.target = target;

    View view;
    target.tvMobile = Utils.findRequiredViewAsType(source, R.id.tv_mobile, "field 'tvMobile'", TextView.class);
    target.etYzm = Utils.findRequiredViewAsType(source, R.id.et_yzm, "field 'etYzm'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tv_sms, "field 'tvSms' and method 'onViewClicked'");
    target.tvSms = Utils.castView(view, R.id.tv_sms, "field 'tvSms'", TextView.class);
    view2131298978 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    MySmsTransactionPasswordActivity target = this.target;
    // A second call to unbind throws, because target is set to null on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvMobile = null;
    target.etYzm = null;
    target.tvSms = null;

    view2131298978.setOnClickListener(null);
    view2131298978 = null;
  }
}
