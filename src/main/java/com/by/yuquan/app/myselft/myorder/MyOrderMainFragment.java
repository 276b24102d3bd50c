/*
 * Builds the order centre's tabs once the affiliate channel's platform list comes back from the
 * server, whether or not that call succeeds. The list, when there is one, is stored in
 * MyOrderMainActivity.ORDER_TYPES. Four tabs of the user's own orders and then the team tab are
 * made, in the same order in fragmentList and in the pager. The date search formats the calendar's
 * day and hands it to whichever page is showing.
 */
package com.by.yuquan.app.myselft.myorder;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CalendarView;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.by.yuquan.app.R;
import com.by.yuquan.app.adapter.ViewPagerAdapter;
import com.by.yuquan.app.base.BaseFragment;
import com.by.yuquan.app.base.tablayout.SlidingTabLayout;
import com.by.yuquan.app.service.ConfigService;
import com.by.yuquan.base.liftful.OnLoadLifefulListener;
import com.by.yuquan.base.liftful.OnLoadListener;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.Locale;

/**
 * The order centre of MyOrderMainActivity: the user's own orders by status and the team's orders
 * (MyTeamOrderFragment) in tabs, and a date search: timeSearch_layout opens the calendar, and
 * sousou_layout shows the current tab's orders of the day picked there. The platforms of the
 * affiliate channel (MyOrderMainActivity.ORDER_TYPES) load first, from
 * ConfigService.getOrderTypeConfig.
 */
public class MyOrderMainFragment extends BaseFragment {
    /** The affiliate channel of the order menu, whose orders this centre shows. */
    private static final String CHANNEL = "amoy";

    @BindView(R.id.titleBar_back)
    public LinearLayout titleBar_back;
    @BindView(R.id.myorder_top_tablayout)
    public SlidingTabLayout myorder_top_tablayout;
    @BindView(R.id.myorder_top_viewpager)
    public ViewPager myorder_top_viewpager;
    @BindView(R.id.selectDate_layout)
    public LinearLayout selectDate_layout;
    @BindView(R.id.selectDate)
    public CalendarView selectDate;

    /**
     * Holds the pages in pager order, so in onSeachOrderClick the pager's current item indexes it
     * directly.
     */
    private ArrayList<BaseFragment> fragmentList = new ArrayList<>();
    private Handler handler;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        mView = inflater.inflate(R.layout.myordermainfragment_layout, null);
        unbinder = ButterKnife.bind(this, mView);
        return mView;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        setTitleName("我的订单");
        titleBar_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getActivity().finish();
            }
        });
        handler = new Handler(new Handler.Callback() {
            @Override
            public boolean handleMessage(Message msg) {
                // A failed call, or a reply without data, leaves ORDER_TYPES as it was.
                if (msg.obj != null) {
                    MyOrderMainActivity.ORDER_TYPES = (ArrayList<HashMap>) msg.obj;
                }
                // Runs on success and on failure alike, so the tabs appear even when the platforms
                // don't load.
                initViewPager();
                return false;
            }
        });
        ConfigService.getInstance(getContext()).getOrderTypeConfig(CHANNEL, new OnLoadLifefulListener<HashMap>(new OnLoadListener<HashMap>() {
            @Override
            public void success(HashMap result) {
                handler.sendMessage(handler.obtainMessage(0, result.get("data")));
            }

            @Override
            public void fail(HashMap result) {
                handler.sendEmptyMessage(0);
            }
        }, this));
    }

    private void initViewPager() {
        ArrayList<String> list_Title = new ArrayList<>();
        // statuses and titles are read in pairs by index: all 全部, 1 已结算, 0 已付款, 2 已失效. Each pair
        // becomes a kind-1 list of the user's own orders, at tabs 0 to 3.
        String[] statuses = {"all", "1", "0", "2"};
        String[] titles = {"全部", "已结算", "已付款", "已失效"};
        for (int i = 0; i < statuses.length; i++) {
            // Each list takes its platform from ORDER_TYPE_INTO as it stands when the list is made
            // here.
            fragmentList.add(new OrderListFragment(1, statuses[i]));
            list_Title.add(titles[i]);
        }
        // The team tab comes last, at index 4.
        fragmentList.add(new MyTeamOrderFragment());
        list_Title.add("团队订单");
        // The pages are children of this fragment, so they live in its child FragmentManager.
        myorder_top_viewpager.setAdapter(new ViewPagerAdapter(getChildFragmentManager(), getContext(), fragmentList, list_Title));
        myorder_top_tablayout.setViewPager(myorder_top_viewpager);
    }

    @OnClick(R.id.timeSearch_layout)
    public void selectDate() {
        selectDate_layout.setVisibility(selectDate_layout.getVisibility() == View.VISIBLE ? View.GONE : View.VISIBLE);
    }

    @OnClick(R.id.sousou_layout)
    public void onSeachOrderClick() {
        // CalendarView.getDate gives the picked day in milliseconds; it is formatted as
        // yyyy-MM-dd, the form OrderListFragment.searchFromTime expects.
        String date = new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA).format(new Date(selectDate.getDate()));
        selectDate_layout.setVisibility(View.GONE);
        // Index 4 is the team page and indexes 0 to 3 are OrderListFragments, so the cast in the
        // else branch holds for every other tab.
        BaseFragment page = fragmentList.get(myorder_top_viewpager.getCurrentItem());
        if (page instanceof MyTeamOrderFragment) {
            ((MyTeamOrderFragment) page).searchFromTime(date);
        } else {
            ((OrderListFragment) page).searchFromTime(date);
        }
    }
}
