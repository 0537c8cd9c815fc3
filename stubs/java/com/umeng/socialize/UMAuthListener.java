/*
 * Stand-in for Umeng Social's UMAuthListener (com.umeng.socialize): the callbacks of a sign-in
 * request made through UMShareAPI. onComplete carries the platform user's fields (uid, name,
 * gender, iconurl, province, city).
 */
package com.umeng.socialize;

import com.umeng.socialize.bean.SHARE_MEDIA;

import java.util.Map;

public interface UMAuthListener {
    void onStart(SHARE_MEDIA platform);

    void onComplete(SHARE_MEDIA platform, int action, Map<String, String> data);

    void onError(SHARE_MEDIA platform, int action, Throwable t);

    void onCancel(SHARE_MEDIA platform, int action);
}
