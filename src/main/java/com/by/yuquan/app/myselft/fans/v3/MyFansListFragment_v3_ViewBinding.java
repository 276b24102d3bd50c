/*
 * Binds the views of a MyFansListFragment_v3 to its fields and routes taps on five views to its
 * onViewClickLister. The constructor looks up each view by resource id in the given source
 * hierarchy. A missing view, or one of the wrong type, makes ButterKnife's Utils throw an
 * exception whose message includes the description string passed with it. The five clickable views
 * are kept in private fields only so that unbind can take their listeners off again. unbind clears
 * the fragment's view fields and those listeners, and it may run only once per binding.
 */
package com.by.yuquan.app.myselft.fans.v3;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.AppBarLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.by.yuquan.app.R;
import com.by.yuquan.app.base.RoundImageView;
import com.by.yuquan.base.view.SwipeRefreshLayoutHorizontal;

public class MyFansListFragment_v3_ViewBinding implements Unbinder {
  /**
   * The fragment being filled in. unbind sets it to null, so a repeated unbind can be detected and
   * rejected.
   */
  private MyFansListFragment_v3 target;

  /**
   * Views that received a click listener, held only so unbind can detach it. The field names are
   * used as they stand and carry no other meaning.
   */
  private View view2131296331;

  private View view2131299353;

  private View view2131297323;

  private View view2131297577;

  private View view2131298209;

