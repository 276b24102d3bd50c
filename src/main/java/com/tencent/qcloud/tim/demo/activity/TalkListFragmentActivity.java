/*
 * Shows the signed-in user's IM conversations as a four-column grid. onCreate attaches an adapter
 * that starts with an empty list. Each onResume asks the ConversationManagerKit singleton to load
 * conversations; on success it hands the kit's ConversationProvider to the adapter, and on failure
 * it shows a toast. It then registers a listener that redraws the grid whenever the kit refills
 * that provider's list after an IM change.
 */
package com.tencent.qcloud.tim.demo.activity;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;

import com.by.yuquan.app.R;
import com.by.yuquan.app.adapter.HostListAdapter;
import com.by.yuquan.app.base.BaseActivity;
import com.tencent.qcloud.tim.uikit.base.IUIKitCallBack;
import com.tencent.qcloud.tim.uikit.modules.conversation.ConversationManagerKit;
import com.tencent.qcloud.tim.uikit.modules.conversation.ConversationProvider;
import com.tencent.qcloud.tim.uikit.modules.conversation.base.ConversationInfo;
import com.tencent.qcloud.tim.uikit.modules.conversation.interfaces.TalkChangedLister;
import com.tencent.qcloud.tim.uikit.utils.ToastUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * All IM conversations of the signed-in user, as a grid of contacts; a tap opens that chat.
 */
public class TalkListFragmentActivity extends BaseActivity {
    private HostListAdapter adapter;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_talk_list);
        setTitleName("消息");
        RecyclerView talk_list = findViewById(R.id.talk_list);
        talk_list.setLayoutManager(new GridLayoutManager(this, 4));
        // The adapter starts with an empty list so the grid can be attached before any IM data
        // arrives.
        adapter = new HostListAdapter(this, new ArrayList<ConversationInfo>());
        adapter.setGride(true);
        talk_list.setAdapter(adapter);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Loading on every resume picks up conversations that changed while another screen was
        // open; with no IM user signed in, the kit reports error 6014 and the toast below is
        // shown.
        ConversationManagerKit.getInstance().loadConversationAllinfo(new IUIKitCallBack() {
            @Override
            public void onSuccess(Object data) {
                adapter.setAllDataProvider((ConversationProvider) data);
            }

            @Override
            public void onError(String module, int errCode, String errMsg) {
                ToastUtil.toastLongMessage("加载消息失败");
            }
        });
        // The kit holds only one listener, so each resume replaces the previous one.
        ConversationManagerKit.getInstance().setTalkChangedLister(new TalkChangedLister() {
            @Override
            public void onchanged(List<ConversationInfo> mDataSource) {
                // mDataSource is the same list object the kit refills in place inside the provider
                // handed over at onSuccess, so the callback only needs to ask for a redraw.
                adapter.notifyDataSetChanged();
            }
        });
    }
}
