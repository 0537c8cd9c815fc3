/*
 * Runnable that calls dismissAndClose on the MissionExplainActivity it was built for each time it
 * runs; create is the only way to make one.
 */
package cn.ixmetix.ghr.workplace.assist;

final class ExplainRefresher implements Runnable {
  private final MissionExplainActivity activity;

  private ExplainRefresher(MissionExplainActivity activity) {
    this.activity = activity;
  }

  public static Runnable create(MissionExplainActivity activity) {
    return new ExplainRefresher(activity);
  }

  @Override
  public void run() {
    activity.dismissAndClose();
  }
}
