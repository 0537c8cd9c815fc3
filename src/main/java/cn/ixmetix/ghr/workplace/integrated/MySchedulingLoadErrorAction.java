package cn.ixmetix.ghr.workplace.integrated;

import cn.pedant.SweetAlert.SweetAlertDialog;

import rx.functions.Action1;

final class MySchedulingLoadErrorAction implements Action1 {
    /**
     * The loading dialog of the request this callback belongs to; onScheduleError turns it into the
     * failure message.
     */
    private final SweetAlertDialog dialog;

    private MySchedulingLoadErrorAction(SweetAlertDialog dialog) {
        this.dialog = dialog;
    }

    public static Action1 create(SweetAlertDialog dialog) {
        return new MySchedulingLoadErrorAction(dialog);
    }

    @Override
    public void call(Object obj) {
        MySchedulingActivity.onScheduleError(this.dialog, (Throwable) obj);
    }
}
