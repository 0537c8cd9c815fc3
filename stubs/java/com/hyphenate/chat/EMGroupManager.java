/*
 * Stand-in for the Hyphenate IM SDK: groups on the in-process IM server, as the signed-in user
 * sees and changes them: create, joined list, group info, paged members, add and remove members,
 * rename, change the description, block or unblock the group's messages. Owner or admins alone
 * may rename, redescribe or remove; any member may add. Callbacks come on the main thread.
 */
package com.hyphenate.chat;

import com.hyphenate.EMCallBack;
import com.hyphenate.exceptions.HyphenateException;

import java.util.List;

public class EMGroupManager {
    private final EMClient client;

    EMGroupManager(EMClient client) {
        this.client = client;
    }

    /** Creates a group owned by the signed-in user with these members; returns it. */
    public EMGroup createGroup(String groupName, String desc, String[] allMembers) throws HyphenateException {
        String user = client.requireUser();
        String id = EMServer.get().createGroup(user, groupName, desc, allMembers);
        return EMServer.get().groupInfo(id, user);
    }

    public List<EMGroup> getJoinedGroupsFromServer() throws HyphenateException {
        return EMServer.get().joinedGroups(client.requireUser());
    }

    public EMGroup getGroupFromServer(String groupId) throws HyphenateException {
        return EMServer.get().groupInfo(groupId, client.requireUser());
    }

    /** A group the signed-in user belongs to, or null. */
    public EMGroup getGroup(String groupId) {
        String user = client.getCurrentUser();
        return user == null ? null : EMServer.get().joinedGroup(groupId, user);
    }

    /**
     * The members other than the owner and admins, pageSize at a time; cursor "" for the first
     * page, then the previous page's getCursor().
     */
    public EMCursorResult<String> fetchGroupMembers(String groupId, String cursor, int pageSize)
            throws HyphenateException {
        client.requireUser();
        return EMServer.get().members(groupId, cursor, pageSize);
    }

    public void addUsersToGroup(String groupId, String[] newmembers) throws HyphenateException {
        EMServer.get().addMembers(client.requireUser(), groupId, newmembers);
    }

    public void removeUserFromGroup(String groupId, String username) throws HyphenateException {
        EMServer.get().removeMember(client.requireUser(), groupId, username);
    }

    public void asyncChangeGroupName(String groupId, String changedGroupName, EMCallBack callback) {
        // These async methods run at once on the calling thread with callbacks posted to the main
        // thread; the SDK runs them in the background and calls back on its own thread.
        client.reportTo(callback, () -> EMServer.get().changeName(client.requireUser(), groupId, changedGroupName));
    }

    public void asyncChangeGroupDescription(String groupId, String description, EMCallBack callback) {
        client.reportTo(callback, () -> EMServer.get().changeDescription(client.requireUser(), groupId, description));
    }

    public void asyncBlockGroupMessage(String groupId, EMCallBack callback) {
        client.reportTo(callback, () -> EMServer.get().setBlocked(client.requireUser(), groupId, true));
    }

    public void asyncUnblockGroupMessage(String groupId, EMCallBack callback) {
        client.reportTo(callback, () -> EMServer.get().setBlocked(client.requireUser(), groupId, false));
    }
}
