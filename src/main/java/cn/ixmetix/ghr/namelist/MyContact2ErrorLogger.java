package cn.ixmetix.ghr.namelist;

import java.lang.invoke.LambdaForm$Hidden;

final class MyContact2ErrorLogger implements rx.c.c {
  /**
   * Shared stateless instance; errors are printed to standard error only.
   */
  private static final MyContact2ErrorLogger INSTANCE = new MyContact2ErrorLogger();

  private MyContact2ErrorLogger() {
  }

  public static rx.c.c get() {
    return INSTANCE;
  }

  @Override
  @LambdaForm$Hidden
  public void call(Object e) {
    ((Throwable) e).printStackTrace();
  }
}
