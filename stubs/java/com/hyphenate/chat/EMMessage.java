/*
 * Stand-in for the Hyphenate IM SDK: one IM message (text or CMD), single or group chat, with
 * string attributes. Sent through EMChatManager.sendMessage; received copies are
 * made by the in-process IM server (EMServer).
 */
package com.hyphenate.chat;

import java.util.LinkedHashMap;
import java.util.Map;

public class EMMessage {
    /**
     * Only TXT and CMD exist in this stub; the SDK's Type also has IMAGE, VIDEO, LOCATION, VOICE
     * and FILE.
     */
    public enum Type { TXT, CMD }

    /**
     * No ChatRoom here, unlike the SDK's ChatType.
     */
    public enum ChatType { Chat, GroupChat }

    public enum Direct { SEND, RECEIVE }

    /**
     * No INPROGRESS here, unlike the SDK's Status.
     */
    public enum Status { CREATE, SUCCESS, FAIL }

    private final Type type;
    private final Direct direct;
    private final EMMessageBody body;
    private ChatType chatType = ChatType.Chat;
    private String msgId;
    private String from;
    private String to;
    private long msgTime;
    private Status status = Status.CREATE;
    private boolean unread;
    private final Map<String, String> attributes = new LinkedHashMap<>();

    EMMessage(Type type, Direct direct, EMMessageBody body, String from, String to) {
        this.type = type;
        this.direct = direct;
        this.body = body;
        this.from = from;
        this.to = to;
    }

    /** A text message to a user (or, after setChatType(GroupChat), to a group id). */
    public static EMMessage createTxtSendMessage(String content, String username) {
        return new EMMessage(Type.TXT, Direct.SEND, new EMTextMessageBody(content),
                EMClient.getInstance().getCurrentUser(), username);
    }

    public String getMsgId() {
        return msgId;
    }

    public String getFrom() {
        return from;
    }

    public String getTo() {
        return to;
    }

    public long getMsgTime() {
        return msgTime;
    }

    public Type getType() {
        return type;
    }

    public ChatType getChatType() {
        return chatType;
    }

    public void setChatType(ChatType chatType) {
        this.chatType = chatType;
    }

    public EMMessageBody getBody() {
        return body;
    }

    public Direct direct() {
        return direct;
    }

    public Status status() {
        return status;
    }

    public boolean isUnread() {
        return unread;
    }

    public void setUnread(boolean unread) {
        this.unread = unread;
    }

    /** The conversation this message belongs to: the group, or the other user of a single chat. */
    public String conversationId() {
        if (chatType == ChatType.GroupChat || direct == Direct.SEND) {
            return to;
        }
        return from;
    }

    public void setAttribute(String key, String value) {
        attributes.put(key, value);
    }

    public String getStringAttribute(String key, String defaultValue) {
        String value = attributes.get(key);
        return value == null ? defaultValue : value;
    }

    void accept(String id, String sender, long time) {
        msgId = id;
        from = sender;
        msgTime = time;
        status = Status.SUCCESS;
    }

    void setStatus(Status status) {
        this.status = status;
    }

    /** The copy a recipient's client holds: same id, sender, time, body and attributes, unread. */
    EMMessage receivedCopy() {
        EMMessage copy = new EMMessage(type, Direct.RECEIVE, body, from, to);
        copy.chatType = chatType;
        copy.msgId = msgId;
        copy.msgTime = msgTime;
        copy.status = Status.SUCCESS;
        copy.unread = true;
        copy.attributes.putAll(attributes);
        return copy;
    }

    @Override
    public String toString() {
        return "msg{from:" + from + ", to:" + to + ", body:" + body + "}";
    }
}
