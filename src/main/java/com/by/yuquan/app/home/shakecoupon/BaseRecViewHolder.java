/*
 * Wraps one row's view for a RecyclerView adapter, passing the view straight to the base holder.
 */
package com.by.yuquan.app.home.shakecoupon;

import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * A row of a BaseRecAdapter.
 */
public class BaseRecViewHolder extends RecyclerView.ViewHolder {

    public BaseRecViewHolder(View itemView) {
        super(itemView);
    }
}
