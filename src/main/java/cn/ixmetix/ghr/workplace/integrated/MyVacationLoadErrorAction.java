package cn.ixmetix.ghr.workplace.integrated;

import cn.pedant.SweetAlert.SweetAlertDialog;

import rx.functions.Action1;

/**
 * Callback for a failed vacation load. onVacationError receives the dialog given to create and the
 * error, cast to Throwable without a type check.
 */
final class MyVacationLoadErrorAction implements Action1 {
    private final MyVacationActivity activity;
    private final SweetAlertDialog dialog;

    private MyVacationLoadErrorAction(MyVacationActivity myVacationActivity, SweetAlertDialog dialog) {
        this.activity = myVacationActivity;
        this.dialog = dialog;
    }

    public static Action1 create(MyVacationActivity activity, SweetAlertDialog alertDialog) {
        return new MyVacationLoadErrorAction(activity, alertDialog);
    }

    @Override
    public void call(Object obj) {
        this.activity.onVacationError(this.dialog, (Throwable) obj);
    }
}
