package cn.ixmetix.ghr.workplace.integrated;

import cn.pedant.SweetAlert.SweetAlertDialog;

import rx.functions.Action1;

/**
 * Callback for a failed pay-list load. The fragment's handleError receives the dialog given to create
 * and the error, cast to Throwable without a check.
 */
final class MyPayListLoadErrorAction implements Action1 {
    private final MyPayListFragment fragment;
    private final SweetAlertDialog dialog;

    private MyPayListLoadErrorAction(MyPayListFragment myPayListFragment, SweetAlertDialog dialog) {
        this.fragment = myPayListFragment;
        this.dialog = dialog;
    }

    public static Action1 create(MyPayListFragment fragment, SweetAlertDialog alertDialog) {
        return new MyPayListLoadErrorAction(fragment, alertDialog);
    }

    @Override
    public void call(Object obj) {
        this.fragment.handleError(this.dialog, (Throwable) obj);
    }
}
