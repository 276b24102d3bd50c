/*
 * Loads and shows one paged order list from MySelfService.getOrderList, filtered by kind, status,
 * platform and date. The load-more footer calls initData for the next page with the stored
 * filters. searchFromTime calls it for page 1 with a new date and turns paging back on. Each
 * request gets a number, and the Handler acts only on the answer to the newest one, so a late
 * answer can't mix rows from an old filter into the list.
 */
package com.by.yuquan.app.myselft.myorder;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.by.yuquan.app.AppApplication;
import com.by.yuquan.app.R;
import com.by.yuquan.app.adapter.MyCommonAdapter;
import com.by.yuquan.app.base.BaseFragment;
import com.by.yuquan.app.base.RecyclerViewNoBugLinearLayoutManager;
import com.by.yuquan.app.service.MySelfService;
import com.by.yuquan.base.liftful.OnLoadLifefulListener;
import com.by.yuquan.base.liftful.OnLoadListener;
import com.bycc.loadmorewrapper.LoadMoreAdapter;
import com.bycc.loadmorewrapper.LoadMoreWrapper;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * One list of orders: kind 1 the user's own orders, 2 the team's; status "all" or one status code.
 * The platform starts as MyOrderMainActivity.ORDER_TYPE_INTO (none: every platform) and the date
 * as every day; initData and searchFromTime change them. Pages load as the end of the list comes
 * into view; an empty first page shows the no-data view.
 */
public class OrderListFragment extends BaseFragment {
    private int kind;
    private String status;
    /**
     * Left at 0 when ORDER_TYPE_INTO is empty; it is passed to the server as it is.
     */
    private int orderType;
    private String date = "";
    /**
     * The page last asked for; at 0 the footer's first call fetches page 1.
     */
    private int page;
    private boolean loading;
    /** The number of the latest request: the answers of older ones are dropped. */
    private int request;
    private ArrayList<HashMap> list = new ArrayList<>();
    private MyCommonAdapter<HashMap> adapter;
    private LoadMoreAdapter.Enabled loadMoreEnabled;
    private RecyclerView listView;
    private View nomessage_layout;
    private Handler handler;

