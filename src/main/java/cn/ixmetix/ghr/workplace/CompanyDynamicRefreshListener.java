/*
 * Passes pull-to-refresh events from a PullToRefreshBase view to CompanyDynamicActivity.onRefresh,
 * handing over the view that fired. The activity is fixed when create builds the listener.
 */
package cn.ixmetix.ghr.workplace;

import com.handmark.pulltorefresh.library.PullToRefreshBase;

final class CompanyDynamicRefreshListener implements PullToRefreshBase.OnRefreshListener {
  private final CompanyDynamicActivity activity;

  private CompanyDynamicRefreshListener(CompanyDynamicActivity activity) {
    this.activity = activity;
  }

  public static PullToRefreshBase.OnRefreshListener create(CompanyDynamicActivity activity) {
    return new CompanyDynamicRefreshListener(activity);
  }

  @Override
  public void onRefresh(PullToRefreshBase refreshView) {
    this.activity.onRefresh(refreshView);
  }
}
