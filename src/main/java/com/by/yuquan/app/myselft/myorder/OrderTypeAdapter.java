package com.by.yuquan.app.myselft.myorder;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.widget.TextView;

import com.by.yuquan.app.R;
import com.by.yuquan.app.adapter.MyCommonAdapter;
import com.by.yuquan.base.ColorUtil;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * The platform rows of the team orders' filter popup: each row's name, red on the chosen one
 * (ischecked 1). A tap hands on the row's position, its id (a number in the built-in list, text
 * in the server's) and its name view.
 */
public class OrderTypeAdapter extends MyCommonAdapter<HashMap> {
    private OnorderTypeItemCliclLister lister;

    public interface OnorderTypeItemCliclLister {
        void onItemsClick(int position, int order_type, TextView textView);
    }

    public OrderTypeAdapter(Context context, ArrayList<HashMap> data) {
        super(context, R.layout.ordertype_item_layout, data);
    }

    public void setOnorderTypeItemCliclLister(OnorderTypeItemCliclLister lister) {
        this.lister = lister;
    }

    @Override
    protected void convert(final ViewHolder holder, final HashMap type, int position) {
        final TextView name = holder.getView(R.id.ordertype_name);
        name.setText(String.valueOf(type.get("name")));
        name.setTextColor("1".equals(String.valueOf(type.get("ischecked")))
                ? ColorUtil.formtColor("#FFFF5847") : ContextCompat.getColor(mContext, R.color.text_dark));
        holder.getConvertView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (lister != null) {
                    lister.onItemsClick(holder.getAdapterPosition(), Integer.parseInt(String.valueOf(type.get("id"))), name);
                }
            }
        });
    }
}
