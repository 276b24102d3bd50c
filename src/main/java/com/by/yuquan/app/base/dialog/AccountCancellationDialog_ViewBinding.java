/*
 * Wires the AccountCancellationDialog fields and click handlers to views found in its window, and
 * undoes that wiring. Each required lookup fails if its id is missing from the layout. All three
 * clickable views route to the single onViewClicked, which switches on the view id. The view7f…
 * fields keep the clickable views so that unbind can detach their listeners.
 */
package com.by.yuquan.app.base.dialog;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.by.yuquan.app.R;

public class AccountCancellationDialog_ViewBinding implements Unbinder {
  private AccountCancellationDialog target;

  private View view7f0901bb;

  private View view7f0902ca;

  private View view7f090079;

  @UiThread
  public AccountCancellationDialog_ViewBinding(AccountCancellationDialog target) {
    // With no source given, views are looked up from the dialog's window decor view, so the
    // content must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AccountCancellationDialog_ViewBinding(final AccountCancellationDialog target, View source) {
    this.target = target;

    View view;
    target.tvAccount = Utils.findRequiredViewAsType(source, R.id.tv_account, "field 'tvAccount'", TextView.class);
    target.etVerification = Utils.findRequiredViewAsType(source, R.id.et_verification, "field 'etVerification'", EditText.class);
    // One lookup serves both the field and the click handler for tv_get_verification, which is why
    // the view is cast after the plain find.
    view = Utils.findRequiredView(source, R.id.tv_get_verification, "field 'tvGetVerification' and method 'onViewClicked'");
    target.tvGetVerification = Utils.castView(view, R.id.tv_get_verification, "field 'tvGetVerification'", TextView.class);
    view7f0902ca = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_close, "method 'onViewClicked'");
    view7f090079 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_go, "method 'onViewClicked'");
    view7f0901bb = view;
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
    AccountCancellationDialog target = this.target;
    // target is cleared first, so a second unbind throws instead of clearing everything twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvAccount = null;
    target.etVerification = null;
    target.tvGetVerification = null;

    // Detaching the listeners releases the anonymous classes that hold the dialog as target.
    view7f0902ca.setOnClickListener(null);
    view7f0902ca = null;
    view7f090079.setOnClickListener(null);
    view7f090079 = null;
    view7f0901bb.setOnClickListener(null);
    view7f0901bb = null;
  }
}
