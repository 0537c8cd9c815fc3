package cn.ixmetix.ghr.workplace;

import rx.functions.Action1;

/**
 * Hands each error to the activity's handleError. The value must be a Throwable.
 */
final class AssistErrorAction implements Action1 {
  private final AssistActivity activity;

  private AssistErrorAction(AssistActivity activity) {
    this.activity = activity;
  }

  public static Action1 create(AssistActivity activity) {
    return new AssistErrorAction(activity);
  }

  @Override
  public void call(Object error) {
    this.activity.handleError((Throwable) error);
  }
}
