package cn.ixmetix.ghr.namelist;

import cn.ixmetix.ghr.bean.Bean_EhrUserInfo;

import java.lang.invoke.LambdaForm$Hidden;

final class CompanyContactInfoLoadListener implements rx.c.c {
  private final CompanyContactInfoFragment fragment;

  private CompanyContactInfoLoadListener(CompanyContactInfoFragment fragment) {
    this.fragment = fragment;
  }

  public static rx.c.c of(CompanyContactInfoFragment fragment) {
    return new CompanyContactInfoLoadListener(fragment);
  }

  private static rx.c.c create(CompanyContactInfoFragment fragment) {
    return new CompanyContactInfoLoadListener(fragment);
  }

  @Override
  @LambdaForm$Hidden
  public void call(Object userInfo) {
    // Throws ClassCastException unless the value is a Bean_EhrUserInfo; null passes the cast and
    // reaches the fragment as is.
    fragment.showUserInfo((Bean_EhrUserInfo) userInfo);
  }
}
