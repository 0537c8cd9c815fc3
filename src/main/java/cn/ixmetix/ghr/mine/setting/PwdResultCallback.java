/*
 * An Rx Action1 that takes the password-change response, casts it to Bean_EditPwdRes and hands it
 * to EditPwdActivity.handleResult, which either confirms and closes or shows the error.
 */
package cn.ixmetix.ghr.mine.setting;

import cn.ixmetix.ghr.bean.Bean_EditPwdRes;

import rx.functions.Action1;

final class PwdResultCallback implements Action1 {

    private final EditPwdActivity activity;

    private PwdResultCallback(EditPwdActivity activity) {
        this.activity = activity;
    }

    public static Action1 create(EditPwdActivity activity) {
        return new PwdResultCallback(activity);
    }

    @Override
    public void call(Object result) {
        activity.handleResult((Bean_EditPwdRes) result);
    }
}
