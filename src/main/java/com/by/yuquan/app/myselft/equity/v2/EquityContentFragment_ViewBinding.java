/*
 * Binds EquityContentFragment's five view fields by id under the given root, and routes taps on
 * look_more_equity_layout to onViewClickLister through a debouncing listener. Each lookup throws
 * if its id is missing or has the wrong type. unbind nulls the fields, detaches that one listener,
 * and throws if called again.
 */
package com.by.yuquan.app.myselft.equity.v2;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.by.yuquan.app.R;
import com.by.yuquan.app.base.NoSrollGridView;

public class EquityContentFragment_ViewBinding implements Unbinder {
  private EquityContentFragment target;

  /**
   * The only clickable view, kept so unbind can remove its listener.
   */
  private View view7f0805c0;

  @UiThread
  public EquityContentFragment_ViewBinding(final EquityContentFragment target, View source) {
    this.target = target;

    View view;
    target.equitycontent_title = Utils.findRequiredViewAsType(source, R.id.equitycontent_title, "field 'equitycontent_title'", TextView.class);
    target.equitycontent_gridview = Utils.findRequiredViewAsType(source, R.id.equitycontent_gridview, "field 'equitycontent_gridview'", NoSrollGridView.class);
    target.equitycontent_root_layout = Utils.findRequiredViewAsType(source, R.id.equitycontent_root_layout, "field 'equitycontent_root_layout'", LinearLayout.class);
    target.line_layout = Utils.findRequiredViewAsType(source, R.id.line_layout, "field 'line_layout'", LinearLayout.class);
    // Fetched untyped so the same instance becomes both the field and the click source.
    view = Utils.findRequiredView(source, R.id.look_more_equity_layout, "field 'look_more_equity_layout' and method 'onViewClickLister'");
    target.look_more_equity_layout = Utils.castView(view, R.id.look_more_equity_layout, "field 'look_more_equity_layout'", LinearLayout.class);
    view7f0805c0 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The clicked view is passed on, and the fragment switches on its id.
        target.onViewClickLister(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    EquityContentFragment target = this.target;
    // The first call nulls target, so a second call fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.equitycontent_title = null;
    target.equitycontent_gridview = null;
    target.equitycontent_root_layout = null;
    target.line_layout = null;
    target.look_more_equity_layout = null;

    // Removing the listener releases its captured reference to the fragment.
    view7f0805c0.setOnClickListener(null);
    view7f0805c0 = null;
  }
}
