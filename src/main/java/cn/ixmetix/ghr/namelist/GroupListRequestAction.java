package cn.ixmetix.ghr.namelist;

import java.lang.invoke.LambdaForm$Hidden;

import rx.e_2;

final class GroupListRequestAction implements e_2.a_2 {
  /**
   * Stateless and shared; the argument must be an rx.k or the cast throws.
   */
  private static final GroupListRequestAction INSTANCE = new GroupListRequestAction();

  private GroupListRequestAction() {
  }

  public static e_2.a_2 get() {
    return INSTANCE;
  }

  @Override
  @LambdaForm$Hidden
  public void call(Object s) {
    GroupListActivity.fetchJoinedGroups((rx.k) s);
  }
}
