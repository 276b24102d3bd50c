/*
 * Shows a team's orders in four swipeable tabs, each an OrderListFragment for one status, plus a
 * drop-down that picks the shopping platform for every tab at once. Pages are built in
 * onActivityCreated, after onCreateView has bound the pager and tab strip. A page listener keeps
 * the selected index in currentPage. Choosing a platform in the popup marks the chosen row, records
 * its id here and in MyOrderMainActivity.ORDER_TYPE_INTO, and reloads every tab with it.
 * searchFromTime passes a date filter to the tab the pager is currently showing.
 */
package com.by.yuquan.app.myselft.myorder;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.by.yuquan.app.R;
import com.by.yuquan.app.adapter.ViewPagerStateAdapter;
import com.by.yuquan.app.base.BaseFragment;
import com.by.yuquan.app.base.RecyclerViewNoBugLinearLayoutManager;
import com.by.yuquan.app.base.tablayout.SlidingTabLayout;
import com.by.yuquan.base.ClickUtils;
import com.by.yuquan.base.ColorUtil;
import com.by.yuquan.base.ScreenTools;

import java.util.ArrayList;
import java.util.HashMap;

public class MyTeamOrderFragment extends BaseFragment {


    @BindView(R.id.myteamorder_tablayout)
    public SlidingTabLayout myteamorder_tablayout;
    @BindView(R.id.myteamorder_viewpager)
    public ViewPager myteamorder_viewpager;
    @BindView(R.id.shaixuan_layout)
    public LinearLayout shaixuan_layout;


