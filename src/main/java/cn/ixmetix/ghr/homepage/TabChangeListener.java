package cn.ixmetix.ghr.homepage;

import cn.ixmetix.ghr.custom.HomeTabHost;

/**
 * Forwards the selected tab index unchanged to HomePageActivity.selectPage, with one listener per
 * activity.
 */
final class TabChangeListener implements HomeTabHost.OnTabSelectListener {
  private final HomePageActivity activity;

  private TabChangeListener(HomePageActivity activity) {
    this.activity = activity;
  }

  public static HomeTabHost.OnTabSelectListener create(HomePageActivity activity) {
    return new TabChangeListener(activity);
  }

  @Override
  public void onTabSelected(int index) {
    activity.selectPage(index);
  }
}
