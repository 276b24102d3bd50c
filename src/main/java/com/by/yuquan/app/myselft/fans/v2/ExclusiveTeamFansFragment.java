/*
 * Paged list of team members for the tab named by the tab argument, where any value but team shows
 * the direct fans. loadPage asks for one page; the first page clears the list and posts the tab's
 * count over EventBus, and every page appends its rows. The scroll listener asks for further pages
 * until one comes back empty. The direct tab also fetches the current user's team info once and
 * posts it. All list changes run in handler posts.
 */
package com.by.yuquan.app.myselft.fans.v2;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.by.yuquan.app.R;
import com.by.yuquan.app.adapter.FansAdapter;
import com.by.yuquan.app.base.BaseFragment;
import com.by.yuquan.app.service.MySelfService;
import com.by.yuquan.app.view.EndlessRecyclerOnScrollListener;
import com.by.yuquan.base.UserInfoUtils;
import com.by.yuquan.base.liftful.OnLoadLifefulListener;
import com.by.yuquan.base.liftful.OnLoadListener;

import org.greenrobot.eventbus.EventBus;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * One tab of the fan overview (argument "tab"): "self" lists the direct fans, "team" the rest of
 * the team, paged by scrolling. It tells MyFansListFragment over EventBus: the "self" tab posts
 * what=70 (the user's avatar, referrer and both counts) when it opens, and each tab posts its own
 * count with its first page (84 direct, 85 team).
 */
public class ExclusiveTeamFansFragment extends BaseFragment {
    /**
     * Shared with FansAdapter and changed only inside handler posts, each followed by
     * notifyDataSetChanged.
     */
    private final ArrayList<HashMap<String, String>> list = new ArrayList<>();
    /**
     * Bound to the looper of the thread that creates the fragment, the main thread, so posted work
     * may touch views.
     */
    private final Handler handler = new Handler();
    private FansAdapter adapter;
    private EndlessRecyclerOnScrollListener endlessRecyclerOnScrollListener;
    private boolean self;

    @Override
    @Nullable
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        mView = inflater.inflate(R.layout.fragment_exclusive_team_fans, container, false);
        // Null or any value other than team counts as the direct tab; getArguments must not be
        // null.
        self = !"team".equals(getArguments().getString("tab"));
        RecyclerView fans_list = mView.findViewById(R.id.fans_list);
        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
        fans_list.setLayoutManager(layoutManager);
        adapter = new FansAdapter(getContext(), list);
        fans_list.setAdapter(adapter);
        endlessRecyclerOnScrollListener = new EndlessRecyclerOnScrollListener(layoutManager) {
            @Override
            public void onLoadMore(int currentPage) {
                loadPage(currentPage);
            }
        };
        fans_list.addOnScrollListener(endlessRecyclerOnScrollListener);
        // Reset before page 1 is asked for by hand; scrolling asks for later pages through
        // onLoadMore.
        endlessRecyclerOnScrollListener.reset(0, true);
        loadPage(1);
        if (self) {
            loadUserInfo();
        }
        return mView;
    }

    /** Direct fans are type 2 of the team list, the rest of the team type 6. */
    private void loadPage(final int page) {
        MySelfService.getInstance(getContext()).userTeamInfo(page, self ? 2 : 6, "", new OnLoadLifefulListener<HashMap>(new OnLoadListener<HashMap>() {
            @Override
            public void success(final HashMap result) {
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        HashMap data = (HashMap) result.get("data");
                        ArrayList info = (ArrayList) data.get("info");
                        // Page 1 replaces the list, so a reload does not duplicate rows, and it is
                        // the only page that reports the count.
                        if (page == 1) {
                            list.clear();
                            HashMap count = new HashMap();
                            // The direct tab sends num1 as team1Count, the team tab num6 as
                            // team3Count; e.g. num6 of 12 posts {team3Count: 12} with what 85.
                            count.put(self ? "team1Count" : "team3Count", data.get(self ? "num1" : "num6"));
                            post(self ? 84 : 85, count);
                        }
                        // An empty page stops paging; a non-empty one, however short, allows one
                        // more request.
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

    private void loadUserInfo() {
        int uid;
        try {
            // A uid that is null or not a number makes Integer.valueOf throw
            // NumberFormatException, and the info request is skipped without notice.
            uid = Integer.valueOf(UserInfoUtils.getInstance(getContext()).getUid());
        } catch (NumberFormatException e) {
            return;
        }
        MySelfService.getInstance(getContext()).userTeamInfo(uid, new OnLoadLifefulListener<HashMap>(new OnLoadListener<HashMap>() {
            @Override
            public void success(HashMap result) {
                // Posted straight from the callback without the handler; each EventBus subscriber
                // sets the thread it runs on.
                post(70, result.get("data"));
            }

            @Override
            public void fail(HashMap result) {
            }
        }, this));
    }

    private void post(int what, Object data) {
        Message message = new Message();
        message.what = what;
        message.obj = data;
        // The Message only carries what and obj; it is never sent through a Handler.
        EventBus.getDefault().post(message);
    }
}
