/*
 * Connects FansListFragment to its layout. The constructor looks up each bound view in source by
 * id, casts it and stores it in the fragment's field. It also gives the seven count buttons and
 * the two copy rows click listeners that forward to onTpypeChanged or copeClick. unbind undoes
 * this once: it drops the fragment reference, nulls every bound field and detaches each listener
 * it set, and a second call throws.
 */
package com.by.yuquan.app.myselft.fans.v1;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.by.yuquan.app.R;

public class FansListFragment_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and cleared first in unbind. Null afterwards marks the bindings as
   * already cleared.
   */
  private FansListFragment target;

  /**
   * Each of these nine fields keeps one clickable view so unbind can remove its listener. The two
   * copy rows are kept only here, since they have no field in the fragment.
   */
  private View view2131299363;

  private View view2131299352;

  private View view2131297390;

  private View view2131296860;

  private View view2131296876;

  private View view2131296874;

  private View view2131296875;

  private View view2131297821;

  private View view2131299252;

  @UiThread
  public FansListFragment_ViewBinding(final FansListFragment target, View source) {
    this.target = target;

    // Reused for each view that gets both a field and a listener.
    View view;
    // findRequiredViewAsType throws when the id is missing or the view has another type. The
    // quoted text names the field in that error.
    target.search_edit = Utils.findRequiredViewAsType(source, R.id.search_edit, "field 'search_edit'", EditText.class);
    target.edit_content_del = Utils.findRequiredViewAsType(source, R.id.edit_content_del, "field 'edit_content_del'", LinearLayout.class);
    target.search_quxiao_btn = Utils.findRequiredViewAsType(source, R.id.search_quxiao_btn, "field 'search_quxiao_btn'", LinearLayout.class);
    target.titleBar_back = Utils.findRequiredViewAsType(source, R.id.titleBar_back, "field 'titleBar_back'", LinearLayout.class);
    target.search_submit_text = Utils.findRequiredViewAsType(source, R.id.search_submit_text, "field 'search_submit_text'", TextView.class);
    // Views with a click handler are found untyped first. The same reference then serves the cast
    // field, the saved listener view and setOnClickListener.
    view = Utils.findRequiredView(source, R.id.fans_jinri, "field 'fans_jinri' and method 'onTpypeChanged'");
    target.fans_jinri = Utils.castView(view, R.id.fans_jinri, "field 'fans_jinri'", RadioButton.class);
    view2131296860 = view;
    // DebouncingOnClickListener drops a click that arrives before it has re-enabled itself after
    // the previous one. onTpypeChanged then applies ClickUtils.isFastClick as a second filter.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onTpypeChanged(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.fans_zuitian, "field 'fans_zuitian' and method 'onTpypeChanged'");
    target.fans_zuitian = Utils.castView(view, R.id.fans_zuitian, "field 'fans_zuitian'", RadioButton.class);
    view2131296876 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onTpypeChanged(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.fans_zhidai, "field 'fans_zhidai' and method 'onTpypeChanged'");
    target.fans_zhidai = Utils.castView(view, R.id.fans_zhidai, "field 'fans_zhidai'", RadioButton.class);
    view2131296874 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onTpypeChanged(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.fans_zhidai_xiaji, "field 'fans_zhidai_xiaji' and method 'onTpypeChanged'");
    target.fans_zhidai_xiaji = Utils.castView(view, R.id.fans_zhidai_xiaji, "field 'fans_zhidai_xiaji'", RadioButton.class);
    view2131296875 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onTpypeChanged(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.zongrenshu, "field 'zongrenshu' and method 'onTpypeChanged'");
    target.zongrenshu = Utils.castView(view, R.id.zongrenshu, "field 'zongrenshu'", RadioButton.class);
    view2131299363 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onTpypeChanged(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.zhijiedaili, "field 'zhijiedaili' and method 'onTpypeChanged'");
    target.zhijiedaili = Utils.castView(view, R.id.zhijiedaili, "field 'zhijiedaili'", RadioButton.class);
    view2131299352 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onTpypeChanged(p0);
      }
    });
    // Wiring order has no effect here. Each listener passes its own view, and onTpypeChanged
    // switches on that view's id.
    view = Utils.findRequiredView(source, R.id.liebianrenshu, "field 'liebianrenshu' and method 'onTpypeChanged'");
    target.liebianrenshu = Utils.castView(view, R.id.liebianrenshu, "field 'liebianrenshu'", RadioButton.class);
    view2131297390 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onTpypeChanged(p0);
      }
    });
    // These views take no clicks, so only the field is set.
    target.user_logo = Utils.findRequiredViewAsType(source, R.id.user_logo, "field 'user_logo'", ImageView.class);
    target.user_yqm = Utils.findRequiredViewAsType(source, R.id.user_yqm, "field 'user_yqm'", TextView.class);
    target.tjy_lv = Utils.findRequiredViewAsType(source, R.id.tjy_lv, "field 'tjy_lv'", TextView.class);
    target.rl_tjr = Utils.findRequiredViewAsType(source, R.id.rl_tjr, "field 'rl_tjr'", RelativeLayout.class);
    target.tjr_weixin = Utils.findRequiredViewAsType(source, R.id.tjr_weixin, "field 'tjr_weixin'", TextView.class);
    target.tjr_phone = Utils.findRequiredViewAsType(source, R.id.tjr_phone, "field 'tjr_phone'", TextView.class);
    target.nomessage_layout = Utils.findRequiredViewAsType(source, R.id.nomessage_layout, "field 'nomessage_layout'", LinearLayout.class);
    target.nomessage_txt = Utils.findRequiredViewAsType(source, R.id.nomessage_txt, "field 'nomessage_txt'", TextView.class);
    target.nomessage_logo = Utils.findRequiredViewAsType(source, R.id.nomessage_logo, "field 'nomessage_logo'", ImageView.class);
    target.fans_list = Utils.findRequiredViewAsType(source, R.id.fans_list, "field 'fans_list'", RecyclerView.class);
    // The copy rows are bound for their click only. Both go to copeClick, which tells them apart
    // by id.
    view = Utils.findRequiredView(source, R.id.phoneNum_layout, "method 'copeClick'");
    view2131297821 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.copeClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.weixin_layout, "method 'copeClick'");
    view2131299252 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.copeClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    FansListFragment target = this.target;
    // Clearing target first makes a repeated unbind fail at once instead of nulling the fields
    // twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields stops the fragment from holding views of a layout it no longer uses.
    target.search_edit = null;
    target.edit_content_del = null;
    target.search_quxiao_btn = null;
    target.titleBar_back = null;
    target.search_submit_text = null;
    target.fans_jinri = null;
    target.fans_zuitian = null;
    target.fans_zhidai = null;
    target.fans_zhidai_xiaji = null;
    target.zongrenshu = null;
    target.zhijiedaili = null;
    target.liebianrenshu = null;
    target.user_logo = null;
    target.user_yqm = null;
    target.tjy_lv = null;
    target.rl_tjr = null;
    target.tjr_weixin = null;
    target.tjr_phone = null;
    target.nomessage_layout = null;
    target.nomessage_txt = null;
    target.nomessage_logo = null;
    target.fans_list = null;

    // Removing the listeners means these views no longer hold the anonymous listeners that point
    // back at the fragment.
    view2131296860.setOnClickListener(null);
    view2131296860 = null;
    view2131296876.setOnClickListener(null);
    view2131296876 = null;
    view2131296874.setOnClickListener(null);
    view2131296874 = null;
    view2131296875.setOnClickListener(null);
    view2131296875 = null;
    view2131299363.setOnClickListener(null);
    view2131299363 = null;
    view2131299352.setOnClickListener(null);
    view2131299352 = null;
    view2131297390.setOnClickListener(null);
    view2131297390 = null;
    view2131297821.setOnClickListener(null);
    view2131297821 = null;
    view2131299252.setOnClickListener(null);
    view2131299252 = null;
  }
}
