/*
 * Rx success callback tied to one OtherUserFragment: it casts the emitted value to
 * Bean_OtherUserInfo and delivers it to onUserInfoLoaded.
 */
package cn.ixmetix.ghr.homepage.conversation;

import cn.ixmetix.ghr.bean.Bean_OtherUserInfo;

import rx.functions.Action1;

final class UserInfoAction implements Action1 {
  private final OtherUserFragment fragment;

  private UserInfoAction(OtherUserFragment fragment) {
    this.fragment = fragment;
  }

  public static Action1 create(OtherUserFragment fragment) {
    return new UserInfoAction(fragment);
  }

  @Override
  public void call(Object userInfo) {
    fragment.onUserInfoLoaded((Bean_OtherUserInfo) userInfo);
  }
}
