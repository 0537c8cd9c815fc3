/*
 * A single shared, stateless RxJava error callback that casts the received object to Throwable and
 * prints its stack trace.
 */
package cn.ixmetix.ghr.message;

import rx.functions.Action1;

final class PrintErrorAction implements Action1<Object> {
  private static final PrintErrorAction INSTANCE = new PrintErrorAction();

  private PrintErrorAction() {
  }

  public static Action1<Object> getInstance() {
    return INSTANCE;
  }

  @Override
  public void call(Object o) {
    ((Throwable) o).printStackTrace();
  }
}
