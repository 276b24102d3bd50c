package com.tencent.qcloud.tim.demo.utils;

import android.content.Context;
import android.text.TextUtils;

import com.by.yuquan.app.AppApplication;
import com.by.yuquan.app.service.MySelfService;
import com.by.yuquan.base.Url;
import com.by.yuquan.base.UserInfoUtils;
import com.by.yuquan.base.liftful.OnLoadListener;
import com.tencent.imsdk.TIMManager;
import com.tencent.qcloud.tim.uikit.modules.conversation.base.ConversationInfo;

import java.util.HashMap;

/**
 * The app's entry to IM (chat with fans): signs the current user in to IM after log-in, keeps the
 * user's inviter for the contacts strip, and opens chats. A user's IM id is BIZID + "_" + uid.
 */
public class ImInitUtli {
    private static ImInitUtli instance;
    private Context context;
    private HashMap referrer;

    private ImInitUtli(Context context) {
        this.context = context.getApplicationContext();
    }

    public static synchronized ImInitUtli getInstance(Context context) {
        if (instance == null) {
            instance = new ImInitUtli(context);
        }
        instance.context = context.getApplicationContext();
        return instance;
    }

    /**
     * Signs the signed-in user in to IM and looks up the inviter ({uid, avatar, user_id, nickname}).
     */
    public void initBYIm() {
        String uid = UserInfoUtils.getInstance(context).getUid();
        if (TextUtils.isEmpty(uid)) {
            return;
        }
        TIMManager.getInstance().login(Url.getInstance().BIZID + "_" + uid);
        referrer = null;
        int referrerUid;
        try {
            referrerUid = Integer.valueOf(UserInfoUtils.getInstance(context).getReferrer());
        } catch (NumberFormatException e) {
            return;
        }
        if (referrerUid == 0) {
            return;
        }
        MySelfService.getInstance(context).userTeamInfo(referrerUid, new OnLoadListener<HashMap>() {
            @Override
            public void success(HashMap result) {
                HashMap userInfo = (HashMap) ((HashMap) result.get("data")).get("userInfo");
                HashMap inviter = new HashMap();
                inviter.put("uid", String.valueOf(referrerUid));
                inviter.put("avatar", userInfo.get("avatar"));
                inviter.put("user_id", Url.getInstance().BIZID + "_" + referrerUid);
                inviter.put("nickname", userInfo.get("nickname"));
                referrer = inviter;
            }

            @Override
            public void fail(HashMap result) {
            }
        });
    }

    /** Whether chat with fans is switched on (start-up config USER_CONFIG.by_im_openstate = "1"). */
    public boolean isOpenTalk() {
        return AppApplication.USER_CONFIG != null && "1".equals(String.valueOf(AppApplication.USER_CONFIG.get("by_im_openstate")));
    }

    public boolean getImloginState() {
        return TIMManager.getInstance().getLoginUser() != null;
    }

    /** The inviter of the signed-in user, or null when there is none (or it is not loaded yet). */
    public HashMap getReferrer() {
        return referrer;
    }

    /** Opens the chat with the conversation's peer, which makes it the newest conversation. */
    public void startChatActivity(ConversationInfo info) {
        TIMManager.getInstance().openConversation(info.getId(), info.getTitle(), String.valueOf(info.getIconUrlList().get(0)));
    }
}
