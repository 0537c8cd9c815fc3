/*
 * Stand-in for the EaseUI module of the Hyphenate IM SDK: the type of an app-supplied provider of
 * custom chat rows. The app supplies none (its chat helper returns null), so EaseChatFragment
 * shows every message with its own plain row and the type has no members.
 */
package com.hyphenate.easeui.widget.chatrow;

public interface EaseCustomChatRowProvider {
}
