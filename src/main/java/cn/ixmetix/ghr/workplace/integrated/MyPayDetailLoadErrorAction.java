/*
 * Forwards a failed pay-detail load to MyPayDetailActivity.handleError; unlike the list and
 * attendance error callbacks, no dialog is captured.
 */
package cn.ixmetix.ghr.workplace.integrated;

import rx.functions.Action1;

final class MyPayDetailLoadErrorAction implements Action1 {
    private final MyPayDetailActivity activity;

    private MyPayDetailLoadErrorAction(MyPayDetailActivity myPayDetailActivity) {
        this.activity = myPayDetailActivity;
    }

    public static Action1 create(MyPayDetailActivity activity) {
        return new MyPayDetailLoadErrorAction(activity);
    }

    @Override
    public void call(Object obj) {
        // The cast assumes the emitted object is a Throwable.
        this.activity.handleError((Throwable) obj);
    }
}
