/*
 * OnSubscribe that lets MyContact2Activity.fetchContactsFromServer drive the given subscriber.
 * Every subscription therefore starts its own fetch.
 */
package cn.ixmetix.ghr.namelist;

import rx.Observable;

final class MyContact2RequestAction implements Observable.OnSubscribe {
  /**
   * Stateless, so one shared instance is reused; the argument is cast to rx.Subscriber.
   */
  private static final MyContact2RequestAction INSTANCE = new MyContact2RequestAction();

  private MyContact2RequestAction() {
  }

  public static Observable.OnSubscribe get() {
    return INSTANCE;
  }

  @Override
  public void call(Object s) {
    // This is a static call, so no activity instance is held here, and one object serves all
    // subscribers.
    MyContact2Activity.fetchContactsFromServer((rx.Subscriber) s);
  }
}
