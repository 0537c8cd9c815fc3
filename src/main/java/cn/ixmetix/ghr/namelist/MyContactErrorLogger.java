/*
 * A single shared rx error callback that prints the stack trace of the received Throwable;
 * non-Throwable input makes the cast throw.
 */
package cn.ixmetix.ghr.namelist;

final class MyContactErrorLogger implements rx.functions.Action1 {
  private static final MyContactErrorLogger INSTANCE = new MyContactErrorLogger();

  private MyContactErrorLogger() {
  }

  public static rx.functions.Action1 get() {
    return INSTANCE;
  }

  @Override
  public void call(Object e) {
    ((Throwable) e).printStackTrace();
  }
}
