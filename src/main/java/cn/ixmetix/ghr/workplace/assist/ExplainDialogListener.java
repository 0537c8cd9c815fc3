/*
 * Adapts a MissionExplainActivity to SweetAlertDialog's click callback: every click hands the
 * clicked dialog to dismissAndExit. The private constructor leaves create as the only way to build
 * one.
 */
package cn.ixmetix.ghr.workplace.assist;

import cn.pedant.SweetAlert.SweetAlertDialog;

final class ExplainDialogListener implements SweetAlertDialog.OnSweetClickListener {
  private final MissionExplainActivity activity;

  private ExplainDialogListener(MissionExplainActivity activity) {
    this.activity = activity;
  }

  public static SweetAlertDialog.OnSweetClickListener create(MissionExplainActivity activity) {
    return new ExplainDialogListener(activity);
  }

  @Override
  public void onClick(SweetAlertDialog dialog) {
    activity.dismissAndExit(dialog);
  }
}
