/*
 * Shows the user's favourites in a paged list and deletes the ones ticked in edit mode. The
 * load-more footer asks for pages through loadPage, and their answers come back through one
 * Handler, which also gets the what-1 message after delete succeeds. After a deletion the list is
 * emptied, paging starts again from page 1, and a Message whose what is deletedMessage() is posted
 * on EventBus. Subclasses change where the list comes from by overriding loadPage, delete and
 * deletedMessage.
 */
package com.by.yuquan.app.myselft.mycollection;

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
import android.widget.TextView;

import com.by.yuquan.app.AppApplication;
import com.by.yuquan.app.R;
import com.by.yuquan.app.adapter.CollectionAdapter;
import com.by.yuquan.app.base.BaseFragment;
import com.by.yuquan.app.base.RecyclerViewNoBugLinearLayoutManager;
import com.by.yuquan.app.service.MySelfService;
import com.by.yuquan.base.ToastUtils;
import com.by.yuquan.base.liftful.OnLoadLifefulListener;
import com.by.yuquan.base.liftful.OnLoadListener;
import com.bycc.loadmorewrapper.LoadMoreAdapter;
import com.bycc.loadmorewrapper.LoadMoreWrapper;

import org.greenrobot.eventbus.EventBus;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * 我的收藏: the user's favourites, a page at a time as the end of the list comes into view, in a
 * CollectionAdapter that MyCollectionMainFragment puts in edit mode. delItems deletes the ticked
 * ones on the server and loads the list again.
 */
public class MyCollectionFragment extends BaseFragment {
    /**
     * Built in the constructor around list, which the handler fills and reload empties; the lister
     * passed in goes straight to it.
     */
    CollectionAdapter adapter;
    private ArrayList<HashMap> list = new ArrayList<>();
    /**
     * The last page asked for; 0 means none yet, so the next load asks for page 1.
     */
    private int page;
    private boolean loading;
    /**
     * The footer's switch, kept from the latest onLoadMore call; it stays null until the footer
     * first asks for a page.
     */
    private LoadMoreAdapter.Enabled loadMoreEnabled;
    private RecyclerView listView;
    private View nomessage_layout;
    private Handler handler;

    @SuppressLint("ValidFragment")
    public MyCollectionFragment(CollectionAdapter.OnSelectedLister lister) {
        adapter = new CollectionAdapter(list, lister);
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
                loading = false;
                if (msg.what == 1) {
                    reload();
                    // The deletion is done: the main page ends edit mode.
                    Message done = new Message();
                    done.what = deletedMessage();
                    EventBus.getDefault().post(done);
                    return false;
                }
                // A failed page arrives as an empty message with no obj and ends here, leaving the
                // list as it was.
                ArrayList datas = (ArrayList) msg.obj;
                if (datas == null) {
                    return false;
                }
                // page already holds the number just asked for, so page 1 means a fresh list:
                // earlier rows go, and the no-data view shows only if this first page is empty.
                if (page == 1) {
                    list.clear();
                    nomessage_layout.setVisibility(datas.isEmpty() ? View.VISIBLE : View.GONE);
                    listView.setVisibility(datas.isEmpty() ? View.GONE : View.VISIBLE);
                }
                // An empty page means the end: the footer stops asking and shows its no-more view.
                if (datas.isEmpty()) {
                    loadMoreEnabled.setLoadMoreEnabled(false);
                }
                list.addAll(datas);
                adapter.notifyDataSetChanged();
                adapter.report();
                return false;
            }
        });
        // A new view starts with an empty list at page 0, so the footer's first onLoadMore fetches
        // page 1.
        list.clear();
        page = 0;
        listView.setLayoutManager(new RecyclerViewNoBugLinearLayoutManager(getContext()));
        LoadMoreWrapper.with(adapter)
                .setFooterView(R.layout.more_items_layout)
                .setNoMoreView(R.layout.item_load_complete)
                .setShowNoMoreEnabled(true)
                .setListener(new LoadMoreAdapter.OnLoadMoreListener() {
                    @Override
                    public void onLoadMore(LoadMoreAdapter.Enabled enabled) {
                        loadMoreEnabled = enabled;
                        if (!loading) {
                            loading = true;
                            // page is raised before the request, so pages go out as 1, 2, 3 and so
                            // on; the answer's data list reaches the handler as what 0.
                            loadPage(++page, new OnLoadLifefulListener<HashMap>(new OnLoadListener<HashMap>() {
                                @Override
                                public void success(HashMap result) {
                                    handler.sendMessage(handler.obtainMessage(0, result.get("data")));
                                }

                                @Override
                                public void fail(HashMap result) {
                                    handler.sendEmptyMessage(0);
                                }
                            }, MyCollectionFragment.this));
                        }
                    }
                }).into(listView);
        return mView;
    }

    /** Starts the list again from its first page. */
    private void reload() {
        // Setting page to 0 and turning the footer back on lets the next onLoadMore fetch page 1
        // again.
        page = 0;
        list.clear();
        listView.setVisibility(View.VISIBLE);
        nomessage_layout.setVisibility(View.GONE);
        loadMoreEnabled.setLoadMoreEnabled(true);
        adapter.notifyDataSetChanged();
    }

    public void delItems() {
        // The adapter builds ids from the ticked rows; an empty string means none are ticked.
        String ids = adapter.getSelectedIds();
        if (ids.isEmpty()) {
            ToastUtils.showCenter(getContext(), "请选择要删除的商品");
            return;
        }
        delete(ids, new OnLoadLifefulListener<HashMap>(new OnLoadListener<HashMap>() {
            @Override
            public void success(HashMap result) {
                handler.sendEmptyMessage(1);
            }

            // A failed deletion sends nothing, so the list stays as it is and the main page is not
            // told.
            @Override
            public void fail(HashMap result) {
            }
        }, this));
    }

    /** The message that tells the main page a deletion is done: 73 for the favourites. */
    protected int deletedMessage() {
        return 73;
    }

    /**
     * Fetches one page of favourites, numbered from 1. MyFootprintFragment overrides this, delete
     * and deletedMessage, and that is all that differs between the two lists.
     */
    protected void loadPage(int page, OnLoadListener<HashMap> listener) {
        MySelfService.getInstance(getContext()).getCollectionList(page, listener);
    }

    protected void delete(String ids, OnLoadListener<HashMap> listener) {
        MySelfService.getInstance(getContext()).delCollection(ids, listener);
    }
}
