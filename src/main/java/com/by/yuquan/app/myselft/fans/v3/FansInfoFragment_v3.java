/*
 * One fan's page, read from the host activity's intent. reload fetches the fan's user info into
 * the profile views and restarts paging of the fan's team list, both when the view is created and
 * on each pull to refresh. loadFans asks for one page filtered by the search box, and its
 * callbacks, run on the main thread through handler, fill the adapter's list, stop the refresh
 * spinner and decide whether more pages follow. onViewClickLister copies the shown WeChat id to
 * the clipboard or runs the search again from page 1.
 */
package com.by.yuquan.app.myselft.fans.v3;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.design.widget.AppBarLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.by.yuquan.app.R;
import com.by.yuquan.app.adapter.FansAdapter;
import com.by.yuquan.app.base.BaseFragment;
import com.by.yuquan.app.base.RoundImageView;
import com.by.yuquan.app.service.MySelfService;
import com.by.yuquan.app.view.EndlessRecyclerOnScrollListener;
import com.by.yuquan.base.DateUtils;
import com.by.yuquan.base.ToastUtils;
import com.by.yuquan.base.liftful.OnLoadLifefulListener;
import com.by.yuquan.base.liftful.OnLoadListener;
import com.by.yuquan.base.view.SuperSwipeRefreshLayout;
import com.by.yuquan.base.view.SwipeRefreshLayoutHorizontal;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * One fan's info page (v3), for the String extras uid and referer (the fan's nickname, the title):
 * the fan's profile and figures, copy of the WeChat id, and the fan's own team, searchable, paged
 * by scrolling and refreshed by a pull.
 */
public class FansInfoFragment_v3 extends BaseFragment {
    RecyclerView fans_listview;
    LinearLayout titlebarLayout;
    ImageView titlebar_back_icon;
    TextView titleBar_title;
    SwipeRefreshLayoutHorizontal swiperefreshlayout;
    AppBarLayout appbarlayout;
    LinearLayout search_fans_tishi_layout;
    EditText search_value_edt;
    RoundImageView user_logo;
    TextView user_name;
    RelativeLayout user_name_layout;
    TextView tv_level;
    TextView fans_phone_txt;
    LinearLayout fans_weix_layout;
    TextView myfans_weixin_txt;
    LinearLayout myfan_tuijianren_txt_layout;
    TextView myfan_tuijianren_txt;
    TextView myfans_create_at_txt;
    TextView zongzhuan_txt;
    TextView jryg_txt;
    TextView byyg_txt;
    TextView syyg_txt;
    TextView order_all_num_txt;
    TextView fans_num_txt;
    TextView login_time_txt;
    LinearLayout ll_level;
    RelativeLayout fanstop_layout;
    ImageView ivNodataLogo;
    TextView tvNodataTxt;
    LinearLayout nodataLayout;
    ImageView iv_leve_img;

    /**
     * Shared with FansAdapter and changed only inside handler posts, each followed by
     * notifyDataSetChanged.
     */
    private final ArrayList<HashMap<String, String>> fansDatas = new ArrayList<>();
    private final Handler handler = new Handler();
    private FansAdapter adapter;
    private EndlessRecyclerOnScrollListener endlessRecyclerOnScrollListener;
    /**
     * The fan id as text from the intent; loadInfo needs it to parse as an int, while loadFans
     * sends the text itself.
     */
    private String uid;

