/*
 * Attaches a FansInfoFragment_v3 to its inflated layout. The constructor looks up each view under
 * source by id, casts it to the field's type and stores it on the target, then wires two views to
 * target.onViewClickLister. unbind reverses this: it nulls every view field on the target and
 * detaches both click listeners, so the fragment stops holding the old views. The constructor must
 * run before the fragment reads any bound field, and unbind may run only once per binding.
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

public class FansInfoFragment_v3_ViewBinding implements Unbinder {
    /**
     * Fragment being bound. unbind sets it to null, which is how a second unbind call is detected.
     */
    private FansInfoFragment_v3 target;

    /**
     * Keeps the view that was given a click listener so unbind can remove that listener;
     * fans_weix_layout is bound both as a field and as a click target.
     */
    private View view2131296872;
    /**
     * Keeps the seach_fans_btn view, which gets a click listener but has no field on the fragment.
     */
    private View view2131298209;

    @UiThread
    public FansInfoFragment_v3_ViewBinding(final FansInfoFragment_v3 target, View source) {
        this.target = target;

        View view;
        // Each findRequired call throws IllegalStateException, naming the quoted field or method,
        // if source lacks the id or the view has another type. The layout must therefore contain
        // every id listed here.
        target.fans_listview = Utils.findRequiredViewAsType(source, R.id.fans_listview, "field 'fans_listview'", RecyclerView.class);
        target.titlebarLayout = Utils.findRequiredViewAsType(source, R.id.titlebar_layout, "field 'titlebarLayout'", LinearLayout.class);
        target.titlebar_back_icon = Utils.findRequiredViewAsType(source, R.id.titlebar_back_icon, "field 'titlebar_back_icon'", ImageView.class);
        target.titleBar_title = Utils.findRequiredViewAsType(source, R.id.titleBar_title, "field 'titleBar_title'", TextView.class);
        target.swiperefreshlayout = Utils.findRequiredViewAsType(source, R.id.swiperefreshlayout, "field 'swiperefreshlayout'", SwipeRefreshLayoutHorizontal.class);
        // The field appbarlayout is looked up under titleBarLayout, while titlebar_layout on the
        // line above feeds titlebarLayout; the two ids differ only in case and underscores.
        target.appbarlayout = Utils.findRequiredViewAsType(source, R.id.titleBarLayout, "field 'appbarlayout'", AppBarLayout.class);
        target.search_fans_tishi_layout = Utils.findRequiredViewAsType(source, R.id.search_fans_tishi_layout, "field 'search_fans_tishi_layout'", LinearLayout.class);
        target.search_value_edt = Utils.findRequiredViewAsType(source, R.id.search_value_edt, "field 'search_value_edt'", EditText.class);
        target.user_logo = Utils.findRequiredViewAsType(source, R.id.user_logo, "field 'user_logo'", RoundImageView.class);
        target.user_name = Utils.findRequiredViewAsType(source, R.id.user_name, "field 'user_name'", TextView.class);
        target.user_name_layout = Utils.findRequiredViewAsType(source, R.id.user_name_layout, "field 'user_name_layout'", RelativeLayout.class);
        target.tv_level = Utils.findRequiredViewAsType(source, R.id.tv_level, "field 'tv_level'", TextView.class);
        target.fans_phone_txt = Utils.findRequiredViewAsType(source, R.id.fans_phone_txt, "field 'fans_phone_txt'", TextView.class);
        // Looked up untyped first so the same View can be cast into the field and also receive the
        // listener.
        view = Utils.findRequiredView(source, R.id.fans_weix_layout, "field 'fans_weix_layout' and method 'onViewClickLister'");
        target.fans_weix_layout = Utils.castView(view, R.id.fans_weix_layout, "field 'fans_weix_layout'", LinearLayout.class);
        view2131296872 = view;
        // DebouncingOnClickListener drops a click that arrives before the previous one has been
        // processed on the main thread, so a quick double tap calls onViewClickLister once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                // The clicked view is passed through so onViewClickLister can tell the two sources
                // apart by id.
                target.onViewClickLister(p0);
            }
        });
        target.myfans_weixin_txt = Utils.findRequiredViewAsType(source, R.id.myfans_weixin_txt, "field 'myfans_weixin_txt'", TextView.class);
        target.myfan_tuijianren_txt_layout = Utils.findRequiredViewAsType(source, R.id.myfan_tuijianren_txt_layout, "field 'myfan_tuijianren_txt_layout'", LinearLayout.class);
        target.myfan_tuijianren_txt = Utils.findRequiredViewAsType(source, R.id.myfan_tuijianren_txt, "field 'myfan_tuijianren_txt'", TextView.class);
        target.myfans_create_at_txt = Utils.findRequiredViewAsType(source, R.id.myfans_create_at_txt, "field 'myfans_create_at_txt'", TextView.class);
        target.zongzhuan_txt = Utils.findRequiredViewAsType(source, R.id.zongzhuan_txt, "field 'zongzhuan_txt'", TextView.class);
        target.jryg_txt = Utils.findRequiredViewAsType(source, R.id.jryg_txt, "field 'jryg_txt'", TextView.class);
        target.byyg_txt = Utils.findRequiredViewAsType(source, R.id.byyg_txt, "field 'byyg_txt'", TextView.class);
        target.syyg_txt = Utils.findRequiredViewAsType(source, R.id.syyg_txt, "field 'syyg_txt'", TextView.class);
        target.order_all_num_txt = Utils.findRequiredViewAsType(source, R.id.order_all_num_txt, "field 'order_all_num_txt'", TextView.class);
        target.fans_num_txt = Utils.findRequiredViewAsType(source, R.id.fans_num_txt, "field 'fans_num_txt'", TextView.class);
        target.login_time_txt = Utils.findRequiredViewAsType(source, R.id.login_time_txt, "field 'login_time_txt'", TextView.class);
        target.ll_level = Utils.findRequiredViewAsType(source, R.id.ll_level, "field 'll_level'", LinearLayout.class);
        target.fanstop_layout = Utils.findRequiredViewAsType(source, R.id.fanstop_layout, "field 'fanstop_layout'", RelativeLayout.class);
        target.ivNodataLogo = Utils.findRequiredViewAsType(source, R.id.iv_nodata_logo, "field 'ivNodataLogo'", ImageView.class);
        target.tvNodataTxt = Utils.findRequiredViewAsType(source, R.id.tv_nodata_txt, "field 'tvNodataTxt'", TextView.class);
        target.nodataLayout = Utils.findRequiredViewAsType(source, R.id.nodata_layout, "field 'nodataLayout'", LinearLayout.class);
        target.iv_leve_img = Utils.findRequiredViewAsType(source, R.id.iv_leve_img, "field 'iv_leve_img'", ImageView.class);
        // Only a listener is bound here. The description names just the method because no field
        // receives this view.
        view = Utils.findRequiredView(source, R.id.seach_fans_btn, "method 'onViewClickLister'");
        view2131298209 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClickLister(p0);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        // Copies to a local and clears this.target before nulling fields, so a second call throws
        // instead of running again.
        FansInfoFragment_v3 target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // After this, every one of these fields reads as null until a new binding is made.
        target.fans_listview = null;
        target.titlebarLayout = null;
        target.titlebar_back_icon = null;
        target.titleBar_title = null;
        target.swiperefreshlayout = null;
        target.appbarlayout = null;
        target.search_fans_tishi_layout = null;
        target.search_value_edt = null;
        target.user_logo = null;
        target.user_name = null;
        target.user_name_layout = null;
        target.tv_level = null;
        target.fans_phone_txt = null;
        target.fans_weix_layout = null;
        target.myfans_weixin_txt = null;
        target.myfan_tuijianren_txt_layout = null;
        target.myfan_tuijianren_txt = null;
        target.myfans_create_at_txt = null;
        target.zongzhuan_txt = null;
        target.jryg_txt = null;
        target.byyg_txt = null;
        target.syyg_txt = null;
        target.order_all_num_txt = null;
        target.fans_num_txt = null;
        target.login_time_txt = null;
        target.ll_level = null;
        target.fanstop_layout = null;
        target.ivNodataLogo = null;
        target.tvNodataTxt = null;
        target.nodataLayout = null;
        target.iv_leve_img = null;

        // Listeners are removed as well as references dropped because each anonymous listener
        // captures target and would otherwise keep the fragment reachable from the old views.
        view2131296872.setOnClickListener(null);
        view2131296872 = null;
        view2131298209.setOnClickListener(null);
        view2131298209 = null;
    }
}
