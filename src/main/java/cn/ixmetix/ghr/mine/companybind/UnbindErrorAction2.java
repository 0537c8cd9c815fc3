package cn.ixmetix.ghr.mine.companybind;

import rx.functions.Action1;

final class UnbindErrorAction2 implements Action1<Throwable> {
  private final CompanyBindInfoActivity activity;

  private UnbindErrorAction2(CompanyBindInfoActivity activity) {
    this.activity = activity;
  }

  public static Action1<Throwable> create(CompanyBindInfoActivity activity) {
    return new UnbindErrorAction2(activity);
  }

  @Override public void call(Throwable throwable) {
    activity.onGhrUnbindError(throwable);
  }
}
