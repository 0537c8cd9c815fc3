package cn.ixmetix.ghr.workplace.integrated;

import cn.ixmetix.ghr.bean.Bean_MyPayList;
import cn.pedant.SweetAlert.SweetAlertDialog;

import rx.functions.Action1;

/**
 * Callback for a successful pay-list load on the fragment. The dialog given to create reaches
 * handleList together with the bean.
 */
final class MyPayListLoadSuccessAction implements Action1 {
    private final MyPayListFragment fragment;
    private final SweetAlertDialog dialog;

    private MyPayListLoadSuccessAction(MyPayListFragment myPayListFragment, SweetAlertDialog dialog) {
        this.fragment = myPayListFragment;
        this.dialog = dialog;
    }

    public static Action1 create(MyPayListFragment fragment, SweetAlertDialog alertDialog) {
        return new MyPayListLoadSuccessAction(fragment, alertDialog);
    }

    @Override
    public void call(Object obj) {
        // Values that are not Bean_MyPayList throw ClassCastException here.
        this.fragment.handleList(this.dialog, (Bean_MyPayList) obj);
    }
}
