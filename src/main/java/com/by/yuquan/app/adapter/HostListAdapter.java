/*
 * Fills the item_host_list cell for each conversation in the base class's data source and makes a
 * tap open the IM chat. In grid mode the inflated cell is widened to match its parent so it fills
 * its column; otherwise it keeps the layout's own width. Each bind decodes the title, loads the
 * first icon URL into the logo and sets a click listener for that row's conversation.
 */
package com.by.yuquan.app.adapter;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.util.Base64;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.by.yuquan.app.R;
import com.by.yuquan.app.adapter.base.BaseFansListAdapter;
import com.tencent.qcloud.tim.demo.utils.ImInitUtli;
import com.tencent.qcloud.tim.uikit.modules.conversation.base.ConversationInfo;

import java.util.ArrayList;

/**
 * IM contacts: each conversation's avatar and name (its title, Base64 of the nickname); a tap
 * opens the chat with that contact.
 */
public class HostListAdapter extends BaseFansListAdapter {

    public HostListAdapter(Activity activity, ArrayList<ConversationInfo> dataSource) {
        super(activity, dataSource);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(activity).inflate(R.layout.item_host_list, parent, false);
        if (isGride) {
            view.getLayoutParams().width = ViewGroup.LayoutParams.MATCH_PARENT;
        }
        // The holder is an anonymous subclass because RecyclerView.ViewHolder is abstract; its
        // views are looked up again on each bind.
        return new RecyclerView.ViewHolder(view) {
        };
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Final so the click listener captures this row's conversation.
        final ConversationInfo info = mDataSource.get(position);
        // A null title shows as an empty name instead of being passed to the decoder.
        String title = info.getTitle() == null ? "" : new String(Base64.decode(info.getTitle(), Base64.DEFAULT));
        ((TextView) holder.itemView.findViewById(R.id.host_name)).setText(title);
        Glide.with(activity).load(String.valueOf(info.getIconUrlList().get(0))).error(R.mipmap.userlogo)
                .into((ImageView) holder.itemView.findViewById(R.id.host_logo));
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ImInitUtli.getInstance(activity).startChatActivity(info);
            }
        });
    }
}
