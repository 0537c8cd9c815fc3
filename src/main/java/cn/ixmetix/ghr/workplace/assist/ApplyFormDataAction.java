/*
 * RxJava Action1 that casts each emitted item to Bean_ApplyForm and passes it to
 * ApplyFormActivity.showApplyForm.
 */
package cn.ixmetix.ghr.workplace.assist;

import cn.ixmetix.ghr.bean.Bean_ApplyForm;

import rx.functions.Action1;

final class ApplyFormDataAction implements Action1 {
    private final ApplyFormActivity activity;

    private ApplyFormDataAction(ApplyFormActivity applyFormActivity) {
        this.activity = applyFormActivity;
    }

    public static Action1 create(ApplyFormActivity applyFormActivity) {
        return new ApplyFormDataAction(applyFormActivity);
    }

    @Override
    public void call(Object obj) {
        // An item of any other type throws ClassCastException before showApplyForm runs.
        this.activity.showApplyForm((Bean_ApplyForm) obj);
    }
}
