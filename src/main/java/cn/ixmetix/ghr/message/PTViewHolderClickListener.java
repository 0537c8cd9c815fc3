/*
 * Forwards each click on a row's view to onItemClick on the PassThroughAdapter view holder it was
 * created with, so that holder decides what happens.
 */
package cn.ixmetix.ghr.message;

import android.view.View;

final class PTViewHolderClickListener implements View.OnClickListener {
  private final PassThroughAdapter.PTViewHolder holder;

  private PTViewHolderClickListener(PassThroughAdapter.PTViewHolder holder) {
    this.holder = holder;
  }

  public static View.OnClickListener create(PassThroughAdapter.PTViewHolder holder) {
    return new PTViewHolderClickListener(holder);
  }

  @Override
  public void onClick(View v) {
    holder.onItemClick(v);
  }
}
