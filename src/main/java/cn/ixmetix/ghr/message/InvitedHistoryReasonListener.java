package cn.ixmetix.ghr.message;

import cn.ixmetix.ghr.custom.dialog.AddFriendReasonDialog;

/**
 * Keeps the username given at creation and, once the dialog confirms, passes it with the entered
 * reason to addFriend on the holder.
 */
final class InvitedHistoryReasonListener implements AddFriendReasonDialog.OnReasonConfirmedListener {
  private final InvitedHistoryActivity.InvitedHistoryAdapter.IHViewHolder holder;
  private final String username;

  private InvitedHistoryReasonListener(InvitedHistoryActivity.InvitedHistoryAdapter.IHViewHolder holder, String username) {
    this.holder = holder;
    this.username = username;
  }

  public static AddFriendReasonDialog.OnReasonConfirmedListener create(InvitedHistoryActivity.InvitedHistoryAdapter.IHViewHolder holder, String username) {
    return new InvitedHistoryReasonListener(holder, username);
  }

  @Override
  public void onReasonConfirmed(String reason) {
    holder.addFriend(username, reason);
  }
}
