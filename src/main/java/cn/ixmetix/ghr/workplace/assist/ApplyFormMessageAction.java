package cn.ixmetix.ghr.workplace.assist;

import rx.functions.Action1;

/**
 * The flag is fixed at creation and sent to submitFormData with each emitted String. An item that
 * is not a String throws ClassCastException.
 */
final class ApplyFormMessageAction implements Action1 {
    private final ApplyFormActivity activity;
    private final boolean flag;

    private ApplyFormMessageAction(ApplyFormActivity applyFormActivity, boolean z) {
        this.activity = applyFormActivity;
        this.flag = z;
    }

    public static Action1 create(ApplyFormActivity applyFormActivity, boolean z) {
        return new ApplyFormMessageAction(applyFormActivity, z);
    }

    private static Action1 newInstance(ApplyFormActivity applyFormActivity, boolean z) {
        return new ApplyFormMessageAction(applyFormActivity, z);
    }

    @Override
    public void call(Object obj) {
        this.activity.submitFormData(this.flag, (String) obj);
    }
}
