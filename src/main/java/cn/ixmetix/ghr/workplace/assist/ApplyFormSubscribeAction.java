package cn.ixmetix.ghr.workplace.assist;

import rx.Observable;

/**
 * Hands the call argument to buildImagesJson. The cast to rx.Subscriber throws ClassCastException for any
 * other type.
 */
final class ApplyFormSubscribeAction implements Observable.OnSubscribe {
    private final ApplyFormActivity activity;

    private ApplyFormSubscribeAction(ApplyFormActivity applyFormActivity) {
        this.activity = applyFormActivity;
    }

    public static Observable.OnSubscribe create(ApplyFormActivity applyFormActivity) {
        return new ApplyFormSubscribeAction(applyFormActivity);
    }

    @Override
    public void call(Object obj) {
        this.activity.buildImagesJson((rx.Subscriber) obj);
    }
}
