package cn.ixmetix.ghr.homepage;

import android.view.View;

/**
 * Delegates clicks to the owning view holder's openConversation, with one listener per holder.
 */
final class CommonContactClickListener implements View.OnClickListener {
  private final NameListFragment.CommonContactAdapter.CommonContactViewHolder holder;

  private CommonContactClickListener(NameListFragment.CommonContactAdapter.CommonContactViewHolder holder) {
    this.holder = holder;
  }

  public static View.OnClickListener create(NameListFragment.CommonContactAdapter.CommonContactViewHolder holder) {
    return new CommonContactClickListener(holder);
  }

  @Override
  public void onClick(View v) {
    holder.openConversation(v);
  }
}
