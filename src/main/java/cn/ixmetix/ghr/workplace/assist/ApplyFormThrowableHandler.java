/*
 * RxJava Action1 that routes each Throwable it receives to ApplyFormActivity.onLoadError.
 */
package cn.ixmetix.ghr.workplace.assist;

import rx.functions.Action1;

final class ApplyFormThrowableHandler implements Action1 {
    private final ApplyFormActivity activity;

    private ApplyFormThrowableHandler(ApplyFormActivity applyFormActivity) {
        this.activity = applyFormActivity;
    }

    public static Action1 create(ApplyFormActivity applyFormActivity) {
        return new ApplyFormThrowableHandler(applyFormActivity);
    }

    @Override
    public void call(Object obj) {
        // An item that is not a Throwable throws ClassCastException here.
        this.activity.onLoadError((Throwable) obj);
    }
}
