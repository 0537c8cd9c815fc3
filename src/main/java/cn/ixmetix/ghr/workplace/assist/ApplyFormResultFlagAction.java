package cn.ixmetix.ghr.workplace.assist;

import cn.ixmetix.ghr.bean.Bean_ApplyResult;

import rx.functions.Action1;

/**
 * Pairs each Bean_ApplyResult with the isSubmit flag chosen when this action was built. Every
 * result it receives is shown with the same flag.
 */
final class ApplyFormResultFlagAction implements Action1 {
    private final ApplyFormActivity activity;
    private final boolean isSubmit;

    private ApplyFormResultFlagAction(ApplyFormActivity applyFormActivity, boolean isSubmit) {
        this.activity = applyFormActivity;
        this.isSubmit = isSubmit;
    }

    public static Action1 create(ApplyFormActivity applyFormActivity, boolean isSubmit) {
        return new ApplyFormResultFlagAction(applyFormActivity, isSubmit);
    }

    @Override
    public void call(Object obj) {
        this.activity.showSubmitResult(this.isSubmit, (Bean_ApplyResult) obj);
    }
}
