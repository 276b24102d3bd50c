/*
 * Connects the fragment's recycler view field to its layout when constructed and clears the field
 * again on unbind, which may happen only once per binding.
 */
package com.by.yuquan.app.home.shakecoupon;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.by.yuquan.app.R;

/**
 * Binds MyShakeCouponFragment's list; the id is required, so a layout without it fails here.
 */
public class MyShakeCouponFragment_ViewBinding implements Unbinder {
  private MyShakeCouponFragment target;

  @UiThread
  public MyShakeCouponFragment_ViewBinding(MyShakeCouponFragment target, View source) {
    this.target = target;

    target.rvRecyclerView = Utils.findRequiredViewAsType(source, R.id.rv_recyclerview, "field 'rvRecyclerView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MyShakeCouponFragment target = this.target;
    // A second unbind finds the target already nulled and throws, so each binding must be unbound
    // exactly once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the field leaves the fragment holding no reference to the unbound view.
    target.rvRecyclerView = null;
  }
}
