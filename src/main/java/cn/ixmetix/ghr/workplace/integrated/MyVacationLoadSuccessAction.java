package cn.ixmetix.ghr.workplace.integrated;

import cn.ixmetix.ghr.bean.Bean_MyVacation;
import cn.pedant.SweetAlert.SweetAlertDialog;

import rx.functions.Action1;

/**
 * Callback for a successful vacation load. onVacationLoaded receives the dialog given to create and the
 * emitted value.
 */
final class MyVacationLoadSuccessAction implements Action1 {
    private final MyVacationActivity activity;
    private final SweetAlertDialog dialog;

    private MyVacationLoadSuccessAction(MyVacationActivity myVacationActivity, SweetAlertDialog dialog) {
        this.activity = myVacationActivity;
        this.dialog = dialog;
    }

    public static Action1 create(MyVacationActivity activity, SweetAlertDialog alertDialog) {
        return new MyVacationLoadSuccessAction(activity, alertDialog);
    }

    @Override
    public void call(Object obj) {
        // A value that is not Bean_MyVacation throws ClassCastException; null passes the cast.
        this.activity.onVacationLoaded(this.dialog, (Bean_MyVacation) obj);
    }
}
