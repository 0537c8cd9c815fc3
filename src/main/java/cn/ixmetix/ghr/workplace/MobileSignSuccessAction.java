/*
 * An RxJava success callback for the mobile sign request. It holds only the dialog, because the
 * activity's result display is a static method and needs no activity instance.
 */
package cn.ixmetix.ghr.workplace;

import cn.ixmetix.ghr.bean.Bean_MobileSign;

import rx.functions.Action1;

final class MobileSignSuccessAction implements Action1{
    private final cn.pedant.SweetAlert.SweetAlertDialog dialog;

    private MobileSignSuccessAction(cn.pedant.SweetAlert.SweetAlertDialog dialog) {
        this.dialog = dialog;
    }

    public static Action1 create(cn.pedant.SweetAlert.SweetAlertDialog dialog) {
        return new MobileSignSuccessAction(dialog);
    }

    @Override
    public void call(Object result) {
        // The emitted value must be a Bean_MobileSign, or the cast throws.
        MobileSignActivity.showSignResult(this.dialog, (Bean_MobileSign)result);
    }
}
