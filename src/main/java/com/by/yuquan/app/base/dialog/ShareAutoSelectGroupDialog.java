/*
 * Lets the user pick groups from a list loaded by FaDanService and reports the chosen group ids to
 * an OnCloseListener. Each row is a raw HashMap from the service, and its isChecked entry is the
 * only record of selection: it is read when a row is bound and written when a row is tapped.
 * initData's result is posted onto the Handler built in the constructor, which replaces the list
 * contents and refreshes the adapter. Submit joins the ids of checked rows with commas and calls
 * the listener with true. Close calls it with false and an empty string. The dialog never
 * dismisses itself, leaving that to the listener through the Dialog it receives.
 */
package com.by.yuquan.app.base.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.by.yuquan.app.R;
import com.by.yuquan.app.adapter.MyCommonAdapter;
import com.by.yuquan.app.base.RecyclerViewNoBugLinearLayoutManager;
import com.by.yuquan.app.service.FaDanService;
import com.by.yuquan.base.liftful.OnLoadListener;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.ArrayList;
import java.util.HashMap;

public class ShareAutoSelectGroupDialog extends Dialog implements View.OnClickListener {

    private Context mContext;
    private OnCloseListener onCloseListener;
    private Button submit_btn;
    private RecyclerView recyclerList;
    /**
     * Built in the constructor, so it posts to the constructing thread's looper. initData relies
     * on it to move the list update onto that thread.
     */
    private Handler handler;
    /**
     * The adapter holds this same list object, so the list is cleared and refilled in place rather
     * than replaced. The submit loop reads the same object.
     */
    private ArrayList<HashMap> list = new ArrayList<>();
    private MyCommonAdapter myCommonAdapter;
    private LinearLayout close_layout;

    /**
     * confirm is true with the comma-joined ids when called from submit, and false with "" when
     * called from close.
     */
    public interface OnCloseListener {
        public void onClick(Dialog dialog, boolean confirm, String groups);
    }

    public ShareAutoSelectGroupDialog(Context context) {
        // This constructor leaves onCloseListener null, so submit and close taps then do nothing.
        super(context);
        this.mContext = context;
        handler = new Handler();
    }

    public ShareAutoSelectGroupDialog(Context context, int theme, OnCloseListener onCloseListener) {
        super(context, theme);
        this.mContext = context;
        this.onCloseListener = onCloseListener;
        handler = new Handler();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.shareautoselectgroupdialog_layout);
        setCanceledOnTouchOutside(false);
        initView();
        // initData runs after initView because its posted update calls notifyDataSetChanged on the
        // adapter that initView creates.
        initData();
    }

    private void initView() {
        submit_btn = findViewById(R.id.submit_btn);
        close_layout = findViewById(R.id.close_layout);
        recyclerList = findViewById(R.id.recyclerList);
        submit_btn.setOnClickListener(this);
        close_layout.setOnClickListener(this);
        //布局管理器
        recyclerList.setLayoutManager(new RecyclerViewNoBugLinearLayoutManager(getContext()));
        recyclerList.setAdapter(myCommonAdapter = new MyCommonAdapter<HashMap>(getContext(), R.layout.fandan_group_item_layout, list, new MyCommonAdapter.MyCommonListenner<HashMap>() {
            @Override
            public void convert(ViewHolder holder, HashMap hashMap, int position) {

                CheckBox checkBox = holder.getView(R.id.select_checkbox);
                // Rows are recycled: the tick follows this row's own choice.
                checkBox.setChecked("1".equals(String.valueOf(hashMap.get("isChecked"))));
                // The position is stored as the row's tag and read back on click, so the toggle
                // edits the map of the row as it was last bound.
                holder.getConvertView().setTag(position);
                TextView name = holder.getView(R.id.titlename);
                name.setText(String.valueOf(hashMap.get("nickname")));
                holder.getConvertView().setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The tag is turned into an int through its string form.
                        int pos = Integer.valueOf(String.valueOf(v.getTag()));
                        if (checkBox.isChecked()) {
                            // Stores Integer 0 or 1. String.valueOf turns 1 into "1", which is the
                            // value convert and submit compare against. Rows with no isChecked key
                            // read as "null" and count as unchecked.
                            list.get(pos).put("isChecked", 0);
                            checkBox.setChecked(false);
                        } else {
                            checkBox.setChecked(true);
                            list.get(pos).put("isChecked", 1);
                        }

                    }
                });
            }
        }));
    }

    private void initData() {

        FaDanService.getInstance(getContext()).getGroupInfo(new OnLoadListener<HashMap>() {
                                                                @Override
                                                                public void success(HashMap hashMap) {
                                                                    if (hashMap != null) {
                                                                        try {
                                                                            HashMap data = (HashMap) hashMap.get("data");
                                                                            // A missing data entry throws a NullPointerException
                                                                            // and a wrong type throws a ClassCastException. Both
                                                                            // are caught below and the list stays as it was. An
                                                                            // empty or absent group_list also leaves the list
                                                                            // unchanged.
                                                                            ArrayList groupList = (ArrayList) data.get("group_list");
                                                                            if (groupList != null && groupList.size() > 0) {
                                                                                // Copying into list and notifying the adapter happen
                                                                                // inside the posted Runnable, on the handler's
                                                                                // thread, rather than in the callback itself.
                                                                                handler.post(new Runnable() {
                                                                                    @Override
                                                                                    public void run() {
                                                                                        list.clear();
                                                                                        list.addAll(groupList);
                                                                                        myCommonAdapter.notifyDataSetChanged();
                                                                                    }
                                                                                });

                                                                            }
                                                                        } catch (Exception e) {

                                                                        }

                                                                    }

                                                                }

                                                                // A failed load is ignored, so the list stays empty
                                                                // or as it was last loaded.
                                                                @Override
                                                                public void fail(HashMap hashMap) {

                                                                }
                                                            }
        );


    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.submit_btn:
                if (onCloseListener != null) {
                    StringBuffer stringBuffer = new StringBuffer();
                    // Example: with group_id 5 and 9 checked and 7 unchecked, the loop builds
                    // "5,9,", and removing the last comma yields "5,9".
                    for (int i = 0; i < list.size(); i++) {

                        if ("1".equals(String.valueOf(list.get(i).get("isChecked")))) {
                            stringBuffer.append(String.valueOf(list.get(i).get("group_id")));
                            stringBuffer.append(",");
                        }
                    }
                    int lastComma = stringBuffer.lastIndexOf(",");
                    // When nothing is checked there is no comma, so lastComma is -1 and the
                    // listener is not called. Submit then does nothing and the dialog stays open.
                    if (lastComma >= 0) {
                        stringBuffer.deleteCharAt(lastComma);
                        onCloseListener.onClick(ShareAutoSelectGroupDialog.this, true, stringBuffer.toString());
                    }

                }
                break;
            case R.id.close_layout:
                if (onCloseListener != null) {
                    onCloseListener.onClick(ShareAutoSelectGroupDialog.this, false, "");
                }
                break;
        }
    }


}
