/*
 * View click listener bound to one GLViewHolder: a click calls that holder's openConversation with
 * the clicked view, so each holder needs its own instance from of().
 */
package cn.ixmetix.ghr.namelist;

import android.view.View;

final class GroupListViewHolderClickListener implements View.OnClickListener {
  private final GroupListActivity.GroupListAdapter.GLViewHolder holder;

  private GroupListViewHolderClickListener(GroupListActivity.GroupListAdapter.GLViewHolder holder) {
    this.holder = holder;
  }

  public static View.OnClickListener of(GroupListActivity.GroupListAdapter.GLViewHolder holder) {
    return new GroupListViewHolderClickListener(holder);
  }

  @Override
  public void onClick(View v) {
    holder.openConversation(v);
  }
}
