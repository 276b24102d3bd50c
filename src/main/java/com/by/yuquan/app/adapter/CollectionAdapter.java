package com.by.yuquan.app.adapter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.by.yuquan.app.R;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * Goods rows of the favourites and the footprints: picture, title, coupon price and price. In
 * edit mode each row shows a check box that a tap on the row ticks (the row's "checked"), and the
 * listener hears how many rows there are and how many are ticked.
 */
public class CollectionAdapter extends MyCommonAdapter<HashMap> {
    private final OnSelectedLister lister;
    private boolean isEdit;

    public interface OnSelectedLister {
        void onselected(int all, int select);
    }

    /** The rows' Context comes from the list they are shown in. */
    public CollectionAdapter(ArrayList<HashMap> list, OnSelectedLister lister) {
        super(null, R.layout.collection_item_layout, list);
        this.lister = lister;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        mContext = parent.getContext();
        return super.onCreateViewHolder(parent, viewType);
    }

    @Override
    protected void convert(final ViewHolder holder, final HashMap goods, int position) {
        holder.setText(R.id.collection_title, String.valueOf(goods.get("title")));
        holder.setText(R.id.collection_price, "券后 ¥" + goods.get("coupon_price"));
        holder.setText(R.id.collection_old_price, "¥" + goods.get("origin_price"));
        CheckBox checkBox = holder.getView(R.id.collection_checkbox);
        checkBox.setVisibility(isEdit ? View.VISIBLE : View.GONE);
        checkBox.setChecked(Boolean.TRUE.equals(goods.get("checked")));
        Glide.with(mContext).load(String.valueOf(goods.get("thumb"))).placeholder(R.mipmap.default_img)
                .into((ImageView) holder.getView(R.id.collection_img));
        holder.getConvertView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (isEdit) {
                    goods.put("checked", !Boolean.TRUE.equals(goods.get("checked")));
                    notifyItemChanged(holder.getAdapterPosition());
                    report();
                }
            }
        });
    }

    public boolean isEdit() {
        return isEdit;
    }

    /** Starts or ends edit mode; when it ends, no row stays ticked. */
    public void setIsEdit(boolean isEdit) {
        this.isEdit = isEdit;
        if (!isEdit) {
            isSelectAll(false);
        }
        notifyDataSetChanged();
    }

    /** Ticks every row, or none. */
    public void isSelectAll(boolean all) {
        for (HashMap goods : datas) {
            goods.put("checked", all);
        }
        notifyDataSetChanged();
        report();
    }

    /** The origin_id of the ticked rows, comma-joined. */
    public String getSelectedIds() {
        StringBuilder ids = new StringBuilder();
        for (HashMap goods : datas) {
            if (Boolean.TRUE.equals(goods.get("checked"))) {
                ids.append(ids.length() > 0 ? "," : "").append(goods.get("origin_id"));
            }
        }
        return ids.toString();
    }

    public void report() {
        int select = 0;
        for (HashMap goods : datas) {
            select += Boolean.TRUE.equals(goods.get("checked")) ? 1 : 0;
        }
        if (lister != null) {
            lister.onselected(datas.size(), select);
        }
    }
}