    @SuppressLint("ValidFragment")
    public OrderListFragment(int kind, String status) {
        this.kind = kind;
        this.status = status;
        // Read once, here, so a later change to ORDER_TYPE_INTO doesn't reach a list that already
        // exists.
        if (!TextUtils.isEmpty(MyOrderMainActivity.ORDER_TYPE_INTO)) {
            orderType = Integer.parseInt(MyOrderMainActivity.ORDER_TYPE_INTO);
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        mView = inflater.inflate(R.layout.listfragment_layout, null);
        listView = mView.findViewById(R.id.listView);
        nomessage_layout = mView.findViewById(R.id.nomessage_layout);
        if (!TextUtils.isEmpty(AppApplication.NODATA_TEXT)) {
            ((TextView) mView.findViewById(R.id.nomessage_txt)).setText(AppApplication.NODATA_TEXT);
        }
        handler = new Handler(new Handler.Callback() {
            @Override
            public boolean handleMessage(Message msg) {
                // Example: page 2 goes out as request 3, then a date search sends page 1 as
                // request 4. When the answer to 3 arrives, 3 differs from 4, so it is dropped, and
                // loading stays true until the answer to 4 comes.
                if (msg.what != request) {
                    return false;
                }
                loading = false;
                ArrayList datas = (ArrayList) msg.obj;
                // A failed request arrives without obj and stops here, after loading has been
                // cleared so the footer can try again.
                if (datas == null) {
                    return false;
                }
                // page holds the number of the request just answered, so page 1 replaces the list
                // and decides whether the no-data view shows.
                if (page == 1) {
                    list.clear();
                    nomessage_layout.setVisibility(datas.isEmpty() ? View.VISIBLE : View.GONE);
                    listView.setVisibility(datas.isEmpty() ? View.GONE : View.VISIBLE);
                }
                // loadMoreEnabled is null until the footer first calls onLoadMore, for example
                // when a search is answered first.
                if (datas.isEmpty() && loadMoreEnabled != null) {
                    loadMoreEnabled.setLoadMoreEnabled(false);
                }
                list.addAll(datas);
                adapter.notifyDataSetChanged();
                return false;
            }
        });
        // A new view starts from page 0 with nothing loading, while date and orderType keep their
        // last values.
        list.clear();
        page = 0;
        loading = false;
        adapter = new MyCommonAdapter<>(getContext(), R.layout.order_item_layout, list, new MyCommonAdapter.MyCommonListenner<HashMap>() {
            @Override
            public void convert(ViewHolder holder, HashMap order, int position) {
                holder.setText(R.id.order_sn, order.get("platform_name") + "  订单号 " + order.get("order_sn"));
                holder.setText(R.id.order_status, String.valueOf(order.get("status_text")));
                holder.setText(R.id.order_title, String.valueOf(order.get("title")));
                holder.setText(R.id.order_time, String.valueOf(order.get("created_at")));
                holder.setText(R.id.order_price, "付款 ¥" + order.get("price"));
                holder.setText(R.id.order_earning, "预估收益 ¥" + order.get("earning"));
                holder.setText(R.id.order_nickname, "下单人 " + order.get("nickname"));
                // The person who placed the order is shown only in team lists (kind 2).
                holder.getView(R.id.order_nickname).setVisibility(kind == 2 ? View.VISIBLE : View.GONE);
                Glide.with(getContext()).load(String.valueOf(order.get("img"))).placeholder(R.mipmap.default_img)
                        .into((ImageView) holder.getView(R.id.order_img));
            }
        });
        listView.setLayoutManager(new RecyclerViewNoBugLinearLayoutManager(getContext()));
        LoadMoreWrapper.with(adapter)
                .setFooterView(R.layout.more_items_layout)
                .setNoMoreView(R.layout.item_load_complete)
                .setShowNoMoreEnabled(true)
                .setListener(new LoadMoreAdapter.OnLoadMoreListener() {
                    @Override
                    public void onLoadMore(LoadMoreAdapter.Enabled enabled) {
                        // Kept so that initData and the handler can switch paging on and off
                        // later.
                        loadMoreEnabled = enabled;
                        if (!loading) {
                            // page + 1 is the next page; date and orderType are the stored
                            // filters, which initData may have set while there was no view.
                            initData(page + 1, date, orderType, false);
                        }
                    }
                }).into(listView);
        return mView;
    }

    /**
     * Loads page of the orders of orderType on date ("" every day); reset starts the list again.
     * While the list is not shown only the filters are kept: it loads them when it shows.
     */
    public void initData(int page, String date, int orderType, boolean reset) {
        this.date = date;
        this.orderType = orderType;
        // Without a view there is no list to fill; the filters stored above are used by the first
        // load once the view exists.
        if (getView() == null) {
            return;
        }
        this.page = page;
        // An earlier empty page may have switched paging off; a fresh start switches it back on.
        if (reset && loadMoreEnabled != null) {
            loadMoreEnabled.setLoadMoreEnabled(true);
        }
        loading = true;
        // current ties the answer to this request: success and failure both post it as what, and
        // the handler compares it with request.
        final int current = ++request;
        MySelfService.getInstance(getContext()).getOrderList(kind, status, orderType, date, page, new OnLoadLifefulListener<HashMap>(new OnLoadListener<HashMap>() {
            @Override
            public void success(HashMap result) {
                handler.sendMessage(handler.obtainMessage(current, result.get("data")));
            }

            @Override
            public void fail(HashMap result) {
                handler.sendEmptyMessage(current);
            }
        }, this));
    }

    /** Shows the orders of date (yyyy-MM-dd) from the first page. */
    public void searchFromTime(String date) {
        // The platform stays as it is; only the date changes, and the list starts again at page 1
        // with paging on.
        initData(1, date, orderType, true);
    }
}
