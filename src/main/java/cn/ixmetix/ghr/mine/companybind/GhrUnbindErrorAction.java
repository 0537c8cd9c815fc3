/*
 * Turns an Rx error callback from unbinding into a call on CompanyBindInfoActivity. Each create
 * call builds a new instance.
 */
package cn.ixmetix.ghr.mine.companybind;

import rx.functions.Action1;

final class GhrUnbindErrorAction implements Action1<Throwable> {
  private final CompanyBindInfoActivity activity;

  private GhrUnbindErrorAction(CompanyBindInfoActivity activity) {
    this.activity = activity;
  }

  public static Action1<Throwable> create(CompanyBindInfoActivity activity) {
    return new GhrUnbindErrorAction(activity);
  }

  @Override public void call(Throwable throwable) {
    // A null throwable is forwarded as null; this class does not filter anything.
    activity.onGhrUnbindError(throwable);
  }
}