  /**
   * Must run on the UI thread. source is the root view searched for every id, normally the
   * fragment's inflated layout.
   */
  @UiThread
  public MyFansListFragment_v3_ViewBinding(final MyFansListFragment_v3 target, View source) {
    this.target = target;

    View view;
    // The quoted text in each call only names the field in the error message. It has no effect
    // when the view is found.
    target.fans_listview = Utils.findRequiredViewAsType(source, R.id.fans_listview, "field 'fans_listview'", RecyclerView.class);
    target.titlebarLayout = Utils.findRequiredViewAsType(source, R.id.titlebar_layout, "field 'titlebarLayout'", LinearLayout.class);
    target.titlebar_back_icon = Utils.findRequiredViewAsType(source, R.id.titlebar_back_icon, "field 'titlebar_back_icon'", ImageView.class);
    target.titleBar_title = Utils.findRequiredViewAsType(source, R.id.titleBar_title, "field 'titleBar_title'", TextView.class);
    target.swiperefreshlayout = Utils.findRequiredViewAsType(source, R.id.swiperefreshlayout, "field 'swiperefreshlayout'", SwipeRefreshLayoutHorizontal.class);
    // appbarlayout comes from R.id.titleBarLayout, while titlebarLayout above comes from
    // R.id.titlebar_layout. These are two different ids, so they must not be swapped when the
    // layout changes.
    target.appbarlayout = Utils.findRequiredViewAsType(source, R.id.titleBarLayout, "field 'appbarlayout'", AppBarLayout.class);
    target.search_fans_tishi_layout = Utils.findRequiredViewAsType(source, R.id.search_fans_tishi_layout, "field 'search_fans_tishi_layout'", LinearLayout.class);
    target.fans_user_info_layout = Utils.findRequiredViewAsType(source, R.id.fans_user_info_layout, "field 'fans_user_info_layout'", LinearLayout.class);
    target.user_logo_layout = Utils.findRequiredViewAsType(source, R.id.user_logo_layout, "field 'user_logo_layout'", RelativeLayout.class);
    target.myfans_all = Utils.findRequiredViewAsType(source, R.id.myfans_all, "field 'myfans_all'", TextView.class);
    target.myfans_zhitui = Utils.findRequiredViewAsType(source, R.id.myfans_zhitui, "field 'myfans_zhitui'", TextView.class);
    target.tv_fans_lookmore = Utils.findRequiredViewAsType(source, R.id.tv_fans_lookmore, "field 'tv_fans_lookmore'", TextView.class);
    target.myfans_jiantui = Utils.findRequiredViewAsType(source, R.id.myfans_jiantui, "field 'myfans_jiantui'", TextView.class);
    target.search_value_edt = Utils.findRequiredViewAsType(source, R.id.search_value_edt, "field 'search_value_edt'", EditText.class);
    target.ivNodataLogo = Utils.findRequiredViewAsType(source, R.id.iv_nodata_logo, "field 'ivNodataLogo'", ImageView.class);
    target.tvNodataTxt = Utils.findRequiredViewAsType(source, R.id.tv_nodata_txt, "field 'tvNodataTxt'", TextView.class);
    target.nodataLayout = Utils.findRequiredViewAsType(source, R.id.nodata_layout, "field 'nodataLayout'", LinearLayout.class);
    // The field userLogo is filled from the id riv_img and must be a RoundImageView.
    target.userLogo = Utils.findRequiredViewAsType(source, R.id.riv_img, "field 'userLogo'", RoundImageView.class);
    target.fanstop_layout = Utils.findRequiredViewAsType(source, R.id.fanstop_layout, "field 'fanstop_layout'", RelativeLayout.class);
    target.root_layout = Utils.findRequiredViewAsType(source, R.id.root_layout, "field 'root_layout'", RelativeLayout.class);
    target.rv_fans_list = Utils.findRequiredViewAsType(source, R.id.rv_fans_list, "field 'rv_fans_list'", RecyclerView.class);
    target.myfan_friend_layout = Utils.findRequiredViewAsType(source, R.id.myfan_friend_layout, "field 'myfan_friend_layout'", RelativeLayout.class);
    target.not_linkman_layout = Utils.findRequiredViewAsType(source, R.id.not_linkman_layout, "field 'not_linkman_layout'", LinearLayout.class);
    // All five clickable views call the same onViewClickLister, which has to tell them apart by
    // the clicked view's id. DebouncingOnClickListener drops a tap that arrives before the
    // previous one has been re-enabled, so a quick double tap produces a single call.
    view = Utils.findRequiredView(source, R.id.all_fan, "method 'onViewClickLister'");
    // The reference is kept so that unbind can later remove this listener.
    view2131296331 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClickLister(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.zhishu_fans_layout, "method 'onViewClickLister'");
    view2131299353 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClickLister(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.jiantui_fans_layout, "method 'onViewClickLister'");
    view2131297323 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClickLister(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.look_myreferrer_layout, "method 'onViewClickLister'");
    view2131297577 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClickLister(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.seach_fans_btn, "method 'onViewClickLister'");
    view2131298209 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClickLister(p0);
      }
    });
  }

  /**
   * Reads and clears target before anything else. That way a second call throws before it touches
   * any view.
   */
  @Override
  @CallSuper
  public void unbind() {
    MyFansListFragment_v3 target = this.target;
    // A binding cannot be undone twice. Calling unbind again after the first call always ends in
    // this exception.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this point the fragment's view fields are null, so fragment code that touches them
    // after its view is gone gets a NullPointerException rather than stale views.
    target.fans_listview = null;
    target.titlebarLayout = null;
    target.titlebar_back_icon = null;
    target.titleBar_title = null;
    target.swiperefreshlayout = null;
    target.appbarlayout = null;
    target.search_fans_tishi_layout = null;
    target.fans_user_info_layout = null;
    target.user_logo_layout = null;
    target.myfans_all = null;
    target.myfans_zhitui = null;
    target.tv_fans_lookmore = null;
    target.myfans_jiantui = null;
    target.search_value_edt = null;
    target.ivNodataLogo = null;
    target.tvNodataTxt = null;
    target.nodataLayout = null;
    target.userLogo = null;
    target.fanstop_layout = null;
    target.root_layout = null;
    target.rv_fans_list = null;
    target.myfan_friend_layout = null;
    target.not_linkman_layout = null;

    // The anonymous listeners capture target. Removing them stops these views from keeping the
    // fragment reachable, and a tap after unbind then calls nothing.
    view2131296331.setOnClickListener(null);
    view2131296331 = null;
    view2131299353.setOnClickListener(null);
    view2131299353 = null;
    view2131297323.setOnClickListener(null);
    view2131297323 = null;
    view2131297577.setOnClickListener(null);
    view2131297577 = null;
    view2131298209.setOnClickListener(null);
    view2131298209 = null;
  }
}
