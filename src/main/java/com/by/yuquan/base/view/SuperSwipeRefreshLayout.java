package com.by.yuquan.base.view;

/**
 * Pull-to-refresh: the listener of a pull (SwipeRefreshLayoutHorizontal takes it).
 */
public class SuperSwipeRefreshLayout {

    public interface OnPullRefreshListener {
        void onRefresh();

        void onPullDistance(int distance);

        void onPullEnable(boolean enable);
    }
}
