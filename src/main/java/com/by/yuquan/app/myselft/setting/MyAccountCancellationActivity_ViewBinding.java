/*
 * Connects MyAccountCancellationActivity to its views: it finds tv_content for the activity and
 * routes clicks on btn_yes and btn_no to onViewClicked through debouncing listeners. unbind
 * reverses this and may run only once.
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

public class MyAccountCancellationActivity_ViewBinding implements Unbinder {
  private MyAccountCancellationActivity target;

  private View view2131296507;

  private View view2131296499;

  @UiThread
  public MyAccountCancellationActivity_ViewBinding(MyAccountCancellationActivity target) {
    // The window's decor view is the root in which the required views are looked up.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MyAccountCancellationActivity_ViewBinding(final MyAccountCancellationActivity target,
      View source) {
    this.target = target;

    View view;
    // A required lookup throws when the id is absent from source, naming the member in the quoted
    // text.
    target.tvContent = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'tvContent'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btn_yes, "method 'onViewClicked'");
    view2131296507 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_no, "method 'onViewClicked'");
    view2131296499 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    MyAccountCancellationActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes a second unbind fail at the check above instead of touching
    // released views.
    this.target = null;

    target.tvContent = null;

    // Removing the listeners drops the views' references back to the activity.
    view2131296507.setOnClickListener(null);
    view2131296507 = null;
    view2131296499.setOnClickListener(null);
    view2131296499 = null;
  }
}
