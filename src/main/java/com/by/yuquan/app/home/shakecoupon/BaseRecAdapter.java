package com.by.yuquan.app.home.shakecoupon;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import java.util.List;

/**
 * A list adapter over a list of items: a subclass makes the row holder (onCreateHolder, with
 * getViewByRes for its layout) and fills it (onHolder).
 */
public abstract class BaseRecAdapter<T, VH extends BaseRecViewHolder> extends RecyclerView.Adapter<VH> {
    private final List<T> data;
    protected Context context;
    private ViewGroup parent;

    public BaseRecAdapter(List<T> data) {
        this.data = data;
    }

    public abstract void onHolder(@NonNull VH holder, T item, int position);

    public abstract VH onCreateHolder();

    /** The layout inflated for a row of this list (with the list's layout parameters). */
    public View getViewByRes(int layoutId) {
        return LayoutInflater.from(context).inflate(layoutId, parent, false);
    }

    public List<T> getData() {
        return data;
    }

    @NonNull
    @Override
    public VH onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        this.parent = parent;
        this.context = parent.getContext();
        return onCreateHolder();
    }

    @Override
    public void onBindViewHolder(@NonNull VH holder, int position) {
        onHolder(holder, getData().get(position), position);
    }

    @Override
    public int getItemCount() {
        return getData().size();
    }
}
