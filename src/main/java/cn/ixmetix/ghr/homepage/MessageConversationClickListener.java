/*
 * Adapts the chat library's conversation-list item click to MessageFragment.openConversation,
 * passing the clicked EMConversation through unchanged; each listener is bound to one fragment and
 * is built only through create.
 */
package cn.ixmetix.ghr.homepage;

import com.hyphenate.chat.EMConversation;
import com.hyphenate.easeui.ui.EaseConversationListFragment;

final class MessageConversationClickListener implements EaseConversationListFragment.EaseConversationListItemClickListener {
  private final MessageFragment fragment;

  private MessageConversationClickListener(MessageFragment fragment) {
    this.fragment = fragment;
  }

  public static EaseConversationListFragment.EaseConversationListItemClickListener create(MessageFragment fragment) {
    return new MessageConversationClickListener(fragment);
  }

  @Override
  public void onListItemClicked(EMConversation conversation) {
    fragment.openConversation(conversation);
  }
}
