package cn.ixmetix.ghr.workplace;

import cn.ixmetix.ghr.bean.Bean_UserApplies;

import rx.functions.Action1;

/**
 * Forwards a result to handleApplies. Anything other than a Bean_UserApplies throws
 * ClassCastException.
 */
final class AssistDataAction implements Action1 {
  private final AssistActivity activity;

  private AssistDataAction(AssistActivity activity) {
    this.activity = activity;
  }

  public static Action1 create(AssistActivity activity) {
    return new AssistDataAction(activity);
  }

  @Override
  public void call(Object result) {
    this.activity.handleApplies((Bean_UserApplies) result);
  }
}
