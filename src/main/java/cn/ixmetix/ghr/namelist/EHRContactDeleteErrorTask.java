/*
 * Runnable that, when run, shows a fixed error message through EHRContactDeleteCallback.showError.
 * The factory of builds one task per message.
 */
package cn.ixmetix.ghr.namelist;

final class EHRContactDeleteErrorTask implements Runnable {
  private final EHRContactDeleteCallback owner;
  /**
   * Captured at construction and passed on unchanged, so the message shown is the one supplied
   * when the task was created.
   */
  private final String value;

  private EHRContactDeleteErrorTask(EHRContactDeleteCallback owner, String value) {
    this.owner = owner;
    this.value = value;
  }

  public static Runnable of(EHRContactDeleteCallback owner, String value) {
    return new EHRContactDeleteErrorTask(owner, value);
  }

  @Override
  public void run() {
    // showError changes the fragment's progress dialog, so whoever runs this task chooses the
    // thread that change happens on.
    owner.showError(value);
  }
}
