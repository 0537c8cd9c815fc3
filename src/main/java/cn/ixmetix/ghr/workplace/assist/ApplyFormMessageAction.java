package cn.ixmetix.ghr.workplace.assist;

import rx.functions.Action1;

/**
 * isSubmit is fixed at creation and sent to submitFormData with each emitted String. An item that
 * is not a String throws ClassCastException.
 */
final class ApplyFormMessageAction implements Action1 {
    private final ApplyFormActivity activity;
    private final boolean isSubmit;

    private ApplyFormMessageAction(ApplyFormActivity applyFormActivity, boolean isSubmit) {
        this.activity = applyFormActivity;
        this.isSubmit = isSubmit;
    }

    public static Action1 create(ApplyFormActivity applyFormActivity, boolean isSubmit) {
        return new ApplyFormMessageAction(applyFormActivity, isSubmit);
    }

    @Override
    public void call(Object obj) {
        this.activity.submitFormData(this.isSubmit, (String) obj);
    }
}
