/*
 * Adapts an Rx Action1 callback to CompanyBindInfoActivity: each unbind response delivered to call
 * is passed straight to handleGhrUnbindResponse on the activity captured at creation.
 */
package cn.ixmetix.ghr.mine.companybind;

import cn.ixmetix.ghr.bean.Bean_ehr2ghrUnbind;

import rx.functions.Action1;

final class UnbindResultAction implements Action1<Bean_ehr2ghrUnbind> {
  private final CompanyBindInfoActivity activity;

  private UnbindResultAction(CompanyBindInfoActivity activity) {
    this.activity = activity;
  }

  public static Action1<Bean_ehr2ghrUnbind> create(CompanyBindInfoActivity activity) {
    return new UnbindResultAction(activity);
  }

  @Override public void call(Bean_ehr2ghrUnbind response) {
    activity.handleGhrUnbindResponse(response);
  }
}
