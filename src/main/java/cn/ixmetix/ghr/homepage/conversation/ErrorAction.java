/*
 * Rx error callback bound to one OtherUserFragment; it casts the emitted value to Throwable and
 * hands it to onUserInfoError.
 */
package cn.ixmetix.ghr.homepage.conversation;

import rx.functions.Action1;

final class ErrorAction implements Action1 {
  private final OtherUserFragment fragment;

  private ErrorAction(OtherUserFragment fragment) {
    this.fragment = fragment;
  }

  public static Action1 create(OtherUserFragment fragment) {
    return new ErrorAction(fragment);
  }

  @Override
  public void call(Object error) {
    fragment.onUserInfoError((Throwable) error);
  }
}
