/*
 * RxJava Action1 bound to one NameListFragment: each emitted result is cast to String and passed
 * to parseContacts, so the stream feeding it must emit strings.
 */
package cn.ixmetix.ghr.homepage;

import rx.functions.Action1;

final class NameListSubscriber implements Action1 {
  private final NameListFragment fragment;

  private NameListSubscriber(NameListFragment fragment) {
    this.fragment = fragment;
  }

  public static Action1 create(NameListFragment fragment) {
    return new NameListSubscriber(fragment);
  }

  @Override
  public void call(Object result) {
    fragment.parseContacts((String) result);
  }
}
