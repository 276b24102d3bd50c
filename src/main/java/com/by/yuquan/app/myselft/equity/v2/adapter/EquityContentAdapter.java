/*
 * Feeds a list or grid widget from a list of HashMap rows, one cell per row: each cell shows the
 * row's image (loaded by Glide when the URL text is not empty), its title, and its price after a
 * yen sign. A cell the widget passes back for recycling is reused instead of inflating a new one.
 */
package com.by.yuquan.app.myselft.equity.v2.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.by.yuquan.app.R;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * The cells of an equity grid: one goods item each (server keys img, title, price).
 */
public class EquityContentAdapter extends BaseAdapter {
    private Context context;
    /**
     * Each element must be a HashMap; getView casts it without a check, so another type throws
     * ClassCastException. The field refers to the caller's own list, so changes made to that list
     * show after notifyDataSetChanged.
     */
    private ArrayList list;

    public EquityContentAdapter(Context context, ArrayList list) {
        this.context = context;
        this.list = list;
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public Object getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the id, so an id follows the position and not the row when the
        // list changes.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            // Inflates only when no recycled view is given; attachToRoot is false because the
            // widget adds the cell itself.
            convertView = LayoutInflater.from(context).inflate(R.layout.equitycontent_item, parent, false);
        }
        HashMap item = (HashMap) list.get(position);
        ImageView img = convertView.findViewById(R.id.equity_item_img);
        String url = String.valueOf(item.get("img"));
        // An empty URL leaves the ImageView as it was, which in a recycled cell is the picture of
        // an earlier row.
        if (!TextUtils.isEmpty(url)) {
            Glide.with(context).load(url).into(img);
        }
        ((TextView) convertView.findViewById(R.id.equity_item_title)).setText(String.valueOf(item.get("title")));
        ((TextView) convertView.findViewById(R.id.equity_item_price)).setText("¥" + item.get("price"));
        return convertView;
    }
}
