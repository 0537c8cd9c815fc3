/*
 * An Rx Action1 that takes an error, casts it to Throwable and hands it to
 * EditPwdActivity.handleError; it is built through create with the activity to notify.
 */
package cn.ixmetix.ghr.mine.setting;

import rx.functions.Action1;

final class PwdErrorCallback implements Action1 {

    private final EditPwdActivity activity;

    private PwdErrorCallback(EditPwdActivity activity) {
        this.activity = activity;
    }

    public static Action1 create(EditPwdActivity activity) {
        return new PwdErrorCallback(activity);
    }

    @Override
    public void call(Object error) {
        activity.handleError((java.lang.Throwable) error);
    }
}
