/*
 * An RxJava error callback for the mobile sign request. It keeps the activity and the dialog the
 * caller showed, then passes both, with the error cast to Throwable, to the activity's sign-error
 * display.
 */
package cn.ixmetix.ghr.workplace;

import rx.functions.Action1;

final class MobileSignErrorAction implements Action1{
    private final MobileSignActivity activity;
    private final cn.pedant.SweetAlert.SweetAlertDialog dialog;

    private MobileSignErrorAction(MobileSignActivity activity, cn.pedant.SweetAlert.SweetAlertDialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    public static Action1 create(MobileSignActivity activity, cn.pedant.SweetAlert.SweetAlertDialog dialog) {
        return new MobileSignErrorAction(activity, dialog);
    }

    @Override
    public void call(Object error) {
        this.activity.showSignError(this.dialog, (Throwable)error);
    }
}
