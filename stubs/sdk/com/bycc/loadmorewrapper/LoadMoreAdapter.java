/*
 * Stand-in for the maker's load-more RecyclerView wrapper (see LoadMoreWrapper): the wrapped
 * adapter's rows and, below them, a footer. While load-more is on, the footer is the loading view
 * (mFooterView) and the listener is told to load more each time the footer comes into sight, that
 * is when the user reaches the end of the list (or the list is shorter than the screen). Switched
 * off through Enabled, the footer is the no-more view, or nothing if that is not to be shown.
 * After setLoadFailed(true) the footer is the load-failed view, and a tap on it loads again.
 */
package com.bycc.loadmorewrapper;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

public class LoadMoreAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private static final int TYPE_FOOTER = Integer.MAX_VALUE - 1;
    private static final int TYPE_NO_MORE = Integer.MAX_VALUE - 2;
    private static final int TYPE_FAILED = Integer.MAX_VALUE - 3;

    public interface OnLoadMoreListener {
        void onLoadMore(Enabled enabled);
    }

    /** The switch handed to the listener: off when there is nothing more to load. */
    public class Enabled {
        public void setLoadMoreEnabled(boolean enabled) {
            if (loadMoreEnabled != enabled) {
                loadMoreEnabled = enabled;
                notifyDataSetChanged();
            }
        }
    }

    private final RecyclerView.Adapter inner;
    private final Enabled enabled = new Enabled();
    private RecyclerView recyclerView;
    private OnLoadMoreListener listener;
    private int footerLayout;
    private int noMoreLayout;
    private int failedLayout;
    private boolean loadMoreEnabled = true;
    private boolean loadFailed;
    private boolean showNoMore;
    /** The loading footer last shown. */
    public View mFooterView;

    @SuppressWarnings("unchecked")
    LoadMoreAdapter(RecyclerView.Adapter adapter) {
        inner = adapter;
        // Any change of the wrapped rows redraws the whole list, footer included.
        inner.registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
            @Override
            public void onChanged() {
                notifyDataSetChanged();
            }

            @Override
            public void onItemRangeChanged(int positionStart, int itemCount) {
                notifyDataSetChanged();
            }

            @Override
            public void onItemRangeInserted(int positionStart, int itemCount) {
                notifyDataSetChanged();
            }

            @Override
            public void onItemRangeRemoved(int positionStart, int itemCount) {
                notifyDataSetChanged();
            }

            @Override
            public void onItemRangeMoved(int fromPosition, int toPosition, int itemCount) {
                notifyDataSetChanged();
            }
        });
    }

    public LoadMoreAdapter setFooterView(int layout) {
        footerLayout = layout;
        return this;
    }

    public LoadMoreAdapter setNoMoreView(int layout) {
        noMoreLayout = layout;
        return this;
    }

    public LoadMoreAdapter setLoadFailedView(int layout) {
        failedLayout = layout;
        return this;
    }

    /** Shows the load-failed view in place of the loading footer, or the footer again. */
    public void setLoadFailed(boolean failed) {
        if (loadFailed != failed) {
            loadFailed = failed;
            notifyDataSetChanged();
        }
    }

    public LoadMoreAdapter setShowNoMoreEnabled(boolean show) {
        if (showNoMore != show) {
            showNoMore = show;
            notifyDataSetChanged();
        }
        return this;
    }

    public LoadMoreAdapter setListener(OnLoadMoreListener listener) {
        this.listener = listener;
        return this;
    }

    public LoadMoreAdapter into(RecyclerView view) {
        recyclerView = view;
        view.setAdapter(this);
        return this;
    }

    private boolean hasFooter() {
        return loadMoreEnabled || showNoMore;
    }

    @Override
    public int getItemCount() {
        return inner.getItemCount() + (hasFooter() ? 1 : 0);
    }

    @Override
    public int getItemViewType(int position) {
        if (position < inner.getItemCount()) {
            return inner.getItemViewType(position);
        }
        return loadFailed ? TYPE_FAILED : loadMoreEnabled ? TYPE_FOOTER : TYPE_NO_MORE;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == TYPE_FAILED) {
            View view = LayoutInflater.from(parent.getContext()).inflate(failedLayout, parent, false);
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    setLoadFailed(false);
                }
            });
            return new RecyclerView.ViewHolder(view) {
            };
        }
        if (viewType == TYPE_FOOTER || viewType == TYPE_NO_MORE) {
            View view = LayoutInflater.from(parent.getContext()).inflate(viewType == TYPE_FOOTER ? footerLayout : noMoreLayout, parent, false);
            return new RecyclerView.ViewHolder(view) {
            };
        }
        return inner.onCreateViewHolder(parent, viewType);
    }

    @Override
    @SuppressWarnings("unchecked")
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (position < inner.getItemCount()) {
            inner.onBindViewHolder(holder, position);
        } else if (holder.getItemViewType() == TYPE_FOOTER) {
            mFooterView = holder.itemView;
            // Told after the layout pass, so the listener may change the list.
            recyclerView.post(new Runnable() {
                @Override
                public void run() {
                    if (loadMoreEnabled && listener != null) {
                        listener.onLoadMore(enabled);
                    }
                }
            });
        }
    }
}
