/*
 * Stand-in for the Hyphenate IM SDK: listener for messages that reach the signed-in user.
 * The in-process IM (com.hyphenate.chat.EMChatManager) calls it on the main thread.
 */
package com.hyphenate;

import com.hyphenate.chat.EMMessage;

import java.util.List;

public interface EMMessageListener {
    /** Text messages received (already stored in their conversations). */
    void onMessageReceived(List<EMMessage> messages);

    /** CMD (command, pass-through) messages received; these are not stored. */
    void onCmdMessageReceived(List<EMMessage> messages);

    void onMessageRead(List<EMMessage> messages);

    void onMessageDelivered(List<EMMessage> messages);

    void onMessageChanged(EMMessage message, Object change);
}
