package cn.ixmetix.ghr.namelist;

import java.lang.invoke.LambdaForm$Hidden;

final class CompanyContactErrorLogger implements rx.c.c {
  /**
   * Errors are only printed to standard error; nothing is shown on screen.
   */
  private static final CompanyContactErrorLogger INSTANCE = new CompanyContactErrorLogger();

  private CompanyContactErrorLogger() {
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
