/*
 * A single reused rx error callback that prints the stack trace of the Throwable it gets; any
 * other argument type fails the cast.
 */
package cn.ixmetix.ghr.namelist;

final class CompanyInfoErrorLogger implements rx.functions.Action1 {
  private static final CompanyInfoErrorLogger INSTANCE = new CompanyInfoErrorLogger();

  private CompanyInfoErrorLogger() {
  }

  public static rx.functions.Action1 get() {
    return INSTANCE;
  }

  @Override
  public void call(Object e) {
    ((Throwable) e).printStackTrace();
  }
}
