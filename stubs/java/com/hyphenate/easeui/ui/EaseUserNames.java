/*
 * Stand-in for the EaseUI module of the Hyphenate IM SDK: the names the EaseUI fragments show,
 * taken from the app's user-profile provider (nickname, else the IM name) and, for groups, from
 * the group the signed-in user belongs to.
 */
package com.hyphenate.easeui.ui;

import android.text.TextUtils;

import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMGroup;
import com.hyphenate.easeui.controller.EaseUI;
import com.hyphenate.easeui.domain.EaseUser;

final class EaseUserNames {
    private EaseUserNames() {
    }

    static String ofUser(String username) {
        EaseUI.EaseUserProfileProvider provider = EaseUI.getInstance().getUserProfileProvider();
        EaseUser user = provider == null ? null : provider.getUser(username);
        return user != null && !TextUtils.isEmpty(user.getNickname()) ? user.getNickname() : username;
    }

    static String ofGroup(String groupId) {
        EMGroup group = EMClient.getInstance().groupManager().getGroup(groupId);
        return group != null && !TextUtils.isEmpty(group.getGroupName()) ? group.getGroupName() : groupId;
    }
}
