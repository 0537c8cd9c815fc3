/*
 * Adapts an RxJava Action1 success callback to MyAttendanceActivity, handing the emitted value and
 * the dialog captured at creation to onAttendanceLoaded.
 */
package cn.ixmetix.ghr.workplace.integrated;

import cn.ixmetix.ghr.bean.Bean_MyAttendance;
import cn.pedant.SweetAlert.SweetAlertDialog;

import rx.functions.Action1;

/**
 * Callback for a successful attendance load. The dialog given to create is passed unchanged to
 * onAttendanceLoaded.
 */
final class MyAttendanceLoadSuccessAction implements Action1 {
    private final MyAttendanceActivity activity;
    private final SweetAlertDialog dialog;

    private MyAttendanceLoadSuccessAction(MyAttendanceActivity myAttendanceActivity, SweetAlertDialog dialog) {
        this.activity = myAttendanceActivity;
        this.dialog = dialog;
    }

    /**
     * The constructor is private, so this factory is the only way to build the callback; it
     * returns the raw Action1 type that untyped subscribe calls accept.
     */
    public static Action1 create(MyAttendanceActivity activity, SweetAlertDialog alertDialog) {
        return new MyAttendanceLoadSuccessAction(activity, alertDialog);
    }

    @Override
    public void call(Object obj) {
        // The cast is unchecked: an emitted value that is not a Bean_MyAttendance throws
        // ClassCastException here and never reaches the activity.
        this.activity.onAttendanceLoaded(this.dialog, (Bean_MyAttendance) obj);
    }
}
