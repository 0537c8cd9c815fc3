/*
 * Forwards list item clicks unchanged to the activity's onContactItemClick, so the parent, view,
 * position and id all reach the activity as given. Build instances through of(); the constructor
 * is private.
 */
package cn.ixmetix.ghr.namelist;

import android.view.View;
import android.widget.AdapterView;

final class MyContact2ItemClickListener implements AdapterView.OnItemClickListener {
  private final MyContact2Activity activity;

  private MyContact2ItemClickListener(MyContact2Activity activity) {
    this.activity = activity;
  }

  public static AdapterView.OnItemClickListener of(MyContact2Activity activity) {
    return new MyContact2ItemClickListener(activity);
  }

  @Override
  public void onItemClick(AdapterView parent, View view, int position, long id) {
    activity.onContactItemClick(parent, view, position, id);
  }
}
