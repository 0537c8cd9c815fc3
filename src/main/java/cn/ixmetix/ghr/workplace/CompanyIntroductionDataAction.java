/*
 * Rx success callback that casts each emitted value to Bean_CompanyIntroduce and passes it to the
 * activity's showIntroduction; a value of any other type throws ClassCastException.
 */
package cn.ixmetix.ghr.workplace;

import cn.ixmetix.ghr.bean.Bean_CompanyIntroduce;

import rx.functions.Action1;

final class CompanyIntroductionDataAction implements Action1 {
  private final CompanyIntroductionActivity activity;

  private CompanyIntroductionDataAction(CompanyIntroductionActivity activity) {
    this.activity = activity;
  }

  public static Action1 create(CompanyIntroductionActivity activity) {
    return new CompanyIntroductionDataAction(activity);
  }

  @Override
  public void call(Object result) {
    this.activity.showIntroduction((Bean_CompanyIntroduce) result);
  }
}
