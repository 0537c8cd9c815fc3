/*
 * Runnable form of the success step of EHRContactDeleteCallback. The factory of wraps the given
 * callback in a new task on each call.
 */
package cn.ixmetix.ghr.namelist;

/**
 * Wraps owner.showSuccess() as a Runnable so the call runs on whichever thread executes it.
 */
final class EHRContactDeleteSuccessTask implements Runnable {
  /**
   * Held strongly, which keeps the callback and its fragment reachable while the task waits.
   */
  private final EHRContactDeleteCallback owner;

  private EHRContactDeleteSuccessTask(EHRContactDeleteCallback owner) {
    this.owner = owner;
  }

  public static Runnable of(EHRContactDeleteCallback owner) {
    return new EHRContactDeleteSuccessTask(owner);
  }

  @Override
  public void run() {
    owner.showSuccess();
  }
}
