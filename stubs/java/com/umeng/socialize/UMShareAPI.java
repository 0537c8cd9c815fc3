/*
 * Stand-in for Umeng Social's UMShareAPI (com.umeng.socialize): sign-in with WeChat or QQ.
 * There is no WeChat or QQ app and no Umeng server here, so every request answers onCancel, as a
 * user who backs out of the platform's sign-in page would. A test can set a platform's user with
 * setPlatformUser (only tests call it); from then on getPlatformInfo and deleteOauth answer
 * onComplete with that user's map, and the platform counts as authorized from a successful
 * getPlatformInfo until deleteOauth. Answers arrive on the main looper, after the call returns,
 * as the platform's answer would.
 */
package com.umeng.socialize;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;

import com.umeng.socialize.bean.SHARE_MEDIA;

import java.util.EnumMap;
import java.util.EnumSet;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;

public class UMShareAPI {
    /** Action number passed with the answers to deleteOauth. */
    private static final int ACTION_DELETE = 1;
    /** Action number passed with the answers to getPlatformInfo. */
    private static final int ACTION_GET_PROFILE = 2;

    private static final UMShareAPI INSTANCE = new UMShareAPI();

    /** The user each platform signs in as; a platform missing here answers onCancel. */
    private static final Map<SHARE_MEDIA, Map<String, String>> platformUsers = new EnumMap<>(SHARE_MEDIA.class);

    private final Set<SHARE_MEDIA> authorized = EnumSet.noneOf(SHARE_MEDIA.class);

    public static UMShareAPI get(Context context) {
        return INSTANCE;
    }

    /**
     * Sets the user that the platform answers with (keys uid, name, gender, iconurl, province,
     * city), or clears it with null, which also drops the platform's authorization.
     */
    public static synchronized void setPlatformUser(SHARE_MEDIA platform, Map<String, String> user) {
        if (user == null) {
            platformUsers.remove(platform);
            synchronized (INSTANCE) {
                INSTANCE.authorized.remove(platform);
            }
        } else {
            platformUsers.put(platform, new HashMap<>(user));
        }
    }

    private static synchronized Map<String, String> platformUser(SHARE_MEDIA platform) {
        Map<String, String> user = platformUsers.get(platform);
        return user == null ? null : new HashMap<>(user);
    }

    /** Signs in with the platform and answers with its user's fields. */
    public void getPlatformInfo(Activity activity, final SHARE_MEDIA platform, final UMAuthListener listener) {
        final Map<String, String> user = platformUser(platform);
        new Handler(Looper.getMainLooper()).post(() -> {
            listener.onStart(platform);
            if (user == null) {
                listener.onCancel(platform, ACTION_GET_PROFILE);
                return;
            }
            synchronized (this) {
                authorized.add(platform);
            }
            listener.onComplete(platform, ACTION_GET_PROFILE, user);
        });
    }

    public synchronized boolean isAuthorize(Activity activity, SHARE_MEDIA platform) {
        return authorized.contains(platform);
    }

    /** Revokes the platform's authorization. */
    public void deleteOauth(Activity activity, final SHARE_MEDIA platform, final UMAuthListener listener) {
        final Map<String, String> user = platformUser(platform);
        new Handler(Looper.getMainLooper()).post(() -> {
            listener.onStart(platform);
            synchronized (this) {
                authorized.remove(platform);
            }
            if (user == null) {
                listener.onCancel(platform, ACTION_DELETE);
            } else {
                listener.onComplete(platform, ACTION_DELETE, user);
            }
        });
    }

    /**
     * The platform app would hand its answer back through the activity result. Here the answer is
     * posted directly by the calls above, so no result is waiting for this.
     */
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
    }
}
