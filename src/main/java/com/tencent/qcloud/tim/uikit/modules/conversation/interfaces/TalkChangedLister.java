package com.tencent.qcloud.tim.uikit.modules.conversation.interfaces;

import com.tencent.qcloud.tim.uikit.modules.conversation.base.ConversationInfo;

import java.util.List;

/**
 * Told the signed-in user's whole conversation list each time it changes.
 */
public interface TalkChangedLister {
    void onchanged(List<ConversationInfo> mDataSource);
}
