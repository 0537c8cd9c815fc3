/*
 * One shared rx error callback, obtained with get(), that prints the received Throwable's stack
 * trace; other argument types make the cast throw.
 */
package cn.ixmetix.ghr.namelist;

final class MyContact2ErrorLogger implements rx.functions.Action1 {
  private static final MyContact2ErrorLogger INSTANCE = new MyContact2ErrorLogger();

  private MyContact2ErrorLogger() {
  }

  public static rx.functions.Action1 get() {
    return INSTANCE;
  }

  @Override
  public void call(Object e) {
    ((Throwable) e).printStackTrace();
  }
}
