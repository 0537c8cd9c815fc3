/*
 * Stateless Rx error callback, shared through one instance, that casts the emitted value to
 * Throwable and prints its stack trace.
 */
package cn.ixmetix.ghr.homepage.conversation;

import rx.functions.Action1;

final class PrintErrorAction implements Action1 {
  private static final PrintErrorAction instance = new PrintErrorAction();

  private PrintErrorAction() {
  }

  public static Action1 get() {
    return instance;
  }

  @Override
  public void call(Object error) {
    ((Throwable) error).printStackTrace();
  }
}
