package cn.ixmetix.ghr.mine.companybind;

final class RefreshRunnable implements Runnable {
  private final CompanyBindInfoActivity activity;

  private RefreshRunnable(CompanyBindInfoActivity activity) {
    this.activity = activity;
  }

  public static Runnable create(CompanyBindInfoActivity activity) {
    return new RefreshRunnable(activity);
  }

  @Override public void run() {
    activity.onUnbindSuccess();
  }
}
