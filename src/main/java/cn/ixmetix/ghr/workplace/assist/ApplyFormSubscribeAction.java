package cn.ixmetix.ghr.workplace.assist;

import rx.e_2;

/**
 * Hands the call argument to buildImagesJson. The cast to rx.k throws ClassCastException for any
 * other type.
 */
final class ApplyFormSubscribeAction implements e_2.a_2 {
    private final ApplyFormActivity activity;

    private ApplyFormSubscribeAction(ApplyFormActivity applyFormActivity) {
        this.activity = applyFormActivity;
    }

    public static e_2.a_2 create(ApplyFormActivity applyFormActivity) {
        return new ApplyFormSubscribeAction(applyFormActivity);
    }

    private static e_2.a_2 newInstance(ApplyFormActivity applyFormActivity) {
        return new ApplyFormSubscribeAction(applyFormActivity);
    }

    @Override
    public void call(Object obj) {
        this.activity.buildImagesJson((rx.k) obj);
    }
}
