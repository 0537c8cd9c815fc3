package cn.ixmetix.ghr.message;

import cn.ixmetix.ghr.custom.dialog.AddFriendReasonDialog;

/**
 * Keeps the text given at creation and, once the dialog confirms, passes it with the entered
 * reason to addFriend on the holder.
 */
final class InvitedHistoryReasonListener implements AddFriendReasonDialog.OnReasonConfirmedListener {
  private final InvitedHistoryActivity.InvitedHistoryAdapter.IHViewHolder holder;
  private final String text;

  private InvitedHistoryReasonListener(InvitedHistoryActivity.InvitedHistoryAdapter.IHViewHolder holder, String text) {
    this.holder = holder;
    this.text = text;
  }

  public static AddFriendReasonDialog.OnReasonConfirmedListener create(InvitedHistoryActivity.InvitedHistoryAdapter.IHViewHolder holder, String text) {
    return new InvitedHistoryReasonListener(holder, text);
  }

  @Override
  public void onReasonConfirmed(String reason) {
    holder.addFriend(text, reason);
  }
}
