/*
 * Turns each value emitted by an Rx stream into a call on InvitedHistoryActivity. The contact flag
 * is bound once in create, so every emission from the same source is handled under that flag.
 */
package cn.ixmetix.ghr.message;

import rx.functions.Action1;

/**
 * Passes each emitted value, which must be a String, to handleUserInfo together with isContact,
 * fixed at creation.
 */
final class InvitedHistoryUserInfoCallback implements Action1<Object> {
  private final InvitedHistoryActivity activity;
  private final boolean isContact;

  private InvitedHistoryUserInfoCallback(InvitedHistoryActivity activity, boolean isContact) {
    this.activity = activity;
    this.isContact = isContact;
  }

  public static Action1<Object> create(InvitedHistoryActivity activity, boolean isContact) {
    return new InvitedHistoryUserInfoCallback(activity, isContact);
  }

  @Override
  public void call(Object userInfo) {
    // A null emission passes the cast and reaches handleUserInfo as null. Any other non-String
    // throws ClassCastException.
    activity.handleUserInfo(isContact, (String) userInfo);
  }
}
