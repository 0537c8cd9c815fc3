/*
 * Adapts the friend-reason dialog's confirm callback to one OtherUserFragment, forwarding each
 * confirmed reason unchanged to its sendFriendRequest.
 */
package cn.ixmetix.ghr.homepage.conversation;

import cn.ixmetix.ghr.custom.dialog.AddFriendReasonDialog;

final class AddFriendReasonAction implements AddFriendReasonDialog.OnReasonConfirmedListener {
  private final OtherUserFragment fragment;

  private AddFriendReasonAction(OtherUserFragment fragment) {
    this.fragment = fragment;
  }

  /**
   * Returns the listener typed as the dialog interface, so callers never depend on this class.
   */
  public static AddFriendReasonDialog.OnReasonConfirmedListener create(OtherUserFragment fragment) {
    return new AddFriendReasonAction(fragment);
  }

  @Override
  public void onReasonConfirmed(String reason) {
    fragment.sendFriendRequest(reason);
  }
}
