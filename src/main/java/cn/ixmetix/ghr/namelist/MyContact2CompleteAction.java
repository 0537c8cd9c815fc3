package cn.ixmetix.ghr.namelist;

import java.lang.invoke.LambdaForm$Hidden;

import rx.e_2;

final class MyContact2CompleteAction implements e_2.a_2 {
  /**
   * Stateless, so one shared instance is reused; the argument is cast to rx.k.
   */
  private static final MyContact2CompleteAction INSTANCE = new MyContact2CompleteAction();

  private MyContact2CompleteAction() {
  }

  public static e_2.a_2 get() {
    return INSTANCE;
  }

  @Override
  @LambdaForm$Hidden
  public void call(Object s) {
    MyContact2Activity.fetchContactsFromServer((rx.k) s);
  }
}
