/*
 * Wraps a call to MyVacationActivity.showProportion in a Runnable so the call can be handed off
 * and made later instead of at once. Every run repeats the same call with the dialog and vacation
 * captured here.
 */
package cn.ixmetix.ghr.workplace.integrated;

import cn.ixmetix.ghr.bean.Bean_MyVacation;
import cn.pedant.SweetAlert.SweetAlertDialog;

/**
 * Captures the dialog and vacation references when created. run later passes those same references to
 * showProportion, so it sees any changes made to the objects in between.
 */
final class MyVacationProportionTask implements Runnable {
    private final MyVacationActivity activity;
    private final SweetAlertDialog dialog;
    private final Bean_MyVacation vacation;

    private MyVacationProportionTask(MyVacationActivity myVacationActivity, SweetAlertDialog dialog, Bean_MyVacation vacation) {
        this.activity = myVacationActivity;
        this.dialog = dialog;
        this.vacation = vacation;
    }

    /**
     * The arguments are not checked, so a null activity fails only when run is called, not here.
     */
    public static Runnable create(MyVacationActivity activity, SweetAlertDialog alertDialog, Bean_MyVacation vacation) {
        return new MyVacationProportionTask(activity, alertDialog, vacation);
    }

    @Override
    public void run() {
        this.activity.showProportion(this.dialog, this.vacation);
    }
}
