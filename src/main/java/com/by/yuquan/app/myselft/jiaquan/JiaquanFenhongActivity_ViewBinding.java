/*
 * Connects JiaquanFenhongActivity's annotated fields and its click handler to views in its layout,
 * and undoes that link in unbind. The one-argument constructor searches from the window's decor
 * view. The two-argument constructor fills right_text_layout and right_text, and sends clicks on
 * the layout to target.right_text_layout() through a debouncing listener.
 */
package com.by.yuquan.app.myselft.jiaquan;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.by.yuquan.app.R;

public class JiaquanFenhongActivity_ViewBinding implements Unbinder {
  private JiaquanFenhongActivity target;

  private View rightTextLayoutView;

  @UiThread
  public JiaquanFenhongActivity_ViewBinding(JiaquanFenhongActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public JiaquanFenhongActivity_ViewBinding(final JiaquanFenhongActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.right_text_layout, "field 'right_text_layout' and method 'right_text_layout'");
    target.right_text_layout = Utils.castView(view, R.id.right_text_layout, "field 'right_text_layout'", LinearLayout.class);
    // Kept so that unbind can detach the click listener after the target's own fields have been
    // cleared.
    rightTextLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.right_text_layout();
      }
    });
    target.right_text = Utils.findRequiredViewAsType(source, R.id.right_text, "field 'right_text'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    JiaquanFenhongActivity target = this.target;
    // target is nulled on the first call, so a second unbind throws rather than clearing again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.right_text_layout = null;
    target.right_text = null;

    rightTextLayoutView.setOnClickListener(null);
    rightTextLayoutView = null;
  }
}
