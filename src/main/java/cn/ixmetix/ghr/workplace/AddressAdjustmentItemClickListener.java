/*
 * Routes a click on an address-adjustment list item to the holder's onItemClick, passing the
 * clicked view; create builds one listener per holder and keeps that holder for its lifetime.
 */
package cn.ixmetix.ghr.workplace;

import android.view.View;

final class AddressAdjustmentItemClickListener implements View.OnClickListener {
  private final AddressAdjustmentActivity.AAAdapter.AAViewHolder holder;

  private AddressAdjustmentItemClickListener(AddressAdjustmentActivity.AAAdapter.AAViewHolder holder) {
    this.holder = holder;
  }

  public static View.OnClickListener create(AddressAdjustmentActivity.AAAdapter.AAViewHolder holder) {
    return new AddressAdjustmentItemClickListener(holder);
  }

  @Override
  public void onClick(View view) {
    this.holder.onItemClick(view);
  }
}
