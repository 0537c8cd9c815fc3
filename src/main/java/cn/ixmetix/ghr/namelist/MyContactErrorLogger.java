package cn.ixmetix.ghr.namelist;

import java.lang.invoke.LambdaForm$Hidden;

final class MyContactErrorLogger implements rx.c.c {
  /**
   * One shared instance; failures are printed to standard error only.
   */
  private static final MyContactErrorLogger INSTANCE = new MyContactErrorLogger();

  private MyContactErrorLogger() {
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
