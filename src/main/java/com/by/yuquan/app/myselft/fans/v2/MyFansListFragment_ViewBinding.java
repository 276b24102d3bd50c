/*
 * Binds MyFansListFragment's fields to views in the fragment's inflated layout, and routes clicks
 * on tv_lookInviter, riv_userImg, search_edit and rl_search to onViewClicked. There is only a
 * constructor taking an explicit source view, the one passed to ButterKnife.bind in onCreateView.
 * Three of the clickable views are also fields on the fragment: each is looked up once, cast for
 * the field and kept here for unbind, while rl_search is click-only. unbind clears the fields and
 * listeners once and throws if called again.
 */
package com.by.yuquan.app.myselft.fans.v2;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CollapsingToolbarLayout;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.by.yuquan.app.R;
import com.by.yuquan.app.base.RoundImageView;
import com.by.yuquan.app.base.tablayout.SlidingTabLayout;

public class MyFansListFragment_ViewBinding implements Unbinder {
  /**
   * Cleared in unbind to mark the binding as released.
   */
  private MyFansListFragment target;

  /**
   * These four fields keep the clickable views so unbind can remove their listeners. In
   * declaration order they hold tv_lookInviter, riv_userImg, rl_search and search_edit.
   */
  private View view2131298901;

  private View view2131298049;

  private View view2131298101;

  private View view2131298217;

  @UiThread
  public MyFansListFragment_ViewBinding(MyFansListFragment target, View source) {
    this.target = target;

    View view;
    target.tvMyFansNum = Utils.findRequiredViewAsType(source, R.id.tv_myFansNum, "field 'tvMyFansNum'", TextView.class);
    // One lookup serves both the field and the listener. findRequiredView checks that the id
    // exists, then castView checks the type; each throws with the quoted description on failure.
    view = Utils.findRequiredView(source, R.id.tv_lookInviter, "field 'tvLookInviter' and method 'onViewClicked'");
    target.tvLookInviter = Utils.castView(view, R.id.tv_lookInviter, "field 'tvLookInviter'", TextView.class);
    view2131298901 = view;
    // Every listener forwards the clicked view unchanged, so the switch on getId in onViewClicked
    // decides what happens.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.riv_userImg, "field 'rivUserImg' and method 'onViewClicked'");
    target.rivUserImg = Utils.castView(view, R.id.riv_userImg, "field 'rivUserImg'", RoundImageView.class);
    view2131298049 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Views used only as fields get a single findRequiredViewAsType lookup and no listener.
    target.collapsingToolBar = Utils.findRequiredViewAsType(source, R.id.collapsing_tool_bar, "field 'collapsingToolBar'", CollapsingToolbarLayout.class);
    target.stlTabLayout = Utils.findRequiredViewAsType(source, R.id.stl_tabLayout, "field 'stlTabLayout'", SlidingTabLayout.class);
    target.appbar = Utils.findRequiredViewAsType(source, R.id.appbar, "field 'appbar'", AppBarLayout.class);
    target.vpViewPager = Utils.findRequiredViewAsType(source, R.id.vp_viewPager, "field 'vpViewPager'", ViewPager.class);
    target.titleBarBack = Utils.findRequiredViewAsType(source, R.id.titleBar_back, "field 'titleBarBack'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.search_edit, "field 'searchEdit' and method 'onViewClicked'");
    target.searchEdit = Utils.castView(view, R.id.search_edit, "field 'searchEdit'", EditText.class);
    view2131298217 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // rl_search has no field on the fragment, so this reference is the only one kept.
    view = Utils.findRequiredView(source, R.id.rl_search, "method 'onViewClicked'");
    view2131298101 = view;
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
    MyFansListFragment target = this.target;
    // A second call throws, because target was already set to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Fields are nulled first and listeners detached after. Fragment code touching these views
    // afterwards sees null.
    target.tvMyFansNum = null;
    target.tvLookInviter = null;
    target.rivUserImg = null;
    target.collapsingToolBar = null;
    target.stlTabLayout = null;
    target.appbar = null;
    target.vpViewPager = null;
    target.titleBarBack = null;
    target.searchEdit = null;

    // Removing the listeners stops clicks from reaching onViewClicked once the fragment's views
    // are released.
    view2131298901.setOnClickListener(null);
    view2131298901 = null;
    view2131298049.setOnClickListener(null);
    view2131298049 = null;
    view2131298217.setOnClickListener(null);
    view2131298217 = null;
    view2131298101.setOnClickListener(null);
    view2131298101 = null;
  }
}
