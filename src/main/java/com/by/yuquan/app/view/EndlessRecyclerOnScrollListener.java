package com.by.yuquan.app.view;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

/**
 * Paging by scroll: asks for the next page (onLoadMore) when the last item shows, once per growth
 * of the list, while there is more. It also asks after the first layout of a list that already
 * ends on screen, such as one holding only a footer.
 */
public abstract class EndlessRecyclerOnScrollListener extends RecyclerView.OnScrollListener {
    private final LinearLayoutManager layoutManager;
    private int previousTotal = 0;
    private boolean loading = true;
    private boolean hasMore = true;
    private int currentPage = 0;

    public EndlessRecyclerOnScrollListener(LinearLayoutManager layoutManager) {
        this.layoutManager = layoutManager;
    }

    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        int total = layoutManager.getItemCount();
        if (loading && total > previousTotal) {
            loading = false;
            previousTotal = total;
        }
        if (!loading && hasMore && total > 0 && layoutManager.findLastVisibleItemPosition() >= total - 1) {
            loading = true;
            currentPage++;
            onLoadMore(currentPage);
        }
    }

    public void setHasMore(boolean hasMore) {
        this.hasMore = hasMore;
    }

    /** Starts over for a new first page that is being loaded now. */
    public void reset(int previousTotal, boolean hasMore) {
        this.previousTotal = previousTotal;
        this.hasMore = hasMore;
        this.loading = true;
        this.currentPage = 1;
    }

    public abstract void onLoadMore(int currentPage);
}
