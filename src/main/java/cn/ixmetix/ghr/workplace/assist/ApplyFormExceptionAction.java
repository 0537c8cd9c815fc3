/*
 * RxJava Action1 that routes each Throwable it receives to ApplyFormActivity.showFileError.
 */
package cn.ixmetix.ghr.workplace.assist;

import rx.functions.Action1;

final class ApplyFormExceptionAction implements Action1 {
    private final ApplyFormActivity activity;

    private ApplyFormExceptionAction(ApplyFormActivity applyFormActivity) {
        this.activity = applyFormActivity;
    }

    public static Action1 create(ApplyFormActivity applyFormActivity) {
        return new ApplyFormExceptionAction(applyFormActivity);
    }

    @Override
    public void call(Object obj) {
        // An item that is not a Throwable throws ClassCastException here.
        this.activity.showFileError((Throwable) obj);
    }
}
