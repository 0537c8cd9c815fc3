package cn.ixmetix.ghr.homepage;

import cn.ixmetix.ghr.custom.dialog.CreateGroupDialog;

/**
 * Forwards the new group's name and description, unchanged and in that order, to
 * MessageFragment.createGroup.
 */
final class MessageGroupCreateListener implements CreateGroupDialog.OnGroupCreateListener {
  private final MessageFragment fragment;

  private MessageGroupCreateListener(MessageFragment fragment) {
    this.fragment = fragment;
  }

  public static CreateGroupDialog.OnGroupCreateListener create(MessageFragment fragment) {
    return new MessageGroupCreateListener(fragment);
  }

  @Override
  public void onGroupCreated(String name, String description) {
    fragment.createGroup(name, description);
  }
}
