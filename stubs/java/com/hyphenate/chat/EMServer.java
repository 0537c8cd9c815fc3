/*
 * Stand-in for the Hyphenate IM SDK: the IM server itself, run in this process with its state in
 * memory. It keeps accounts, contacts and pending invitations, groups (owner, admins, members,
 * name, description, who blocked its messages) and each user's conversations. Every operation
 * names the user who does it: the app's own calls come through EMClient's managers as the
 * signed-in user; what other users do comes through EMServerPush. Events for the signed-in user
 * go to EMClient's managers, which hand them to the app's listeners on the main thread.
 */
package com.hyphenate.chat;

import com.hyphenate.exceptions.HyphenateException;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

final class EMServer {
    static final int GENERAL_ERROR = 1;
    static final int INVALID_PARAM = 2;
    static final int INVALID_USER_NAME = 101;
    static final int INVALID_PASSWORD = 102;
    static final int USER_ALREADY_LOGIN = 200;
    static final int USER_NOT_LOGIN = 201;
    static final int USER_AUTHENTICATION_FAILED = 202;
    static final int GROUP_INVALID_ID = 600;
    static final int GROUP_NOT_JOINED = 602;
    static final int GROUP_PERMISSION_DENIED = 603;

    private static final EMServer INSTANCE = new EMServer();

    static EMServer get() {
        return INSTANCE;
    }

    private static final class Group {
        final String id;
        final String owner;
        String name;
        String description;
        final List<String> admins = new ArrayList<>();
        final List<String> members = new ArrayList<>(); // neither owner nor admin
        final Set<String> blockedBy = new HashSet<>();

        Group(String id, String owner, String name, String description) {
            this.id = id;
            this.owner = owner;
            this.name = name;
            this.description = description == null ? "" : description;
        }

        boolean has(String user) {
            return owner.equals(user) || admins.contains(user) || members.contains(user);
        }

        boolean manages(String user) {
            return owner.equals(user) || admins.contains(user);
        }

        List<String> everyone() {
            List<String> all = new ArrayList<>();
            all.add(owner);
            all.addAll(admins);
            all.addAll(members);
            return all;
        }
    }

    private final Map<String, String> passwords = new HashMap<>();
    private final Map<String, Set<String>> contacts = new HashMap<>();
    /** invitee -> (inviter -> reason), oldest first */
    private final Map<String, Map<String, String>> invitations = new HashMap<>();
    private final Map<String, Group> groups = new LinkedHashMap<>();
    /** user -> (conversation id -> conversation) */
    private final Map<String, Map<String, EMConversation>> conversations = new HashMap<>();
    private long sequence;

    private EMServer() {
    }

    synchronized void reset() {
        passwords.clear();
        contacts.clear();
        invitations.clear();
        groups.clear();
        conversations.clear();
    }

    // ---- accounts ----

    /**
     * Checks a sign-in. A name not seen before gets an account with this password (the account
     * server created the IM account); a known name must give its password.
     */
    synchronized void login(String user, String password) throws HyphenateException {
        if (user == null || user.isEmpty()) {
            throw new HyphenateException(INVALID_USER_NAME, "user name is empty");
        }
        if (password == null || password.isEmpty()) {
            throw new HyphenateException(INVALID_PASSWORD, "password is empty");
        }
        String known = passwords.get(user);
        // Unlike Hyphenate, where signing in with a name that was never registered fails, an
        // unknown name here becomes an account on the spot.
        if (known == null) {
            passwords.put(user, password);
        } else if (!known.equals(password)) {
            throw new HyphenateException(USER_AUTHENTICATION_FAILED, "wrong user name or password");
        }
    }

    // ---- contacts ----

    private Set<String> contactsOf(String user) {
        Set<String> set = contacts.get(user);
        if (set == null) {
            set = new LinkedHashSet<>();
            contacts.put(user, set);
        }
        return set;
    }

    synchronized List<String> contactList(String user) {
        return new ArrayList<>(contactsOf(user));
    }

    synchronized void invite(String from, String to, String reason) throws HyphenateException {
        requireName(to);
        if (from.equals(to)) {
            throw new HyphenateException(INVALID_PARAM, "cannot add oneself as a contact");
        }
        if (contactsOf(from).contains(to)) {
            throw new HyphenateException(GENERAL_ERROR, to + " is already a contact");
        }
        Map<String, String> pending = invitations.get(to);
        if (pending == null) {
            pending = new LinkedHashMap<>();
            invitations.put(to, pending);
        }
        pending.put(from, reason == null ? "" : reason);
        // An invitee who is not the signed-in user only gets the invitation stored. Nothing here
        // reads the pending map except accept and decline, and login does not replay it.
        // Hyphenate, by contrast, delivers invitations received while offline after the next
        // sign-in.
        if (isOnline(to)) {
            client().contactManager().dispatchInvited(from, reason);
        }
    }

