/*
 * Stand-in for the Hyphenate IM SDK: the callback of an IM operation that returns no value
 * (login, delete contact, group changes). The in-process IM delivers it on the main thread.
 */
package com.hyphenate;

public interface EMCallBack {
    void onSuccess();

    void onError(int code, String error);

    void onProgress(int progress, String status);
}
