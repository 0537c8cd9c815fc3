/*
 * Stand-in for the EaseUI module of the Hyphenate IM SDK (the app's own addition to it): an IM
 * callback for calls whose outcome the caller does not use; it does nothing.
 */
package com.hyphenate.easeui.vack;

import com.hyphenate.EMCallBack;

public class NoUseCallBack implements EMCallBack {
    @Override
    public void onSuccess() {
    }

    @Override
    public void onError(int code, String error) {
    }

    @Override
    public void onProgress(int progress, String status) {
    }
}
