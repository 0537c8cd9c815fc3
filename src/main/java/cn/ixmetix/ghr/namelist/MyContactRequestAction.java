package cn.ixmetix.ghr.namelist;

import java.lang.invoke.LambdaForm$Hidden;

import rx.e_2;

final class MyContactRequestAction implements e_2.a_2 {
  /**
   * Stateless and shared; a non-rx.k argument makes the cast throw.
   */
  private static final MyContactRequestAction INSTANCE = new MyContactRequestAction();

  private MyContactRequestAction() {
  }

  public static e_2.a_2 get() {
    return INSTANCE;
  }

  @Override
  @LambdaForm$Hidden
  public void call(Object s) {
    MyContactActivity.fetchContactsFromServer((rx.k) s);
  }
}
