package com.by.yuquan.app.adapter.base;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;

import com.tencent.qcloud.tim.uikit.modules.conversation.ConversationProvider;
import com.tencent.qcloud.tim.uikit.modules.conversation.base.ConversationInfo;

import java.util.List;

/**
 * Base of the IM contact lists: the conversations shown (by default the given list, or the
 * provider's own list once one is set), stable ids from the peers' IM ids, and the cell mode
 * (grid cells that fill their column, or a horizontal strip).
 */
public abstract class BaseFansListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    protected final Activity activity;
    protected List<ConversationInfo> mDataSource;
    protected Boolean isGride = false;

    public BaseFansListAdapter(Activity activity, List<ConversationInfo> dataSource) {
        this.activity = activity;
        this.mDataSource = dataSource;
    }

    public void setGride(Boolean gride) {
        isGride = gride;
    }

    /** Shows the provider's conversation list from now on. */
    public void setAllDataProvider(ConversationProvider provider) {
        mDataSource = provider.getDataSource();
        notifyDataSetChanged();
    }

    @Override
    public long getItemId(int position) {
        return mDataSource.get(position).getId().hashCode();
    }

    @Override
    public int getItemCount() {
        return mDataSource.size();
    }
}
