package cn.ixmetix.ghr.namelist;

import java.lang.invoke.LambdaForm$Hidden;

final class SimpleErrorLogger implements rx.c.c {
  /**
   * Shared stateless instance; errors go to standard error only.
   */
  private static final SimpleErrorLogger INSTANCE = new SimpleErrorLogger();

  private SimpleErrorLogger() {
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
