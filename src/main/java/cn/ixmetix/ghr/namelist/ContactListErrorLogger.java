package cn.ixmetix.ghr.namelist;

import java.lang.invoke.LambdaForm$Hidden;

final class ContactListErrorLogger implements rx.c.c {
  /**
   * Stateless, so one instance serves every caller; errors are printed only.
   */
  private static final ContactListErrorLogger INSTANCE = new ContactListErrorLogger();

  private ContactListErrorLogger() {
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
