/*
 * Keeps a context, a layout id and a list. onCreateViewHolder inflates the layout with the
 * context, and onBindViewHolder passes the row's item and position to convert. With neither a
 * listener nor an override, rows are inflated but left unfilled.
 */
package com.by.yuquan.app.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.List;

/**
 * A RecyclerView adapter of one row layout over a list: each row is filled by convert, which a
 * subclass overrides or which hands the row to the given MyCommonListenner.
 */
public class MyCommonAdapter<T> extends RecyclerView.Adapter<ViewHolder> {
    /**
     * Protected so that a subclass built with a null context can set it before rows are inflated.
     */
    protected Context mContext;
    private int layoutId;
    protected List<T> datas;
    private MyCommonListenner<T> listenner;

    public interface MyCommonListenner<T> {
        void convert(ViewHolder holder, T t, int position);
    }

    public MyCommonAdapter(Context context, int layoutId, List<T> datas) {
        this.mContext = context;
        this.layoutId = layoutId;
        this.datas = datas;
    }

    public MyCommonAdapter(Context context, int layoutId, List<T> datas, MyCommonListenner<T> listenner) {
        this(context, layoutId, datas);
        this.listenner = listenner;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(mContext).inflate(layoutId, parent, false));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        convert(holder, datas.get(position), position);
    }

    @Override
    public int getItemCount() {
        return datas.size();
    }

    /**
     * A subclass that overrides this fills its rows itself, and the listener is then no longer
     * called.
     */
    protected void convert(ViewHolder holder, T t, int position) {
        if (listenner != null) {
            listenner.convert(holder, t, position);
        }
    }

    /**
     * Returns the adapter's own list rather than a copy, so changes to it appear once the adapter
     * is notified.
     */
    public List<T> getData() {
        return datas;
    }
}
