/*
 * One shared instance serves as an rx error callback that prints the received Throwable's stack
 * trace; a non-Throwable argument makes the cast throw.
 */
package cn.ixmetix.ghr.namelist;

final class CompanyContactErrorLogger implements rx.functions.Action1 {
  private static final CompanyContactErrorLogger INSTANCE = new CompanyContactErrorLogger();

  private CompanyContactErrorLogger() {
  }

  public static rx.functions.Action1 get() {
    return INSTANCE;
  }

  @Override
  public void call(Object e) {
    ((Throwable) e).printStackTrace();
  }
}
