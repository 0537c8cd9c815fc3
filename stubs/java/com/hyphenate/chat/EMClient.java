/*
 * Stand-in for the Hyphenate IM SDK: the IM client of this app. It signs one user in and out of
 * the in-process IM server (EMServer) and gives the chat, contact and group managers, which act
 * as the signed-in user. Callbacks and listener events are delivered on the main thread.
 */
package com.hyphenate.chat;

import android.os.Handler;
import android.os.Looper;

import com.hyphenate.EMCallBack;
import com.hyphenate.exceptions.HyphenateException;

public class EMClient {
    private static final EMClient INSTANCE = new EMClient();

    private final EMChatManager chatManager = new EMChatManager(this);
    private final EMContactManager contactManager = new EMContactManager(this);
    private final EMGroupManager groupManager = new EMGroupManager(this);
    private volatile String currentUser;

    private EMClient() {
    }

    public static EMClient getInstance() {
        return INSTANCE;
    }

    /** Signs in; the result comes to the callback on the main thread. */
    public void login(String username, String password, EMCallBack callback) {
        // This runs at once on the calling thread and posts the callback to the main thread; the
        // SDK logs in on its own thread and calls back on that thread, not the main one.
        reportTo(callback, () -> {
            if (currentUser != null) {
                throw new HyphenateException(EMServer.USER_ALREADY_LOGIN, currentUser + " is already signed in");
            }
            EMServer.get().login(username, password);
            currentUser = username;
        });
    }

    /** Signs out; returns 0 (the IM's success code). */
    public int logout(boolean unbindToken) {
        // unbindToken is ignored here; the SDK uses it to unbind the device's push token from the
        // account.
        currentUser = null;
        return 0;
    }

    /** Signs out; onSuccess comes on the main thread. */
    public void logout(boolean unbindToken, EMCallBack callback) {
        reportTo(callback, () -> logout(unbindToken));
    }

    public boolean isConnected() {
        // True whenever a user is signed in; the SDK reports the live connection to its server.
        return currentUser != null;
    }

    /** The signed-in IM user name, or null. */
    public String getCurrentUser() {
        return currentUser;
    }

    public EMChatManager chatManager() {
        return chatManager;
    }

    public EMContactManager contactManager() {
        return contactManager;
    }

    public EMGroupManager groupManager() {
        return groupManager;
    }

    String requireUser() throws HyphenateException {
        String user = currentUser;
        if (user == null) {
            throw new HyphenateException(EMServer.USER_NOT_LOGIN, "not signed in");
        }
        return user;
    }

    void runOnMainThread(Runnable task) {
        new Handler(Looper.getMainLooper()).post(task);
    }

    /** Runs an operation now and reports its outcome to the callback on the main thread. */
    void reportTo(EMCallBack callback, Operation operation) {
        try {
            operation.run();
            if (callback != null) {
                runOnMainThread(callback::onSuccess);
            }
        } catch (HyphenateException e) {
            if (callback != null) {
                runOnMainThread(() -> callback.onError(e.getErrorCode(), e.getDescription()));
            }
        }
    }

    interface Operation {
        void run() throws HyphenateException;
    }
}
