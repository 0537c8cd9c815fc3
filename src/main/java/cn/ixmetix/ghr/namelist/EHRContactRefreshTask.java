package cn.ixmetix.ghr.namelist;

/**
 * Wraps owner.showSuccess() as a Runnable so the call runs on whichever thread executes it.
 */
final class EHRContactRefreshTask implements Runnable {
  private final EHRContactFragment$1 owner;

  private EHRContactRefreshTask(EHRContactFragment$1 owner) {
    this.owner = owner;
  }

  public static Runnable of(EHRContactFragment$1 owner) {
    return new EHRContactRefreshTask(owner);
  }

  private static Runnable create(EHRContactFragment$1 owner) {
    return new EHRContactRefreshTask(owner);
  }

  @Override
  public void run() {
    owner.showSuccess();
  }
}
