/*
 * Binds an EquityCenterFragment's view fields to views found by id under a given root, and routes
 * two clickable views to fragment callbacks. The constructor looks up every view and assigns it
 * straight into the fragment's fields, so those fields are usable only once construction has
 * finished. The two clickable views are also kept here so that unbind can detach their listeners.
 * unbind may run only once: it nulls every field it set and clears both listeners.
 */
package com.by.yuquan.app.myselft.equity.v2;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CoordinatorLayout;
import android.support.design.widget.FloatingActionButton;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.by.yuquan.app.R;
import com.by.yuquan.app.base.RoundImageView;
import com.by.yuquan.app.base.tablayout.SlidingTabLayout;
import com.by.yuquan.base.view.SwipeRefreshLayoutHorizontal;

public class EquityCenterFragment_ViewBinding implements Unbinder {
  /**
   * Held only until unbind; null marks the bindings as already cleared.
   */
  private EquityCenterFragment target;

  /**
   * The level_btn_layout view, kept so unbind can remove its listener without looking it up again.
   */
  private View view7f08028b;

  /**
   * The gotoTop_btn view, kept for the same reason.
   */
  private View view7f08046b;

  @UiThread
  public EquityCenterFragment_ViewBinding(final EquityCenterFragment target, View source) {
    this.target = target;

    // Scratch variable, reused for each view that needs both a typed field and a click listener.
    View view;
    // Each lookup throws if the id is missing under source or the view is not of the given class;
    // the string names the field in that error.
    target.swiperefreshlayout = Utils.findRequiredViewAsType(source, R.id.swiperefreshlayout, "field 'swiperefreshlayout'", SwipeRefreshLayoutHorizontal.class);
    // The field name and the id differ here, so the appbarlayout field is filled from
    // titleBarLayout.
    target.appbarlayout = Utils.findRequiredViewAsType(source, R.id.titleBarLayout, "field 'appbarlayout'", AppBarLayout.class);
    target.user_logo = Utils.findRequiredViewAsType(source, R.id.user_logo, "field 'user_logo'", RoundImageView.class);
    target.userName = Utils.findRequiredViewAsType(source, R.id.userName, "field 'userName'", TextView.class);
    target.iv_leve_img = Utils.findRequiredViewAsType(source, R.id.iv_leve_img, "field 'iv_leve_img'", ImageView.class);
    target.tv_level = Utils.findRequiredViewAsType(source, R.id.tv_level, "field 'tv_level'", TextView.class);
    target.uplevel_des = Utils.findRequiredViewAsType(source, R.id.uplevel_des, "field 'uplevel_des'", TextView.class);
    target.level_btn = Utils.findRequiredViewAsType(source, R.id.level_btn, "field 'level_btn'", TextView.class);
    // Looked up untyped first, so one instance can be cast into the field and also given the
    // listener.
    view = Utils.findRequiredView(source, R.id.level_btn_layout, "field 'level_btn_layout' and method 'onViewClick'");
    target.level_btn_layout = Utils.castView(view, R.id.level_btn_layout, "field 'level_btn_layout'", LinearLayout.class);
    view7f08028b = view;
    // The anonymous listener captures the final target, which is why unbind must clear it later.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    target.smartTabLayoutRecyclerView = Utils.findRequiredViewAsType(source, R.id.equity_goodlist_tablayout, "field 'smartTabLayoutRecyclerView'", SlidingTabLayout.class);
    target.goodlist_title_layout = Utils.findRequiredViewAsType(source, R.id.goodlist_title_layout, "field 'goodlist_title_layout'", LinearLayout.class);
    target.growup_layout = Utils.findRequiredViewAsType(source, R.id.growup_layout, "field 'growup_layout'", LinearLayout.class);
    target.user_growup_progressbar = Utils.findRequiredViewAsType(source, R.id.user_growup_progressbar, "field 'user_growup_progressbar'", ProgressBar.class);
    target.user_growup_value = Utils.findRequiredViewAsType(source, R.id.user_growup_value, "field 'user_growup_value'", TextView.class);
    // gotoTop_btn fills the field named floatingactionbutton; the message string follows the field
    // name, not the id.
    view = Utils.findRequiredView(source, R.id.gotoTop_btn, "field 'floatingactionbutton' and method 'gotoViewTop'");
    target.floatingactionbutton = Utils.castView(view, R.id.gotoTop_btn, "field 'floatingactionbutton'", FloatingActionButton.class);
    view7f08046b = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.gotoViewTop(p0);
      }
    });
    target.equitycentertop_layout = Utils.findRequiredViewAsType(source, R.id.equitycentertop_layout, "field 'equitycentertop_layout'", RelativeLayout.class);
    target.coordinatorLayout = Utils.findRequiredViewAsType(source, R.id.equity_coordinatorlayout, "field 'coordinatorLayout'", CoordinatorLayout.class);
    target.equity_pager = Utils.findRequiredViewAsType(source, R.id.equity_pager, "field 'equity_pager'", ViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    EquityCenterFragment target = this.target;
    // The first call cleared target, so a repeated unbind throws instead of running again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.swiperefreshlayout = null;
    target.appbarlayout = null;
    target.user_logo = null;
    target.userName = null;
    target.iv_leve_img = null;
    target.tv_level = null;
    target.uplevel_des = null;
    target.level_btn = null;
    target.level_btn_layout = null;
    target.smartTabLayoutRecyclerView = null;
    target.goodlist_title_layout = null;
    target.growup_layout = null;
    target.user_growup_progressbar = null;
    target.user_growup_value = null;
    target.floatingactionbutton = null;
    target.equitycentertop_layout = null;
    target.coordinatorLayout = null;
    target.equity_pager = null;

    // Removing the listeners drops their hold on the fragment, so it no longer stays reachable
    // through the views.
    view7f08028b.setOnClickListener(null);
    view7f08028b = null;
    view7f08046b.setOnClickListener(null);
    view7f08046b = null;
  }
}
