/*
 * Stand-in for the Hyphenate IM SDK: the signed-in user's contacts on the in-process IM server
 * (list, invite with a reason, accept, decline, delete) and the contact listener, which gets the
 * events for this user on the main thread.
 */
package com.hyphenate.chat;

import com.hyphenate.EMCallBack;
import com.hyphenate.EMContactListener;
import com.hyphenate.EMValueCallBack;
import com.hyphenate.exceptions.HyphenateException;

import java.util.List;

public class EMContactManager {
    private final EMClient client;
    private volatile EMContactListener listener;

    EMContactManager(EMClient client) {
        this.client = client;
    }

    public List<String> getAllContactsFromServer() throws HyphenateException {
        return EMServer.get().contactList(client.requireUser());
    }

    /** The contact list, given to the callback on the main thread. */
    public void aysncGetAllContactsFromServer(EMValueCallBack<List<String>> callback) {
        // This fetches synchronously on the calling thread and posts the answer to the main
        // thread; the SDK fetches in the background and calls back on its own thread.
        try {
            List<String> list = getAllContactsFromServer();
            client.runOnMainThread(() -> callback.onSuccess(list));
        } catch (HyphenateException e) {
            client.runOnMainThread(() -> callback.onError(e.getErrorCode(), e.getDescription()));
        }
    }

    /** Sends username an invitation with the reason; it waits on the server for an answer. */
    public void addContact(String username, String reason) throws HyphenateException {
        EMServer.get().invite(client.requireUser(), username, reason);
    }

    /** Accepts username's pending invitation: both become contacts. */
    public void acceptInvitation(String username) throws HyphenateException {
        EMServer.get().accept(client.requireUser(), username);
    }

    public void declineInvitation(String username) throws HyphenateException {
        EMServer.get().decline(client.requireUser(), username);
    }

    public void aysncDeleteContact(String username, EMCallBack callback) {
        client.reportTo(callback, () -> EMServer.get().deleteContact(client.requireUser(), username));
    }

    public void setContactListener(EMContactListener contactListener) {
        listener = contactListener;
    }

    void dispatchInvited(String username, String reason) {
        client.runOnMainThread(() -> {
            EMContactListener l = listener;
            if (l != null) {
                l.onContactInvited(username, reason);
            }
        });
    }

    void dispatchAccepted(String username) {
        client.runOnMainThread(() -> {
            EMContactListener l = listener;
            if (l != null) {
                l.onFriendRequestAccepted(username);
            }
        });
    }

    void dispatchDeclined(String username) {
        client.runOnMainThread(() -> {
            EMContactListener l = listener;
            if (l != null) {
                l.onFriendRequestDeclined(username);
            }
        });
    }

    void dispatchAdded(String username) {
        client.runOnMainThread(() -> {
            EMContactListener l = listener;
            if (l != null) {
                l.onContactAdded(username);
            }
        });
    }

    void dispatchDeleted(String username) {
        client.runOnMainThread(() -> {
            EMContactListener l = listener;
            if (l != null) {
                l.onContactDeleted(username);
            }
        });
    }
}
