/*
 * Sends each click on a company-dynamic list row to the CDIViewHolder bound at creation, whose
 * onItemClick receives the clicked view. Instances come only from create, since the constructor is
 * private.
 */
package cn.ixmetix.ghr.workplace;

import android.view.View;

final class CompanyDynamicItemClickListener implements View.OnClickListener {
  private final CompanyDynamicActivity.CompanyDynamicItemAdapter.CDIViewHolder holder;

  private CompanyDynamicItemClickListener(CompanyDynamicActivity.CompanyDynamicItemAdapter.CDIViewHolder holder) {
    this.holder = holder;
  }

  public static View.OnClickListener create(CompanyDynamicActivity.CompanyDynamicItemAdapter.CDIViewHolder holder) {
    return new CompanyDynamicItemClickListener(holder);
  }

  @Override
  public void onClick(View view) {
    this.holder.onItemClick(view);
  }
}
