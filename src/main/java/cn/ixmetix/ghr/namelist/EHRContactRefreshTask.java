package cn.ixmetix.ghr.namelist;

/**
 * Wraps owner.showSuccess() as a Runnable so the call runs on whichever thread executes it.
 */
final class EHRContactRefreshTask implements Runnable {
  private final EHRContactDeleteCallback owner;

  private EHRContactRefreshTask(EHRContactDeleteCallback owner) {
    this.owner = owner;
  }

  public static Runnable of(EHRContactDeleteCallback owner) {
    return new EHRContactRefreshTask(owner);
  }

  private static Runnable create(EHRContactDeleteCallback owner) {
    return new EHRContactRefreshTask(owner);
  }

  @Override
  public void run() {
    owner.showSuccess();
  }
}
