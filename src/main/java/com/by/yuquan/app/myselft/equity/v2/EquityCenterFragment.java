/*
 * Shows the membership screen built from five server requests whose replies all come back through
 * one handler. initData starts the requests for user info, growth, tasks and categories; on later
 * reloads it restarts the goods of the tabs already built instead of fetching categories again.
 * Every reply becomes a Message whose what code picks the show method, so all view updates happen
 * on the main thread. The categories build parallel lists and per-tab arrays that share one tab
 * index. Goods then load one page at a time per tab through loadGoods and showGoods, guarded by
 * loading and ended. Claiming a reward or upgrading shows the server's message and reloads
 * everything.
 */
package com.by.yuquan.app.myselft.equity.v2;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CoordinatorLayout;
import android.support.design.widget.FloatingActionButton;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.NestedScrollView;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.by.yuquan.app.R;
import com.by.yuquan.app.adapter.ViewPagerAdapter;
import com.by.yuquan.app.base.BaseFragment;
import com.by.yuquan.app.base.RoundImageView;
import com.by.yuquan.app.base.tablayout.SlidingTabLayout;
import com.by.yuquan.app.service.EquityCenterService;
import com.by.yuquan.base.ToastUtils;
import com.by.yuquan.base.liftful.OnLoadLifefulListener;
import com.by.yuquan.base.liftful.OnLoadListener;
import com.by.yuquan.base.view.SuperSwipeRefreshLayout;
import com.by.yuquan.base.view.SwipeRefreshLayoutHorizontal;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * 会员中心: the user's level and growth with the upgrade button, the growth tasks and their
 * rewards, and the gift goods by category, one tab each (EquityContentFragment pages; a page of
 * goods more each time a tab's list is scrolled to its end). Pulling down reloads it all; the
 * round button goes back to the top.
 */
public class EquityCenterFragment extends BaseFragment {
    /**
     * These are message codes: each request's reply reaches the handler under one of them. GOODS
     * messages also carry the tab index in arg1 and the page number in arg2.
     */
    private static final int USER_INFO = 0;
    private static final int UPGRADE_INFO = 1;
    private static final int TASKS = 2;
    private static final int CATEGORIES = 3;
    private static final int GOODS = 4;
    /**
     * Used for the replies to reward claims and upgrades; their message is shown and the whole
     * screen reloads.
     */
    private static final int DONE = 5;

    @BindView(R.id.swiperefreshlayout)
    SwipeRefreshLayoutHorizontal swiperefreshlayout;
    @BindView(R.id.titleBarLayout)
    AppBarLayout appbarlayout;
    @BindView(R.id.user_logo)
    RoundImageView user_logo;
    @BindView(R.id.userName)
    TextView userName;
    @BindView(R.id.iv_leve_img)
    ImageView iv_leve_img;
    @BindView(R.id.tv_level)
    TextView tv_level;
    @BindView(R.id.uplevel_des)
    TextView uplevel_des;
    @BindView(R.id.level_btn)
    TextView level_btn;
    @BindView(R.id.level_btn_layout)
    LinearLayout level_btn_layout;
    @BindView(R.id.equity_goodlist_tablayout)
    SlidingTabLayout smartTabLayoutRecyclerView;
    @BindView(R.id.goodlist_title_layout)
    LinearLayout goodlist_title_layout;
    @BindView(R.id.growup_layout)
    LinearLayout growup_layout;
    @BindView(R.id.user_growup_progressbar)
    ProgressBar user_growup_progressbar;
    @BindView(R.id.user_growup_value)
    TextView user_growup_value;
    @BindView(R.id.gotoTop_btn)
    FloatingActionButton floatingactionbutton;
    @BindView(R.id.equitycentertop_layout)
    RelativeLayout equitycentertop_layout;
    @BindView(R.id.equity_coordinatorlayout)
    CoordinatorLayout coordinatorLayout;
    @BindView(R.id.equity_pager)
    ViewPager equity_pager;

    /**
     * Created without a looper argument from onCreateView on the main thread, so handleMessage
     * runs there and may touch views.
     */
    private Handler handler;
    private EquityCenterService service;
    /** The gift categories, one tab and one page each, with the goods loaded so far per tab. */
    private ArrayList<HashMap> categories = new ArrayList<>();
    /**
     * Shares its index with categories: entry i is tab i's page fragment.
     */
    private ArrayList<BaseFragment> pages = new ArrayList<>();
    /**
     * goods.get(i) is everything loaded so far for tab i, and the whole list is handed to the page
     * after each load.
     */
    private ArrayList<ArrayList> goods = new ArrayList<>();
    /**
     * Holds the highest page shown per tab. 0 means none yet, so the next request asks for page 1.
     * This array and the two after it stay null until the categories arrive.
     */
    private int[] loadedPages;
    /**
     * Stays true while a tab's goods request is in flight, so further scroll events at the bottom
     * send no duplicate requests.
     */
    private boolean[] loading;
    /** A tab whose last page has come back empty loads no more. */
    private boolean[] ended;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        mView = inflater.inflate(R.layout.equitycenterfragment_layout, null);
        unbinder = ButterKnife.bind(this, mView);
        service = EquityCenterService.getInstance(getContext());
        // The handler is created before initData, so every reply finds it in place.
        initHandler();
        initView();
        initData();
        return mView;
    }

    private void initView() {
        setTitleName("会员中心");
        final TextView header = new TextView(getContext());
        header.setGravity(Gravity.CENTER);
        header.setPadding(0, 30, 0, 30);
        header.setText("下拉刷新");
        swiperefreshlayout.setHeaderView(header);
        swiperefreshlayout.setOnPullRefreshListener(new SuperSwipeRefreshLayout.OnPullRefreshListener() {
            @Override
            public void onRefresh() {
                header.setText("正在刷新");
                // A pull reloads every section, and showUser stops the spinner once user info is
                // back.
                initData();
            }

            @Override
            public void onPullDistance(int distance) {
            }

            @Override
            public void onPullEnable(boolean enable) {
                header.setText(enable ? "松开刷新" : "下拉刷新");
            }
        });
        // A pull refreshes only while the header is fully open.
        appbarlayout.addOnOffsetChangedListener(new AppBarLayout.OnOffsetChangedListener() {
            @Override
            public void onOffsetChanged(AppBarLayout appBarLayout, int offset) {
                swiperefreshlayout.setEnabled(offset == 0);
            }
        });
        // Each goods page, once shown, gets its tab's title and more-link, and asks for the next
        // page of goods when its list is scrolled to the end.
        getChildFragmentManager().registerFragmentLifecycleCallbacks(new FragmentManager.FragmentLifecycleCallbacks() {
            @Override
            public void onFragmentViewCreated(FragmentManager fm, Fragment f, View v, Bundle savedInstanceState) {
                // The fragment's position in pages gives its tab. Callbacks are registered without
                // recursion, so only the pager's own pages arrive here, and the cast assumes each
                // one is an EquityContentFragment.
                final int tab = pages.indexOf(f);
                EquityContentFragment page = (EquityContentFragment) f;
                String moreUrl = String.valueOf(categories.get(tab).get("more_url"));
                page.setEquityTitle(String.valueOf(categories.get(tab).get("name")));
                page.setDiyMorePageUrl(moreUrl);
                page.setMoreEquityVisibility(TextUtils.isEmpty(moreUrl) ? View.GONE : View.VISIBLE);
                ((NestedScrollView) v).setOnScrollChangeListener(new NestedScrollView.OnScrollChangeListener() {
                    @Override
                    public void onScrollChange(NestedScrollView view, int x, int y, int oldX, int oldY) {
                        // canScrollVertically(1) is false when the list sits at its bottom. Every
                        // scroll event there calls loadGoods, which ignores calls while a load is
                        // running or after the tab has ended.
                        if (!view.canScrollVertically(1)) {
                            loadGoods(tab);
                        }
                    }
                });
            }
        }, false);
    }

    private void initHandler() {
        handler = new Handler(new Handler.Callback() {
            @Override
            public boolean handleMessage(Message msg) {
                // Each message's obj is the raw reply map, and every case reads its data entry,
                // except DONE, which reads msg.
                HashMap result = (HashMap) msg.obj;
                switch (msg.what) {
                    case USER_INFO:
                        showUser((HashMap) result.get("data"));
                        break;
                    case UPGRADE_INFO:
                        showGrowth((HashMap) result.get("data"));
                        break;
                    case TASKS:
                        showTasks((ArrayList) result.get("data"));
                        break;
                    case CATEGORIES:
                        showCategories((ArrayList) result.get("data"));
                        break;
                    case GOODS:
                        // arg1 and arg2 are the tab and page that loadGoods put into the listener.
                        showGoods(msg.arg1, msg.arg2, (ArrayList) result.get("data"));
                        break;
                    case DONE:
                        ToastUtils.showCenter(getContext(), String.valueOf(result.get("msg")));
                        // Reloading brings level, growth, tasks and goods up to date after a claim
                        // or an upgrade.
                        initData();
                        break;
                }
                return false;
            }
        });
    }

    /** Hands the reply on to the handler as message what. */
    private OnLoadListener<HashMap> listener(final int what, final int arg1, final int arg2) {
        return new OnLoadLifefulListener<HashMap>(new OnLoadListener<HashMap>() {
            @Override
            public void success(HashMap result) {
                handler.sendMessage(handler.obtainMessage(what, arg1, arg2, result));
            }

            @Override
            public void fail(HashMap result) {
                // Only a failed goods load needs cleanup: clearing loading lets the next scroll to
                // the bottom retry the same page. Other failures leave the screen as it was.
                if (what == GOODS) {
                    loading[arg1] = false;
                }
            }
        }, this);
    }

    /**
     * These three requests run on every load, and their replies may arrive in any order.
     */
    private void initData() {
        service.getEquityUserInfo(listener(USER_INFO, 0, 0));
        service.getEquityUpgradeInfo(listener(UPGRADE_INFO, 0, 0));
        service.getEquity_tasks(listener(TASKS, 0, 0));
        // Categories are requested only while none are stored. Later reloads keep the tabs and
        // restart each tab's goods from page 1.
        if (categories.isEmpty()) {
            service.getClassityData(listener(CATEGORIES, 0, 0));
        } else {
            reloadGoods();
        }
    }

    private void showUser(HashMap data) {
        // The refresh spinner stops as soon as user info arrives, even if other replies are still
        // pending.
        swiperefreshlayout.setRefreshing(false);
        userName.setText(String.valueOf(data.get("nickname")));
        tv_level.setText(String.valueOf(data.get("level_name")));
        String avatar = String.valueOf(data.get("avatar"));
        if (!TextUtils.isEmpty(avatar)) {
            Glide.with(this).load(avatar).into(user_logo);
        }
        String levelImg = String.valueOf(data.get("level_img"));
        if (!TextUtils.isEmpty(levelImg)) {
            Glide.with(this).load(levelImg).into(iv_leve_img);
        }
    }

    private void showGrowth(HashMap data) {
        // growth must be an integer string, otherwise parseInt throws.
        int growth = Integer.parseInt(String.valueOf(data.get("growth")));
        String next = String.valueOf(data.get("next_level_name"));
        if (TextUtils.isEmpty(next)) {
            // At the top level the bar's maximum equals growth, so it shows full; for example,
            // growth 800 gives a bar at 800 of 800 and the text 800.
            user_growup_progressbar.setMax(growth);
            user_growup_value.setText(String.valueOf(growth));
            uplevel_des.setText("已是最高等级");
        } else {
            // For example, growth 300 with next_growth 500 gives a bar at 300 of 500 and the text
            // 300/500.
            user_growup_progressbar.setMax(Integer.parseInt(String.valueOf(data.get("next_growth"))));
            user_growup_value.setText(growth + "/" + data.get("next_growth"));
            uplevel_des.setText("成长值达到" + data.get("next_growth") + "可升级为" + next);
        }
        user_growup_progressbar.setProgress(growth);
    }

    private void showTasks(ArrayList tasks) {
        LinearLayout taskLayout = mView.findViewById(R.id.equity_task_layout);
        // Rows are rebuilt from scratch on each load, so a refresh never duplicates tasks.
        taskLayout.removeAllViews();
        for (Object item : tasks) {
            final HashMap task = (HashMap) item;
            View row = LayoutInflater.from(getContext()).inflate(R.layout.equity_task_item, taskLayout, false);
            ((TextView) row.findViewById(R.id.task_title)).setText(String.valueOf(task.get("title")));
            ((TextView) row.findViewById(R.id.task_reward)).setText("+" + task.get("reward") + "成长值");
            // "0" not done yet, "1" done and its reward to claim, "2" claimed.
            String status = String.valueOf(task.get("status"));
            TextView button = row.findViewById(R.id.task_btn);
            button.setText("1".equals(status) ? "领取" : "2".equals(status) ? "已领取" : "未完成");
            // Only status "1" tasks are enabled, so only a claimable task's click reaches the
            // listener.
            button.setEnabled("1".equals(status));
            button.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Claims by task type and id. The reply comes back as DONE, which shows the
                    // message and reloads the screen.
                    service.getEquityReward(String.valueOf(task.get("type")), String.valueOf(task.get("id")), listener(DONE, 0, 0));
                }
            });
            taskLayout.addView(row);
        }
    }

    /**
     * Appends to categories, pages and goods in step, so index i means the same tab in all three.
     */
    private void showCategories(ArrayList data) {
        ArrayList<String> titles = new ArrayList<>();
        for (Object category : data) {
            categories.add((HashMap) category);
            titles.add(String.valueOf(((HashMap) category).get("name")));
            pages.add(new EquityContentFragment());
            goods.add(new ArrayList());
        }
        // The per-tab arrays are sized after the lists are filled and start at 0 and false for
        // every tab.
        loadedPages = new int[pages.size()];
        loading = new boolean[pages.size()];
        ended = new boolean[pages.size()];
        equity_pager.setAdapter(new ViewPagerAdapter(getChildFragmentManager(), getContext(), pages, titles));
        smartTabLayoutRecyclerView.setViewPager(equity_pager);
        reloadGoods();
    }

    /** Loads the first page of goods of every tab again. */
    private void reloadGoods() {
        for (int tab = 0; tab < pages.size(); tab++) {
            // Resetting the page count makes loadGoods ask for page 1, and that reply clears the
            // tab's old goods before adding the new ones. A tab with a request still in flight is
            // skipped by loadGoods.
            loadedPages[tab] = 0;
            ended[tab] = false;
            loadGoods(tab);
        }
    }

    private void loadGoods(int tab) {
        if (loading[tab] || ended[tab]) {
            return;
        }
        loading[tab] = true;
        // For example, with 2 pages loaded the request is for page 3, and its listener carries the
        // tab and 3 as arg1 and arg2.
        int page = loadedPages[tab] + 1;
        service.getGiftListFormCid(page, String.valueOf(categories.get(tab).get("id")), listener(GOODS, tab, page));
    }

    private void showGoods(int tab, int page, ArrayList data) {
        loading[tab] = false;
        // Page 1 means a fresh start, so the earlier goods are dropped before the new ones are
        // added.
        if (page == 1) {
            goods.get(tab).clear();
        }
        // An empty page ends the tab without advancing loadedPages. The page view is still
        // updated, so an empty first page shows an empty list.
        if (data.isEmpty()) {
            ended[tab] = true;
        } else {
            loadedPages[tab] = page;
            goods.get(tab).addAll(data);
        }
        ((EquityContentFragment) pages.get(tab)).updataView(goods.get(tab));
    }

    /** 升级 */
    @OnClick(R.id.level_btn_layout)
    public void onViewClick(View view) {
        // Asks the server to raise the level. The reply is handled like a claimed reward: its
        // message is shown and the screen reloads.
        service.updateEquityLevel(listener(DONE, 0, 0));
    }

    /** 回到顶部 */
    @OnClick(R.id.gotoTop_btn)
    public void gotoViewTop(View view) {
        // Expanding the app bar reopens the header, and the current tab's list is also scrolled
        // back to its top.
        appbarlayout.setExpanded(true);
        // getView is null until a page's view has been created, so only a page that has been shown
        // is scrolled.
        if (!pages.isEmpty() && pages.get(equity_pager.getCurrentItem()).getView() != null) {
            ((NestedScrollView) pages.get(equity_pager.getCurrentItem()).getView()).scrollTo(0, 0);
        }
    }
}
