package cn.ixmetix.ghr.workplace.integrated;

import cn.pedant.SweetAlert.e;

import rx.functions.Action1;

/**
 * Callback for a failed vacation load. onVacationError receives the e given to create and the
 * error, cast to Throwable without a type check.
 */
final /* synthetic */ class MyVacationLoadErrorAction implements Action1 {
    private final MyVacationActivity activity;
    private final e dialog;

    private MyVacationLoadErrorAction(MyVacationActivity myVacationActivity, e dialog) {
        this.activity = myVacationActivity;
        this.dialog = dialog;
    }

    public static Action1 create(MyVacationActivity activity, e alertDialog) {
        return new MyVacationLoadErrorAction(activity, alertDialog);
    }

    private static Action1 newInstance(MyVacationActivity activity, e alertDialog) {
        return new MyVacationLoadErrorAction(activity, alertDialog);
    }

    @Override
    public void call(Object obj) {
        this.activity.onVacationError(this.dialog, (Throwable) obj);
    }
}
