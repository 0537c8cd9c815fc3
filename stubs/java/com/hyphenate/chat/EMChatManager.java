/*
 * Stand-in for the Hyphenate IM SDK: the signed-in user's messages on the in-process IM server.
 * Sends messages, keeps the user's conversations (text messages, unread counts, read marks) and
 * hands incoming messages to the message listeners on the main thread.
 */
package com.hyphenate.chat;

import com.hyphenate.EMMessageListener;
import com.hyphenate.exceptions.HyphenateException;

import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

public class EMChatManager {
    private final EMClient client;
    private final List<EMMessageListener> listeners = new CopyOnWriteArrayList<>();

    EMChatManager(EMClient client) {
        this.client = client;
    }

    public void addMessageListener(EMMessageListener listener) {
        if (listener != null && !listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    public void removeMessageListener(EMMessageListener listener) {
        listeners.remove(listener);
    }

    /**
     * Sends the message as the signed-in user. Afterwards status() is SUCCESS, or FAIL when no
     * user is signed in or the server refuses it (unknown group, not a member).
     */
    public void sendMessage(EMMessage message) {
        try {
            // This runs at once on the calling thread and reports only a failure through status;
            // the SDK sends in the background and reports through the message's status callback.
            EMServer.get().send(message, client.requireUser());
        } catch (HyphenateException e) {
            message.setStatus(EMMessage.Status.FAIL);
        }
    }

    /** The conversation with this user or group, or null if there is none (or nobody signed in). */
    public EMConversation getConversation(String id) {
        String user = client.getCurrentUser();
        return user == null ? null : EMServer.get().conversation(user, id, null, false);
    }

    /** As getConversation(id), creating an empty one of this type when createIfNotExists. */
    public EMConversation getConversation(String id, EMConversation.EMConversationType type,
                                          boolean createIfNotExists) {
        String user = client.getCurrentUser();
        if (user == null) {
            return null;
        }
        EMMessage.ChatType chatType = type == EMConversation.EMConversationType.GroupChat
                ? EMMessage.ChatType.GroupChat : EMMessage.ChatType.Chat;
        return EMServer.get().conversation(user, id, chatType, createIfNotExists);
    }

    /** The signed-in user's conversations by id (empty when nobody is signed in). */
    public Map<String, EMConversation> getAllConversations() {
        return EMServer.get().conversations(client.getCurrentUser());
    }

    void dispatchReceived(List<EMMessage> messages, boolean cmd) {
        client.runOnMainThread(() -> {
            for (EMMessageListener listener : listeners) {
                if (cmd) {
                    listener.onCmdMessageReceived(messages);
                } else {
                    listener.onMessageReceived(messages);
                }
            }
        });
    }
}