    @Override
    @Nullable
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        mView = inflater.inflate(R.layout.fragment_fans_info_v3, container, false);
        unbinder = ButterKnife.bind(this, mView);
        return mView;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The extras come from the activity's intent, not from fragment arguments, so the host
        // must be started with uid and referer.
        uid = getActivity().getIntent().getStringExtra("uid");
        setTitleName(getActivity().getIntent().getStringExtra("referer"));
        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
        fans_listview.setLayoutManager(layoutManager);
        adapter = new FansAdapter(getContext(), fansDatas);
        fans_listview.setAdapter(adapter);
        endlessRecyclerOnScrollListener = new EndlessRecyclerOnScrollListener(layoutManager) {
            @Override
            public void onLoadMore(int currentPage) {
                loadFans(currentPage);
            }
        };
        fans_listview.addOnScrollListener(endlessRecyclerOnScrollListener);
        swiperefreshlayout.setHeaderView(createHeaderView(swiperefreshlayout));
        swiperefreshlayout.setOnPullRefreshListener(new SuperSwipeRefreshLayout.OnPullRefreshListener() {
            @Override
            public void onRefresh() {
                reload();
            }

            @Override
            public void onPullDistance(int distance) {
            }

            @Override
            public void onPullEnable(boolean enable) {
                // The pull header's text tells whether letting go will refresh.
                refresh_textview.setText(enable ? "松开刷新" : "下拉刷新");
            }
        });
        // First load when the view is made; the pull listener calls the same method.
        reload();
    }

    private void reload() {
        loadInfo();
        // Paging restarts before page 1 is asked for, to match the list reset that page 1 does in
        // loadFans.
        endlessRecyclerOnScrollListener.reset(0, true);
        loadFans(1);
    }

    private void loadInfo() {
        // Integer.valueOf throws NumberFormatException for a null or non-numeric uid, here on the
        // calling thread before any request.
        MySelfService.getInstance(getContext()).userTeamInfo(Integer.valueOf(uid), new OnLoadLifefulListener<HashMap>(new OnLoadListener<HashMap>() {
            @Override
            public void success(final HashMap result) {
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        // The profile sits under data.userInfo in the response.
                        showInfo((HashMap) ((HashMap) result.get("data")).get("userInfo"));
                    }
                });
            }

            @Override
            public void fail(HashMap result) {
            }
        }, this));
    }

    private void showInfo(HashMap info) {
        // Glide shows the userlogo image both when the load fails and for the fallback case.
        Glide.with(this).load(String.valueOf(info.get("avatar"))).error(R.mipmap.userlogo).fallback(R.mipmap.userlogo).into(user_logo);
        user_name.setText(String.valueOf(info.get("nickname")));
        tv_level.setText(String.valueOf(info.get("grade")));
        fans_phone_txt.setText(String.valueOf(info.get("mobile")));
        String weixin = String.valueOf(info.get("wx_number"));
        // An empty id shows 未填写, which the copy click later treats as nothing to copy.
        myfans_weixin_txt.setText(TextUtils.isEmpty(weixin) ? "未填写" : weixin);
        String referer = String.valueOf(info.get("referer"));
        // The referrer row is hidden when its text is empty.
        myfan_tuijianren_txt_layout.setVisibility(TextUtils.isEmpty(referer) ? View.GONE : View.VISIBLE);
        myfan_tuijianren_txt.setText(referer);
        // created_at must be the text of a whole number, or Long.valueOf throws
        // NumberFormatException; DateUtils formats it with its detailed pattern.
        myfans_create_at_txt.setText(DateUtils.longToString(Long.valueOf(String.valueOf(info.get("created_at"))), DateUtils.DATE_TO_STRING_DETAIAL_PATTERN));
        zongzhuan_txt.setText(String.valueOf(info.get("sum_payment")));
        jryg_txt.setText(String.valueOf(info.get("today_payment_share")));
        byyg_txt.setText(String.valueOf(info.get("thismonth_payment")));
        syyg_txt.setText(String.valueOf(info.get("last_month_Settlement")));
        order_all_num_txt.setText(String.valueOf(info.get("order_nums")));
        fans_num_txt.setText(String.valueOf(info.get("team_nums")));
        login_time_txt.setText(String.valueOf(info.get("logined_at")));
    }

    /** One page of the fan's own team, filtered by the search box. */
    private void loadFans(final int page) {
        // Read for every request, so scrolling after editing the box pages the new keyword.
        String keyword = search_value_edt.getText().toString().trim();
        MySelfService.getInstance(getContext()).getUserFansList(page, uid, 1, keyword, 0, 0, 0, new OnLoadLifefulListener<HashMap>(new OnLoadListener<HashMap>() {
            @Override
            public void success(final HashMap result) {
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        ArrayList datas = (ArrayList) result.get("data");
                        // Stops the spinner after every successful page, whether it came from a
                        // pull, a search or scrolling.
                        swiperefreshlayout.setRefreshing(false);
                        // Page 1 replaces the rows and is the only page that sets the no-data
                        // view.
                        if (page == 1) {
                            fansDatas.clear();
                            nodataLayout.setVisibility(datas.isEmpty() ? View.VISIBLE : View.GONE);
                        }
                        // More pages are expected only while a page is full: 10 rows asks again, 7
                        // rows stops. A full last page costs one more request, which comes back
                        // empty and stops paging.
                        endlessRecyclerOnScrollListener.setHasMore(datas.size() == 10);
                        fansDatas.addAll(datas);
                        adapter.notifyDataSetChanged();
                    }
                });
            }

            @Override
            public void fail(HashMap result) {
                // A failure only stops the spinner; the rows already shown stay.
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        swiperefreshlayout.setRefreshing(false);
                    }
                });
            }
        }, this));
    }

    public void onViewClickLister(View view) {
        switch (view.getId()) {
            case R.id.fans_weix_layout:
                String weixin = myfans_weixin_txt.getText().toString();
                // Compares the shown text, so the placeholder set by showInfo blocks copying.
                if ("未填写".equals(weixin)) {
                    ToastUtils.showCenter(getContext(), "未填写");
                    return;
                }
                ClipboardManager cm = (ClipboardManager) getActivity().getSystemService(Context.CLIPBOARD_SERVICE);
                // After this the clipboard holds the fan's WeChat id as plain text with the label
                // text.
                cm.setPrimaryClip(ClipData.newPlainText("text", weixin));
                ToastUtils.showCenter(getContext(), "复制成功");
                break;
            case R.id.seach_fans_btn:
                // Search restarts paging and asks for page 1 with the current box text.
                endlessRecyclerOnScrollListener.reset(0, true);
                loadFans(1);
                break;
        }
    }
}
