/*
 * Binds ExchangeMainActivity's view fields and wires two click targets: right_text_layout goes to
 * onExchanggeRecordClick and sm_layout goes to smClick, each through a debouncing listener. The
 * one-argument constructor uses the window's decor view as the root, and the two-argument one does
 * the lookups. unbind nulls the fields, detaches both listeners, and fails if called twice.
 */
package com.by.yuquan.app.myselft.exchange;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.by.yuquan.app.R;

public class ExchangeMainActivity_ViewBinding implements Unbinder {
  private ExchangeMainActivity target;

  private View view7f080202;

  private View view7f080484;

  /**
   * The decor view is the window's top view, so ids anywhere in the activity's window can be
   * found.
   */
  @UiThread
  public ExchangeMainActivity_ViewBinding(ExchangeMainActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ExchangeMainActivity_ViewBinding(final ExchangeMainActivity target, View source) {
    this.target = target;

    View view;
    target.right_text = Utils.findRequiredViewAsType(source, R.id.right_text, "field 'right_text'", TextView.class);
    // Both a typed field and a click handler, so it is fetched untyped first.
    view = Utils.findRequiredView(source, R.id.right_text_layout, "field 'right_text_layout' and method 'onExchanggeRecordClick'");
    target.right_text_layout = Utils.castView(view, R.id.right_text_layout, "field 'right_text_layout'", LinearLayout.class);
    view7f080202 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The handler takes no argument, so the clicked view is not passed on.
        target.onExchanggeRecordClick();
      }
    });
    target.kami_edit = Utils.findRequiredViewAsType(source, R.id.kami_edit, "field 'kami_edit'", EditText.class);
    target.balance_txt = Utils.findRequiredViewAsType(source, R.id.balance_txt, "field 'balance_txt'", TextView.class);
    // sm_layout gets a listener but no field, so only this object holds it.
    view = Utils.findRequiredView(source, R.id.sm_layout, "method 'smClick'");
    view7f080484 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.smClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ExchangeMainActivity target = this.target;
    // The first unbind cleared target, so a repeated call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.right_text = null;
    target.right_text_layout = null;
    target.kami_edit = null;
    target.balance_txt = null;

    // Clearing both listeners drops their captured reference to the activity.
    view7f080202.setOnClickListener(null);
    view7f080202 = null;
    view7f080484.setOnClickListener(null);
    view7f080484 = null;
  }
}
