/*
 * Stand-in for the Hyphenate IM SDK: a group as the in-process IM server reports it to the
 * signed-in user (a snapshot: id, name, description, owner, admins, and whether that user has
 * blocked its messages).
 */
package com.hyphenate.chat;

import java.util.ArrayList;
import java.util.List;

public class EMGroup {
    private final String groupId;
    private final String groupName;
    private final String description;
    private final String owner;
    private final List<String> adminList;
    private final boolean msgBlocked;

    EMGroup(String groupId, String groupName, String description, String owner, List<String> adminList,
            boolean msgBlocked) {
        this.groupId = groupId;
        this.groupName = groupName;
        this.description = description;
        this.owner = owner;
        this.adminList = new ArrayList<>(adminList);
        this.msgBlocked = msgBlocked;
    }

    public String getGroupId() {
        return groupId;
    }

    public String getGroupName() {
        return groupName;
    }

    public String getDescription() {
        return description;
    }

    public String getOwner() {
        return owner;
    }

    public List<String> getAdminList() {
        return adminList;
    }

    public boolean isMsgBlocked() {
        return msgBlocked;
    }
}
