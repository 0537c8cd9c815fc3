/*
 * Stateless rx error handler shared through get(), printing the stack trace of the received
 * Throwable; a non-Throwable argument fails the cast.
 */
package cn.ixmetix.ghr.namelist;

final class ContactListErrorLogger implements rx.functions.Action1 {
  private static final ContactListErrorLogger INSTANCE = new ContactListErrorLogger();

  private ContactListErrorLogger() {
  }

  public static rx.functions.Action1 get() {
    return INSTANCE;
  }

  @Override
  public void call(Object e) {
    ((Throwable) e).printStackTrace();
  }
}
