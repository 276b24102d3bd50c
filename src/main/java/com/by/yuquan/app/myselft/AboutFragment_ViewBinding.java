/*
 * Connects AboutFragment to its inflated layout: the constructor finds three views by id and
 * stores them in the fragment's fields, and attaches debouncing click listeners to four more that
 * call the fragment's @OnClick methods. Each clicked view is kept in a field so unbind can detach
 * its listener and release it together with the fragment.
 */
package com.by.yuquan.app.myselft;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.by.yuquan.app.R;

public class AboutFragment_ViewBinding implements Unbinder {
  /**
   * Set to null in unbind; a null here marks the bindings as released.
   */
  private AboutFragment target;

  /**
   * Holds the jiaoyixieyi view until unbind removes its listener; the three fields below do the
   * same for userxieyi, yinsizhengce and updateApp.
   */
  private View view2131297326;

  private View view2131299169;

  private View view2131299283;

  private View view2131299127;

  @UiThread
  public AboutFragment_ViewBinding(final AboutFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is absent from the layout or the view has another
    // type, so a layout mismatch fails at bind time rather than later.
    target.version = Utils.findRequiredViewAsType(source, R.id.version, "field 'version'", TextView.class);
    target.rl_version = Utils.findRequiredViewAsType(source, R.id.rl_version, "field 'rl_version'", RelativeLayout.class);
    target.isupdate_app_txt = Utils.findRequiredViewAsType(source, R.id.isupdate_app_txt, "field 'isupdate_app_txt'", TextView.class);
    view = Utils.findRequiredView(source, R.id.jiaoyixieyi, "method 'jiaoyixieyi'");
    view2131297326 = view;
    // DebouncingOnClickListener drops rapid repeat clicks, on top of the isFastClick check inside
    // each fragment method.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.jiaoyixieyi();
      }
    });
    view = Utils.findRequiredView(source, R.id.userxieyi, "method 'userxieyi'");
    view2131299169 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.userxieyi();
      }
    });
    view = Utils.findRequiredView(source, R.id.yinsizhengce, "method 'yinsizhengce'");
    view2131299283 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.yinsizhengce();
      }
    });
    view = Utils.findRequiredView(source, R.id.updateApp, "method 'updateApp'");
    view2131299127 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.updateApp();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    AboutFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes any second unbind hit the exception above instead of clearing
    // the fields twice.
    this.target = null;

    target.version = null;
    target.rl_version = null;
    target.isupdate_app_txt = null;

    // Removing each listener ends the inner classes' hold on the fragment through the captured
    // target.
    view2131297326.setOnClickListener(null);
    view2131297326 = null;
    view2131299169.setOnClickListener(null);
    view2131299169 = null;
    view2131299283.setOnClickListener(null);
    view2131299283 = null;
    view2131299127.setOnClickListener(null);
    view2131299127 = null;
  }
}
