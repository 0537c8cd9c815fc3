/*
 * Passes list item clicks to the activity's onContactClick with all four arguments unchanged, so
 * the activity decides what a click does. Instances come only from of(), since the constructor is
 * private.
 */
package cn.ixmetix.ghr.namelist;

import android.view.View;
import android.widget.AdapterView;

final class CompanyContactItemClickListener implements AdapterView.OnItemClickListener {
  private final CompanyContactActivity activity;

  private CompanyContactItemClickListener(CompanyContactActivity activity) {
    this.activity = activity;
  }

  public static AdapterView.OnItemClickListener of(CompanyContactActivity activity) {
    return new CompanyContactItemClickListener(activity);
  }

  @Override
  public void onItemClick(AdapterView parent, View view, int position, long id) {
    activity.onContactClick(parent, view, position, id);
  }
}
