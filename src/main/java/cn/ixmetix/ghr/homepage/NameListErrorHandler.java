/*
 * One shared RxJava Action1 that casts each emitted error to Throwable and hands it to the static
 * NameListFragment.handleError.
 */
package cn.ixmetix.ghr.homepage;

import rx.functions.Action1;

final class NameListErrorHandler implements Action1 {
  private static final NameListErrorHandler instance = new NameListErrorHandler();

  private NameListErrorHandler() {
  }

  public static Action1 getInstance() {
    return instance;
  }

  @Override
  public void call(Object error) {
    NameListFragment.handleError((Throwable) error);
  }
}
