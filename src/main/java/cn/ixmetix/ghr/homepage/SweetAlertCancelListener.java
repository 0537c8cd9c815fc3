/*
 * A single stateless instance, shared through getInstance, that answers a SweetAlertDialog button
 * click by passing that dialog to the static HomePageActivity.dismissDialog.
 */
package cn.ixmetix.ghr.homepage;

import cn.pedant.SweetAlert.SweetAlertDialog;

final class SweetAlertCancelListener implements SweetAlertDialog.OnSweetClickListener {
  private static final SweetAlertCancelListener instance = new SweetAlertCancelListener();

  private SweetAlertCancelListener() {
  }

  public static SweetAlertDialog.OnSweetClickListener getInstance() {
    return instance;
  }

  @Override
  public void onClick(SweetAlertDialog sweetAlertDialog) {
    HomePageActivity.dismissDialog(sweetAlertDialog);
  }
}
