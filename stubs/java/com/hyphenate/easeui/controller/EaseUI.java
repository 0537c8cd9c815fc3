/*
 * Stand-in for the EaseUI module of the Hyphenate IM SDK: its entry point. It keeps the
 * application context and the app's user-profile provider, from which the EaseUI fragments
 * take the names they show for IM users.
 */
package com.hyphenate.easeui.controller;

import android.content.Context;

import com.hyphenate.easeui.domain.EaseUser;

public class EaseUI {
    private static final EaseUI INSTANCE = new EaseUI();

    private Context appContext;
    private EaseUserProfileProvider userProvider;

    private EaseUI() {
    }

    public static EaseUI getInstance() {
        return INSTANCE;
    }

    /** Keeps the application context; false when it was already set up. */
    public synchronized boolean init(Context context) {
        // A second call gives false here; EaseUI's init returns true then and also initializes
        // EMClient.
        if (appContext != null) {
            return false;
        }
        appContext = context.getApplicationContext();
        return true;
    }

    public void setUserProfileProvider(EaseUserProfileProvider userProvider) {
        this.userProvider = userProvider;
    }

    public EaseUserProfileProvider getUserProfileProvider() {
        return userProvider;
    }

    /** Gives the display data (nickname, avatar) of an IM user. */
    public interface EaseUserProfileProvider {
        EaseUser getUser(String username);
    }
}
