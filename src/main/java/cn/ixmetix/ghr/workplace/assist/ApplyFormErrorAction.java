/*
 * RxJava Action1 that routes each Throwable it receives to ApplyFormActivity.onNetworkError.
 */
package cn.ixmetix.ghr.workplace.assist;

import rx.functions.Action1;

final class ApplyFormErrorAction implements Action1 {
    private final ApplyFormActivity activity;

    private ApplyFormErrorAction(ApplyFormActivity applyFormActivity) {
        this.activity = applyFormActivity;
    }

    public static Action1 create(ApplyFormActivity applyFormActivity) {
        return new ApplyFormErrorAction(applyFormActivity);
    }

    @Override
    public void call(Object obj) {
        // An item that is not a Throwable throws ClassCastException here.
        this.activity.onNetworkError((Throwable) obj);
    }
}
