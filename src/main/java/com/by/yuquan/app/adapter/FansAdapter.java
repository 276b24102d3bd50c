/*
 * Binds each map in the given list to one item_fans row, reading string values under fixed keys.
 * The holder looks up the row's five views once, when it is created, so each bind only sets text
 * and loads the avatar. The list is kept by reference, so changes to it appear once the adapter is
 * notified.
 */
package com.by.yuquan.app.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.by.yuquan.app.R;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * Rows of a team list: avatar, nickname, level name, phone and joining time of each fan.
 */
public class FansAdapter extends RecyclerView.Adapter<FansAdapter.FansHolder> {
    private final Context context;
    private final ArrayList<HashMap<String, String>> list;

    public FansAdapter(Context context, ArrayList<HashMap<String, String>> list) {
        this.context = context;
        this.list = list;
    }

    @Override
    public FansHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new FansHolder(LayoutInflater.from(context).inflate(R.layout.item_fans, parent, false));
    }

    @Override
    public void onBindViewHolder(FansHolder holder, int position) {
        HashMap<String, String> fan = list.get(position);
        holder.fans_name.setText(fan.get("nickname"));
        holder.fans_grade.setText(fan.get("grade"));
        holder.fans_phone.setText(fan.get("mobile"));
        holder.fans_time.setText(fan.get("created_at"));
        // Glide shows the default user logo both when the avatar fails to load and when the
        // "avatar" value is null.
        Glide.with(context).load(fan.get("avatar")).error(R.mipmap.userlogo).fallback(R.mipmap.userlogo).into(holder.fans_logo);
    }

    @Override
    public int getItemCount() {
        // The row count follows the list's size at the time it is asked.
        return list.size();
    }

    /**
     * Static, so the holder keeps no reference to the adapter.
     */
    static class FansHolder extends RecyclerView.ViewHolder {
        final ImageView fans_logo;
        final TextView fans_name;
        final TextView fans_grade;
        final TextView fans_phone;
        final TextView fans_time;

        FansHolder(View view) {
            super(view);
            fans_logo = view.findViewById(R.id.fans_logo);
            fans_name = view.findViewById(R.id.fans_name);
            fans_grade = view.findViewById(R.id.fans_grade);
            fans_phone = view.findViewById(R.id.fans_phone);
            fans_time = view.findViewById(R.id.fans_time);
        }
    }
}
