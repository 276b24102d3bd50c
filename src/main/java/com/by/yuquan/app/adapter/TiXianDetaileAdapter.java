package com.by.yuquan.app.adapter;

import android.content.Context;

import com.by.yuquan.app.R;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * The rows of the withdrawal history: what was withdrawn to where, when, the amount and its state.
 */
public class TiXianDetaileAdapter extends MyCommonAdapter<HashMap<String, String>> {

    public TiXianDetaileAdapter(Context context, ArrayList<HashMap<String, String>> list) {
        super(context, R.layout.record_item, list);
    }

    @Override
    protected void convert(ViewHolder holder, HashMap<String, String> item, int position) {
        holder.setText(R.id.record_title, item.get("title"))
                .setText(R.id.record_time, item.get("created_at"))
                .setText(R.id.record_amount, item.get("amount"))
                .setText(R.id.record_status, item.get("status"));
    }
}
