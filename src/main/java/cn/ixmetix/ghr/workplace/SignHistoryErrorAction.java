/*
 * Stateless Rx error callback shared as one instance; it casts each error to Throwable and prints
 * its stack trace through SignHistoryActivity.logError.
 */
package cn.ixmetix.ghr.workplace;

import rx.functions.Action1;

final class SignHistoryErrorAction implements Action1 {
  private static final SignHistoryErrorAction INSTANCE = new SignHistoryErrorAction();

  private SignHistoryErrorAction() {
  }

  public static Action1 getInstance() {
    return INSTANCE;
  }

  @Override
  public void call(Object error) {
    SignHistoryActivity.logError((Throwable) error);
  }
}
