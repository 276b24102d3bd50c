/*
 * Stand-in for the Tencent Cloud IM SDK (a remote chat service that is not served here): an
 * in-memory IM on this device. A user signs in by IM id; opening a chat with a peer makes (or
 * moves to the top) a conversation of the signed-in user, and the conversation listener hears of
 * each change. Nothing is sent anywhere.
 */
package com.tencent.imsdk;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class TIMManager {
    /** One chat of the signed-in user with a peer. */
    public static class Conversation {
        public final String peer;
        public String title;
        public String faceUrl;

        Conversation(String peer) {
            this.peer = peer;
        }
    }

    public interface ConversationListener {
        void onConversationsChanged();
    }

    private static final TIMManager instance = new TIMManager();
    private final Map<String, List<Conversation>> conversations = new HashMap<>();
    private final List<ConversationListener> listeners = new ArrayList<>();
    private String loginUser;

    public static TIMManager getInstance() {
        return instance;
    }

    public void login(String identifier) {
        loginUser = identifier;
        changed();
    }

    /** The signed-in IM id, or null. */
    public String getLoginUser() {
        return loginUser;
    }

    /** The signed-in user's conversations, newest first (empty when no one is signed in). */
    public List<Conversation> getConversationList() {
        List<Conversation> list = conversations.get(loginUser);
        return loginUser == null || list == null ? new ArrayList<Conversation>() : new ArrayList<>(list);
    }

    /** Opens a chat with peer as the signed-in user; it becomes the newest conversation. */
    public Conversation openConversation(String peer, String title, String faceUrl) {
        if (loginUser == null) {
            throw new IllegalStateException("not logged in");
        }
        List<Conversation> list = conversations.get(loginUser);
        if (list == null) {
            list = new ArrayList<>();
            conversations.put(loginUser, list);
        }
        Conversation conversation = new Conversation(peer);
        for (Conversation old : list) {
            if (old.peer.equals(peer)) {
                conversation = old;
            }
        }
        list.remove(conversation);
        list.add(0, conversation);
        conversation.title = title;
        conversation.faceUrl = faceUrl;
        changed();
        return conversation;
    }

    public void addConversationListener(ConversationListener listener) {
        listeners.add(listener);
    }

    private void changed() {
        for (ConversationListener listener : new ArrayList<>(listeners)) {
            listener.onConversationsChanged();
        }
    }
}