    /**
     * fragmentList and list_Title are index-aligned: pager position i shows fragmentList.get(i)
     * under list_Title.get(i).
     */
    private ArrayList<BaseFragment> fragmentList = new ArrayList<>();
    private ArrayList<String> list_Title = new ArrayList<>();


    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        mView = inflater.inflate(R.layout.myteamorderfragment_layout, null);
        unbinder = ButterKnife.bind(this, mView);
        super.onCreateView(inflater, container, savedInstanceState);
        return mView;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        initViewPager();
    }

    private void initViewPager() {
        // Both lists start empty here so the indexed adds below land at positions 0 to 3.
        fragmentList = new ArrayList<>();
        list_Title = new ArrayList<>();
        // The first argument is 2 for every page. The second is the status filter, either "all" or
        // a status code.
        fragmentList.add(0, new OrderListFragment(2, "all"));//全部
        fragmentList.add(1, new OrderListFragment(2, "1"));//已结算
        fragmentList.add(2, new OrderListFragment(2, "0"));//已付款
        fragmentList.add(3, new OrderListFragment(2, "2"));//已失效
        list_Title.add(0, "全部");
        list_Title.add(1, "已结算");
        list_Title.add(2, "已付款");
        list_Title.add(3, "已失效");


        myteamorder_viewpager.setAdapter(
                new ViewPagerStateAdapter(getChildFragmentManager(), getContext(), fragmentList, list_Title));
        // The tab strip reads its titles from the pager's adapter, so the adapter is set first.
        myteamorder_tablayout.setViewPager(myteamorder_viewpager);

        myteamorder_viewpager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                // Tracks the visible index; it stays 0 until the user changes page.
                currentPage = position;
            }

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

    }

    /**
     * Uses the pager's current item, not currentPage. Any exception, such as an unbound pager or an
     * out-of-range index, is dropped, and the call then has no effect.
     */
    public void searchFromTime(String date) {
        try {
            ((OrderListFragment) fragmentList.get(myteamorder_viewpager.getCurrentItem())).searchFromTime(date);
        } catch (Exception e) {
        }
    }

    @OnClick(R.id.shaixuan_layout)
    public void shaixuanClickLister(View view) {
        // Returns without opening the popup when ClickUtils.isFastClick() returns false.
        if (!ClickUtils.isFastClick()) return;
        showShoppingType();
    }

    private View shopTypeView;
    private OrderTypeAdapter adapter;
    private PopupWindow popupWindow;
    /**
     * Last platform id chosen in the popup, starting at 1. It is written from the popup callback
     * and passed to each tab's initData.
     */
    public int order_type = 1;
    private int currentPage = 0;

    /**
     * Returns the shared MyOrderMainActivity.ORDER_TYPES when it has entries. Otherwise it builds
     * three maps keyed by "id" (1 to 3) and "name". showShoppingType calls this only when it first
     * builds the popup.
     */
    private ArrayList<HashMap> getOrderTypesData() {
        if (MyOrderMainActivity.ORDER_TYPES != null && MyOrderMainActivity.ORDER_TYPES.size() > 0) {
            return MyOrderMainActivity.ORDER_TYPES;
        } else {
            ArrayList<HashMap> data = new ArrayList<>();

            HashMap map = new HashMap();
            map.put("id", 1);
            map.put("name", "天猫");
            HashMap map1 = new HashMap();
            map1.put("id", 2);
            map1.put("name", "京东");
            HashMap map2 = new HashMap();
            map2.put("id", 3);
            map2.put("name", "拼多多");
            data.add(map);
            data.add(map1);
            data.add(map2);
            return data;
        }
    }

    private void showShoppingType() {
        // The popup content, adapter and row callback are built once. Later taps reuse the same
        // view and data list and only measure and show it again.
        if (shopTypeView == null) {
            if (shopTypeView == null) {
                shopTypeView = View.inflate(getContext(), R.layout.popupwindow_shop_type_layout, null);
                LinearLayout order_layout = shopTypeView.findViewById(R.id.order_layout);
                RecyclerView recyclerView = shopTypeView.findViewById(R.id.oredtype_listview);
                RecyclerViewNoBugLinearLayoutManager layoutManager = new RecyclerViewNoBugLinearLayoutManager(getContext()); // 创建布局管理
                recyclerView.setLayoutManager(layoutManager); // 设置布局管理器
                ArrayList<HashMap> data = getOrderTypesData();
                adapter = new OrderTypeAdapter(getContext(), data);
                recyclerView.setAdapter(adapter);

                // The box is 120dp wide and 60dp tall per entry, so the three fallback entries
                // give 180dp, converted to pixels through ScreenTools.
                order_layout.setLayoutParams(new LinearLayout.LayoutParams(
                        ScreenTools.instance(getContext()).dip2px(120),
                        ScreenTools.instance(getContext()).dip2px(data.size() * 60)));
                adapter.setOnorderTypeItemCliclLister(new OrderTypeAdapter.OnorderTypeItemCliclLister() {
                    @Override
                    public void onItemsClick(int position, int order_type, TextView textView) {
                        // Exactly one entry gets ischecked 1 and the others 0. The same list was
                        // given to the adapter, so notifyDataSetChanged below redraws the marks.
                        for (int i = 0; i < data.size(); i++) {
                            if (i == position)
                                data.get(i).put("ischecked", 1);
                            else
                                data.get(i).put("ischecked", 0);
                        }
                        textView.setTextColor(ColorUtil.formtColor("#FFFF5847"));
                        // popupWindow is the instance created on the most recent tap, read when
                        // the row is clicked.
                        popupWindow.dismiss();
                        MyTeamOrderFragment.this.order_type = order_type;
                        MyOrderMainActivity.ORDER_TYPE_INTO = String.valueOf(order_type);
                        // Every tab, not only the visible one, gets initData with the new
                        // order_type.
                        for (int i = 0; i < fragmentList.size(); i++) {
                            OrderListFragment page = (OrderListFragment) fragmentList.get(i);
                            page.initData(1, "", MyTeamOrderFragment.this.order_type, true);
                        }
                        adapter.notifyDataSetChanged();
                    }
                });
            }
        }
        // measure(0, 0) passes UNSPECIFIED on both axes, so the content reports its natural size,
        // including the fixed box size set above, and that size becomes the popup's width and
        // height.
        shopTypeView.measure(0, 0);
        // A new PopupWindow is created on every tap around the same content view.
        popupWindow = new PopupWindow(shopTypeView);

        popupWindow.setWidth(popupWindow.getContentView().getMeasuredWidth());
        popupWindow.setHeight(popupWindow.getContentView().getMeasuredHeight());
        // Focusable together with outside-touchable lets a tap outside the popup, or the back key,
        // dismiss it.
        popupWindow.setFocusable(true);
        popupWindow.setOutsideTouchable(true);
        popupWindow.showAsDropDown(shaixuan_layout);
    }


}