    synchronized void accept(String user, String inviter) throws HyphenateException {
        takeInvitation(user, inviter);
        contactsOf(user).add(inviter);
        contactsOf(inviter).add(user);
        if (isOnline(inviter)) {
            client().contactManager().dispatchAccepted(user);
            client().contactManager().dispatchAdded(user);
        }
        if (isOnline(user)) {
            client().contactManager().dispatchAdded(inviter);
        }
    }

    synchronized void decline(String user, String inviter) throws HyphenateException {
        takeInvitation(user, inviter);
        if (isOnline(inviter)) {
            client().contactManager().dispatchDeclined(user);
        }
    }

    private void takeInvitation(String user, String inviter) throws HyphenateException {
        Map<String, String> pending = invitations.get(user);
        if (pending == null || !pending.containsKey(inviter)) {
            throw new HyphenateException(GENERAL_ERROR, "no invitation from " + inviter);
        }
        pending.remove(inviter);
    }

    synchronized void deleteContact(String user, String other) throws HyphenateException {
        if (!contactsOf(user).remove(other)) {
            throw new HyphenateException(GENERAL_ERROR, other + " is not a contact");
        }
        contactsOf(other).remove(user);
        if (isOnline(other)) {
            client().contactManager().dispatchDeleted(user);
        }
    }

    // ---- groups ----

    synchronized String createGroup(String owner, String name, String description, String[] members)
            throws HyphenateException {
        if (name == null || name.trim().isEmpty()) {
            throw new HyphenateException(INVALID_PARAM, "group name is empty");
        }
        Group group = new Group(String.valueOf(100000 + (++sequence)), owner, name, description);
        if (members != null) {
            for (String member : members) {
                if (member != null && !member.isEmpty() && !group.has(member)) {
                    group.members.add(member);
                }
            }
        }
        groups.put(group.id, group);
        return group.id;
    }

    private Group group(String id) throws HyphenateException {
        Group group = id == null ? null : groups.get(id);
        if (group == null) {
            throw new HyphenateException(GROUP_INVALID_ID, "no group " + id);
        }
        return group;
    }

    private EMGroup view(Group group, String viewer) {
        return new EMGroup(group.id, group.name, group.description, group.owner, group.admins,
                group.blockedBy.contains(viewer));
    }

    synchronized List<EMGroup> joinedGroups(String user) {
        List<EMGroup> list = new ArrayList<>();
        for (Group group : groups.values()) {
            if (group.has(user)) {
                list.add(view(group, user));
            }
        }
        return list;
    }

    synchronized EMGroup groupInfo(String id, String viewer) throws HyphenateException {
        return view(group(id), viewer);
    }

    /** The group if the viewer belongs to it, else null. */
    synchronized EMGroup joinedGroup(String id, String viewer) {
        Group group = id == null ? null : groups.get(id);
        return group != null && group.has(viewer) ? view(group, viewer) : null;
    }

    /**
     * The ordinary members (neither owner nor admin), pageSize at a time from the cursor ("" or
     * null for the first page). The cursor of the last page is "".
     */
    synchronized EMCursorResult<String> members(String id, String cursor, int pageSize) throws HyphenateException {
        Group group = group(id);
        int start;
        try {
            start = cursor == null || cursor.isEmpty() ? 0 : Integer.parseInt(cursor);
        } catch (NumberFormatException e) {
            throw new HyphenateException(INVALID_PARAM, "bad cursor " + cursor);
        }
        if (pageSize <= 0) {
            throw new HyphenateException(INVALID_PARAM, "page size must be positive");
        }
        int end = Math.min(group.members.size(), start + pageSize);
        ArrayList<String> page = new ArrayList<>(group.members.subList(Math.min(start, end), end));
        return new EMCursorResult<>(page, end < group.members.size() ? String.valueOf(end) : "");
    }

    /** Any member may add users; users already in the group are left as they are. */
    synchronized void addMembers(String actor, String id, String[] users) throws HyphenateException {
        Group group = group(id);
        if (!group.has(actor)) {
            throw new HyphenateException(GROUP_NOT_JOINED, actor + " is not in group " + id);
        }
        for (String user : users) {
            if (user != null && !user.isEmpty() && !group.has(user)) {
                group.members.add(user);
            }
        }
    }

    /** The owner removes anyone but himself; an admin removes ordinary members. */
    synchronized void removeMember(String actor, String id, String user) throws HyphenateException {
        Group group = group(id);
        if (!group.has(user)) {
            throw new HyphenateException(GENERAL_ERROR, user + " is not in group " + id);
        }
        boolean allowed = group.owner.equals(actor) ? !user.equals(group.owner)
                : group.admins.contains(actor) && group.members.contains(user);
        if (!allowed) {
            throw new HyphenateException(GROUP_PERMISSION_DENIED, actor + " may not remove " + user);
        }
        group.admins.remove(user);
        group.members.remove(user);
        group.blockedBy.remove(user);
    }

