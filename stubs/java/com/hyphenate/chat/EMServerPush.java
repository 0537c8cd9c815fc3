/*
 * Stand-in for the Hyphenate IM SDK: the server's push. What OTHER users do on the in-process IM
 * server enters here, as a plain call: an invitation, an accepted invitation, a text or CMD message,
 * a group created with the user in it, a member made admin. Each call names the user who acts. When
 * the signed-in user is concerned, EMClient's listeners hear of it on the main thread, as from a push.
 */
package com.hyphenate.chat;

import com.hyphenate.exceptions.HyphenateException;

import java.util.Map;

public final class EMServerPush {
    private EMServerPush() {
    }

    /** Wipes the server (accounts, contacts, invitations, groups, conversations) and signs out. */
    public static void resetServer() {
        EMClient.getInstance().logout(false);
        EMServer.get().reset();
    }

    /** from asks to be to's contact; to's contact listener gets onContactInvited(from, reason). */
    public static void sendInvitation(String from, String to, String reason) throws HyphenateException {
        EMServer.get().invite(from, to, reason);
    }

    /** user accepts inviter's pending invitation (onFriendRequestAccepted + onContactAdded). */
    public static void acceptInvitation(String user, String inviter) throws HyphenateException {
        EMServer.get().accept(user, inviter);
    }

    /** from sends a text to user to (onMessageReceived); returns the sent message. */
    public static EMMessage sendTextMessage(String from, String to, String text) throws HyphenateException {
        EMMessage message = new EMMessage(EMMessage.Type.TXT, EMMessage.Direct.SEND,
                new EMTextMessageBody(text), from, to);
        EMServer.get().send(message, from);
        return message;
    }

    /**
     * from sends a CMD message (action and string attributes, may be null) to user to
     * (onCmdMessageReceived); CMD messages are not stored in conversations.
     */
    public static EMMessage sendCmdMessage(String from, String to, String action, Map<String, String> attributes)
            throws HyphenateException {
        EMMessage message = new EMMessage(EMMessage.Type.CMD, EMMessage.Direct.SEND,
                new EMCmdMessageBody(action), from, to);
        if (attributes != null) {
            for (Map.Entry<String, String> attribute : attributes.entrySet()) {
                message.setAttribute(attribute.getKey(), attribute.getValue());
            }
        }
        EMServer.get().send(message, from);
        return message;
    }

    /** owner creates a group with these members (e.g. the signed-in user); returns the group id. */
    public static String createGroup(String owner, String name, String description, String... members)
            throws HyphenateException {
        return EMServer.get().createGroup(owner, name, description, members);
    }

    /** The owner makes an ordinary member an admin. */
    public static void addGroupAdmin(String owner, String groupId, String user) throws HyphenateException {
        EMServer.get().addAdmin(owner, groupId, user);
    }
}
