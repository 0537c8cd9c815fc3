/*
 * Stand-in for the EaseUI module of the Hyphenate IM SDK: the chat types and the argument keys
 * that EaseChatFragment reads.
 */
package com.hyphenate.easeui;

public class EaseConstant {
    /**
     * No CHATTYPE_CHATROOM here, unlike EaseUI's EaseConstant.
     */
    public static final int CHATTYPE_SINGLE = 1;
    public static final int CHATTYPE_GROUP = 2;

    /** Fragment argument: the other user's IM name, or the group id. */
    public static final String EXTRA_USER_ID = "userId";
    /** Fragment argument: CHATTYPE_SINGLE or CHATTYPE_GROUP. */
    public static final String EXTRA_CHAT_TYPE = "chatType";
}
