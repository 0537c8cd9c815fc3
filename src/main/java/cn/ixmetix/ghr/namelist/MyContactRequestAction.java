package cn.ixmetix.ghr.namelist;

import rx.Observable;

final class MyContactRequestAction implements Observable.OnSubscribe {
  /**
   * Stateless and shared; a non-Subscriber argument makes the cast throw.
   */
  private static final MyContactRequestAction INSTANCE = new MyContactRequestAction();

  private MyContactRequestAction() {
  }

  public static Observable.OnSubscribe get() {
    return INSTANCE;
  }

  @Override
  public void call(Object s) {
    MyContactActivity.fetchContactsFromServer((rx.Subscriber) s);
  }
}
