package cn.ixmetix.ghr.namelist;

import java.lang.invoke.LambdaForm$Hidden;

final class CompanyInfoErrorLogger implements rx.c.c {
  /**
   * Stateless, so a single shared instance is reused; errors only reach standard error.
   */
  private static final CompanyInfoErrorLogger INSTANCE = new CompanyInfoErrorLogger();

  private CompanyInfoErrorLogger() {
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
