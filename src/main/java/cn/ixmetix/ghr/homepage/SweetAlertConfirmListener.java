/*
 * A single stateless instance, shared through getInstance, that answers a SweetAlertDialog button
 * click by passing that dialog to the static HomePageActivity.restartApp.
 */
package cn.ixmetix.ghr.homepage;

import cn.pedant.SweetAlert.SweetAlertDialog;

final class SweetAlertConfirmListener implements SweetAlertDialog.OnSweetClickListener {
  private static final SweetAlertConfirmListener instance = new SweetAlertConfirmListener();

  private SweetAlertConfirmListener() {
  }

  public static SweetAlertDialog.OnSweetClickListener getInstance() {
    return instance;
  }

  @Override
  public void onClick(SweetAlertDialog sweetAlertDialog) {
    HomePageActivity.restartApp(sweetAlertDialog);
  }
}
