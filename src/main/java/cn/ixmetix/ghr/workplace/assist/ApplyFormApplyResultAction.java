/*
 * Adapts an RxJava Action1 to ApplyFormActivity.showEditResult. Each item it receives is cast to
 * Bean_ApplyResult and shown by the activity.
 */
package cn.ixmetix.ghr.workplace.assist;

import cn.ixmetix.ghr.bean.Bean_ApplyResult;

import rx.functions.Action1;

final class ApplyFormApplyResultAction implements Action1 {
    private final ApplyFormActivity activity;

    private ApplyFormApplyResultAction(ApplyFormActivity applyFormActivity) {
        this.activity = applyFormActivity;
    }

    public static Action1 create(ApplyFormActivity applyFormActivity) {
        return new ApplyFormApplyResultAction(applyFormActivity);
    }

    @Override
    public void call(Object obj) {
        // An item that is not a Bean_ApplyResult throws ClassCastException here.
        this.activity.showEditResult((Bean_ApplyResult) obj);
    }
}
