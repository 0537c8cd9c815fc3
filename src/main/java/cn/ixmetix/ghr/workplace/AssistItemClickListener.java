/*
 * Forwards clicks to the AssistItemHolder given to create, calling its onItemClick with the
 * clicked view; the holder is fixed at construction and never replaced.
 */
package cn.ixmetix.ghr.workplace;

import android.view.View;

final class AssistItemClickListener implements View.OnClickListener {
  private final AssistActivity.AssistAdapter.AssistItemHolder holder;

  private AssistItemClickListener(AssistActivity.AssistAdapter.AssistItemHolder holder) {
    this.holder = holder;
  }

  public static View.OnClickListener create(AssistActivity.AssistAdapter.AssistItemHolder holder) {
    return new AssistItemClickListener(holder);
  }

  @Override
  public void onClick(View view) {
    this.holder.onItemClick(view);
  }
}
