/*
 * Pressing search resets paging and asks for page 1 of the team list (type 1) filtered by the
 * trimmed text of the search box; the scroll listener asks for later pages, reading the box again
 * each time. Results are applied in a main-thread handler post, where page 1 replaces the list and
 * sets the no-data view, and every page decides whether paging goes on.
 */
package com.by.yuquan.app.myselft.fans.v2;

import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;

import com.by.yuquan.app.R;
import com.by.yuquan.app.adapter.FansAdapter;
import com.by.yuquan.app.base.BaseActivity;
import com.by.yuquan.app.service.MySelfService;
import com.by.yuquan.app.view.EndlessRecyclerOnScrollListener;
import com.by.yuquan.base.liftful.OnLoadLifefulListener;
import com.by.yuquan.base.liftful.OnLoadListener;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * Search of the whole team by phone (or nickname), paged by scrolling; no match shows the
 * no-data text.
 */
public class SearchFansActivity extends BaseActivity {
    private final ArrayList<HashMap<String, String>> list = new ArrayList<>();
    /**
     * Bound to the looper of the thread that creates the activity, the main thread, so posted runs
     * can touch views.
     */
    private final Handler handler = new Handler();
    private EditText search_edit;
    private RecyclerView fans_list;
    private View nodata_txt;
    private FansAdapter adapter;
    private EndlessRecyclerOnScrollListener endlessRecyclerOnScrollListener;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_search_fans);
        setTitleName("搜索粉丝");
        search_edit = findViewById(R.id.search_edit);
        fans_list = findViewById(R.id.fans_list);
        nodata_txt = findViewById(R.id.nodata_txt);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        fans_list.setLayoutManager(layoutManager);
        adapter = new FansAdapter(this, list);
        fans_list.setAdapter(adapter);
        endlessRecyclerOnScrollListener = new EndlessRecyclerOnScrollListener(layoutManager) {
            @Override
            public void onLoadMore(int currentPage) {
                search(currentPage);
            }
        };
        fans_list.addOnScrollListener(endlessRecyclerOnScrollListener);
        // The activity is the listener, and onClick treats any click it gets as a new search.
        findViewById(R.id.search_btn).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // Paging is reset before page 1 so each new query starts counting pages again.
        endlessRecyclerOnScrollListener.reset(0, true);
        search(1);
    }

    private void search(final int page) {
        // The keyword is read for every request, so scrolling after editing the box without
        // pressing search pages the new text.
        MySelfService.getInstance(this).userTeamInfo(page, 1, search_edit.getText().toString().trim(), new OnLoadLifefulListener<HashMap>(new OnLoadListener<HashMap>() {
            @Override
            public void success(final HashMap result) {
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        ArrayList info = (ArrayList) ((HashMap) result.get("data")).get("info");
                        if (page == 1) {
                            list.clear();
                            // Only page 1 shows or hides the no-data text; an empty later page
                            // leaves it hidden.
                            nodata_txt.setVisibility(info.isEmpty() ? View.VISIBLE : View.GONE);
                        }
                        // An empty page ends paging; fail below does nothing, so paging is left as
                        // it was.
                        endlessRecyclerOnScrollListener.setHasMore(!info.isEmpty());
                        list.addAll(info);
                        adapter.notifyDataSetChanged();
                    }
                });
            }

            @Override
            public void fail(HashMap result) {
            }
        }, this));
    }
}
