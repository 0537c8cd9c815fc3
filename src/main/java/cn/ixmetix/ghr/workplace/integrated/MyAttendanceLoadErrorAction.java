package cn.ixmetix.ghr.workplace.integrated;

import cn.pedant.SweetAlert.SweetAlertDialog;

import rx.functions.Action1;

/**
 * Callback for a failed attendance load. The dialog given to create is passed unchanged to onLoadFailed
 * along with the error.
 */
final class MyAttendanceLoadErrorAction implements Action1 {
    private final MyAttendanceActivity activity;
    private final SweetAlertDialog dialog;

    private MyAttendanceLoadErrorAction(MyAttendanceActivity myAttendanceActivity, SweetAlertDialog dialog) {
        this.activity = myAttendanceActivity;
        this.dialog = dialog;
    }

    public static Action1 create(MyAttendanceActivity activity, SweetAlertDialog alertDialog) {
        return new MyAttendanceLoadErrorAction(activity, alertDialog);
    }

    @Override
    public void call(Object obj) {
        // Anything other than a Throwable throws ClassCastException here.
        this.activity.onLoadFailed(this.dialog, (Throwable) obj);
    }
}
