/*
 * An RxJava success callback for loading sign history. It casts the emitted value to
 * Bean_SignHistory and hands it to the activity it was created with, for display.
 */
package cn.ixmetix.ghr.workplace;

import cn.ixmetix.ghr.bean.Bean_SignHistory;

import rx.functions.Action1;

final class SignHistorySuccessAction implements Action1{
    private final SignHistoryActivity activity;

    private SignHistorySuccessAction(SignHistoryActivity activity) {
        this.activity = activity;
    }

    public static Action1 create(SignHistoryActivity activity) {
        return new SignHistorySuccessAction(activity);
    }

    @Override
    public void call(Object result) {
        this.activity.showSignHistory((Bean_SignHistory)result);
    }
}
