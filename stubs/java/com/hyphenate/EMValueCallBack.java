/*
 * Stand-in for the Hyphenate IM SDK: the callback of an IM operation that returns a value.
 * The in-process IM delivers it on the main thread.
 */
package com.hyphenate;

public interface EMValueCallBack<T> {
    void onSuccess(T value);

    void onError(int error, String errorMsg);
}
