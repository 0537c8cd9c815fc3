/*
 * Adapts an RxJava success callback to MySchedulingActivity's instance method onScheduleLoaded,
 * while the matching error callback calls the static onScheduleError and holds no activity at all.
 */
package cn.ixmetix.ghr.workplace.integrated;

import cn.ixmetix.ghr.bean.Bean_MyScheduling;
import cn.pedant.SweetAlert.SweetAlertDialog;

import rx.functions.Action1;

/**
 * Callback for a successful schedule load. onScheduleLoaded gets the dialog given to create plus the
 * emitted value.
 */
final class MySchedulingLoadSuccessAction implements Action1 {
    private final MySchedulingActivity activity;
    private final SweetAlertDialog dialog;

    private MySchedulingLoadSuccessAction(MySchedulingActivity mySchedulingActivity, SweetAlertDialog dialog) {
        this.activity = mySchedulingActivity;
        this.dialog = dialog;
    }

    public static Action1 create(MySchedulingActivity activity, SweetAlertDialog alertDialog) {
        return new MySchedulingLoadSuccessAction(activity, alertDialog);
    }

    @Override
    public void call(Object obj) {
        // An emitted value that is not a Bean_MyScheduling fails with ClassCastException before
        // reaching the activity.
        this.activity.onScheduleLoaded(this.dialog, (Bean_MyScheduling) obj);
    }
}
