/*
 * A stateless rx error callback shared via get() that prints the received Throwable's stack trace;
 * other argument types fail the cast.
 */
package cn.ixmetix.ghr.namelist;

final class SimpleErrorLogger implements rx.functions.Action1 {
  private static final SimpleErrorLogger INSTANCE = new SimpleErrorLogger();

  private SimpleErrorLogger() {
  }

  public static rx.functions.Action1 get() {
    return INSTANCE;
  }

  @Override
  public void call(Object e) {
    ((Throwable) e).printStackTrace();
  }
}
