package com.tencent.qcloud.tim.uikit.modules.conversation;

import com.tencent.imsdk.TIMManager;
import com.tencent.qcloud.tim.uikit.base.IUIKitCallBack;
import com.tencent.qcloud.tim.uikit.modules.conversation.base.ConversationInfo;
import com.tencent.qcloud.tim.uikit.modules.conversation.interfaces.TalkChangedLister;

import java.util.ArrayList;
import java.util.List;

/**
 * The signed-in user's IM conversations: loads them into one ConversationProvider and tells the
 * change listener the new list whenever the IM reports a change.
 */
public class ConversationManagerKit implements TIMManager.ConversationListener {
    private static ConversationManagerKit instance;
    private final ConversationProvider provider = new ConversationProvider();
    private TalkChangedLister talkChangedLister;

    public static synchronized ConversationManagerKit getInstance() {
        if (instance == null) {
            instance = new ConversationManagerKit();
            TIMManager.getInstance().addConversationListener(instance);
        }
        return instance;
    }

    /**
     * Gives the callback the provider with every conversation, or an error when no one is signed in to IM.
     */
    public void loadConversationAllinfo(IUIKitCallBack callBack) {
        if (TIMManager.getInstance().getLoginUser() == null) {
            callBack.onError("ConversationManagerKit", 6014, "not logged in");
            return;
        }
        refresh();
        callBack.onSuccess(provider);
    }

    public void setTalkChangedLister(TalkChangedLister talkChangedLister) {
        this.talkChangedLister = talkChangedLister;
    }

    @Override
    public void onConversationsChanged() {
        refresh();
        if (talkChangedLister != null) {
            talkChangedLister.onchanged(provider.getDataSource());
        }
    }

    private void refresh() {
        List<ConversationInfo> list = provider.getDataSource();
        list.clear();
        for (TIMManager.Conversation conversation : TIMManager.getInstance().getConversationList()) {
            ConversationInfo info = new ConversationInfo();
            info.setId(conversation.peer);
            info.setTitle(conversation.title);
            List<Object> icons = new ArrayList<>();
            icons.add(conversation.faceUrl);
            info.setIconUrlList(icons);
            list.add(info);
        }
    }
}
