package cn.ixmetix.ghr.workplace;

import rx.functions.Action1;

/**
 * Hands each request error to the activity's onLoadFailed. The value must be a Throwable.
 */
final class CompanyIntroductionErrorAction implements Action1 {
  private final CompanyIntroductionActivity activity;

  private CompanyIntroductionErrorAction(CompanyIntroductionActivity activity) {
    this.activity = activity;
  }

  public static Action1 create(CompanyIntroductionActivity activity) {
    return new CompanyIntroductionErrorAction(activity);
  }

  @Override
  public void call(Object error) {
    this.activity.onLoadFailed((Throwable) error);
  }
}
