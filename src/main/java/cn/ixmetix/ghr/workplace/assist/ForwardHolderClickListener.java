/*
 * Click listener tied to one MissionForwardAdapter row holder: each click passes the clicked view
 * to that holder's openForwardTarget, so the holder decides what the row opens.
 */
package cn.ixmetix.ghr.workplace.assist;

import android.view.View;

final class ForwardHolderClickListener implements View.OnClickListener {
  private final MissionForwardActivity.MissionForwardAdapter.MFViewHolder holder;

  private ForwardHolderClickListener(MissionForwardActivity.MissionForwardAdapter.MFViewHolder holder) {
    this.holder = holder;
  }

  public static View.OnClickListener create(MissionForwardActivity.MissionForwardAdapter.MFViewHolder holder) {
    return new ForwardHolderClickListener(holder);
  }

  @Override
  public void onClick(View view) {
    holder.openForwardTarget(view);
  }
}
