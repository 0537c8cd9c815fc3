/*
 * Routes each click on a company-notice row to the CNViewHolder captured by create, calling its
 * onItemClick with the clicked view; the holder reference never changes afterward.
 */
package cn.ixmetix.ghr.workplace;

import android.view.View;

final class CompanyNoticeItemClickListener implements View.OnClickListener {
  private final CompanyNoticeActivity.CompanyNoticeAdapter.CNViewHolder holder;

  private CompanyNoticeItemClickListener(CompanyNoticeActivity.CompanyNoticeAdapter.CNViewHolder holder) {
    this.holder = holder;
  }

  public static View.OnClickListener create(CompanyNoticeActivity.CompanyNoticeAdapter.CNViewHolder holder) {
    return new CompanyNoticeItemClickListener(holder);
  }

  @Override
  public void onClick(View view) {
    this.holder.onItemClick(view);
  }
}