    synchronized void addAdmin(String actor, String id, String user) throws HyphenateException {
        Group group = group(id);
        if (!group.owner.equals(actor)) {
            throw new HyphenateException(GROUP_PERMISSION_DENIED, "only the owner names admins");
        }
        if (!group.members.remove(user)) {
            throw new HyphenateException(GENERAL_ERROR, user + " is not an ordinary member of group " + id);
        }
        group.admins.add(user);
    }

    synchronized void changeName(String actor, String id, String name) throws HyphenateException {
        Group group = managed(actor, id);
        if (name == null || name.trim().isEmpty()) {
            throw new HyphenateException(INVALID_PARAM, "group name is empty");
        }
        group.name = name;
    }

    synchronized void changeDescription(String actor, String id, String description) throws HyphenateException {
        managed(actor, id).description = description == null ? "" : description;
    }

    private Group managed(String actor, String id) throws HyphenateException {
        Group group = group(id);
        if (!group.manages(actor)) {
            throw new HyphenateException(GROUP_PERMISSION_DENIED, actor + " is neither owner nor admin of " + id);
        }
        return group;
    }

    /** A user who blocks a group receives none of its messages until unblocking. */
    synchronized void setBlocked(String user, String id, boolean blocked) throws HyphenateException {
        Group group = group(id);
        if (!group.has(user)) {
            throw new HyphenateException(GROUP_NOT_JOINED, user + " is not in group " + id);
        }
        if (blocked) {
            group.blockedBy.add(user);
        } else {
            group.blockedBy.remove(user);
        }
    }

    // ---- messages ----

    /**
     * Sends a message from sender: stamps it (id, time, sender) and, for text, stores it in the
     * sender's conversation; then gives each recipient (the other user, or every group member but
     * the sender and those who blocked the group) an unread copy, stored for text. The signed-in
     * user's copies go to the message listeners.
     */
    synchronized void send(EMMessage message, String sender) throws HyphenateException {
        List<String> recipients;
        if (message.getChatType() == EMMessage.ChatType.GroupChat) {
            Group group = group(message.getTo());
            if (!group.has(sender)) {
                throw new HyphenateException(GROUP_NOT_JOINED, sender + " is not in group " + group.id);
            }
            recipients = group.everyone();
            recipients.remove(sender);
            recipients.removeAll(group.blockedBy);
        } else {
            requireName(message.getTo());
            recipients = Collections.singletonList(message.getTo());
        }
        message.accept(String.valueOf(System.currentTimeMillis()) + (++sequence), sender,
                System.currentTimeMillis());
        boolean text = message.getType() == EMMessage.Type.TXT;
        if (text) {
            conversation(sender, message.conversationId(), message.getChatType(), true).appendMessage(message);
        }
        for (String recipient : recipients) {
            EMMessage copy = message.receivedCopy();
            if (text) {
                conversation(recipient, copy.conversationId(), copy.getChatType(), true).appendMessage(copy);
            }
            // Only the signed-in user is online here, so any other recipient gets no event. A text
            // copy still waits in that user's conversation, but a CMD copy is kept nowhere and is
            // lost. Hyphenate, unlike this stub, delivers offline messages, CMD ones included,
            // after the recipient's next sign-in.
            if (isOnline(recipient)) {
                client().chatManager().dispatchReceived(Arrays.asList(copy), !text);
            }
        }
    }

    synchronized EMConversation conversation(String user, String id, EMMessage.ChatType chatType, boolean create) {
        Map<String, EMConversation> mine = conversations.get(user);
        if (mine == null) {
            mine = new LinkedHashMap<>();
            conversations.put(user, mine);
        }
        EMConversation conversation = mine.get(id);
        if (conversation == null && create) {
            conversation = new EMConversation(id, chatType == EMMessage.ChatType.GroupChat
                    ? EMConversation.EMConversationType.GroupChat : EMConversation.EMConversationType.Chat);
            mine.put(id, conversation);
        }
        return conversation;
    }

    synchronized Map<String, EMConversation> conversations(String user) {
        Map<String, EMConversation> mine = conversations.get(user);
        return mine == null ? new LinkedHashMap<String, EMConversation>() : new LinkedHashMap<>(mine);
    }

    // ---- helpers ----

    private static void requireName(String user) throws HyphenateException {
        if (user == null || user.isEmpty()) {
            throw new HyphenateException(INVALID_USER_NAME, "user name is empty");
        }
    }

    private static EMClient client() {
        return EMClient.getInstance();
    }

    private static boolean isOnline(String user) {
        return user != null && user.equals(client().getCurrentUser());
    }
}
