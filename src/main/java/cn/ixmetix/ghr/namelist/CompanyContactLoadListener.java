package cn.ixmetix.ghr.namelist;

import cn.ixmetix.ghr.bean.Bean_ContactList;

import java.lang.invoke.LambdaForm$Hidden;

final class CompanyContactLoadListener implements rx.c.c {
  private final CompanyContactActivity activity;

  private CompanyContactLoadListener(CompanyContactActivity activity) {
    this.activity = activity;
  }

  public static rx.c.c of(CompanyContactActivity activity) {
    return new CompanyContactLoadListener(activity);
  }

  private static rx.c.c create(CompanyContactActivity activity) {
    return new CompanyContactLoadListener(activity);
  }

  @Override
  @LambdaForm$Hidden
  public void call(Object contactList) {
    // The value must be a Bean_ContactList; any other type throws ClassCastException here instead
    // of reaching the activity.
    activity.onContactsLoaded((Bean_ContactList) contactList);
  }
}
