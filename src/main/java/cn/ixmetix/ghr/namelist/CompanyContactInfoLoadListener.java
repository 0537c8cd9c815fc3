/*
 * Adapts an rx success callback to the fragment by casting the emitted value to Bean_EhrUserInfo
 * and handing it to showUserInfo.
 */
package cn.ixmetix.ghr.namelist;

import cn.ixmetix.ghr.bean.Bean_EhrUserInfo;

final class CompanyContactInfoLoadListener implements rx.functions.Action1 {
  private final CompanyContactInfoFragment fragment;

  private CompanyContactInfoLoadListener(CompanyContactInfoFragment fragment) {
    this.fragment = fragment;
  }

  public static rx.functions.Action1 of(CompanyContactInfoFragment fragment) {
    return new CompanyContactInfoLoadListener(fragment);
  }

  @Override
  public void call(Object userInfo) {
    fragment.showUserInfo((Bean_EhrUserInfo) userInfo);
  }
}
