/*
 * Stand-in for the EaseUI module of the Hyphenate IM SDK: an IM user as EaseUI shows it
 * (IM name, nickname, avatar) and the index letter of the name for sorted contact lists.
 */
package com.hyphenate.easeui.domain;

import net.sourceforge.pinyin4j.PinyinHelper;

public class EaseUser {
    private final String username;
    private String nickname;
    private String avatar;

    public EaseUser(String username) {
        this.username = username;
    }

    public String getUsername() {
        return username;
    }

    public String getNickname() {
        return nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    /**
     * The upper-case first letter of the nickname (of the username when there is no nickname);
     * a Chinese character gives the first letter of its pinyin; anything else gives "#".
     */
    public String getInitialLetter() {
        String name = nickname == null || nickname.trim().isEmpty() ? username : nickname.trim();
        if (name == null || name.isEmpty()) {
            return "#";
        }
        char first = name.charAt(0);
        String[] pinyin = PinyinHelper.toHanyuPinyinStringArray(first);
        if (pinyin != null && pinyin.length > 0 && !pinyin[0].isEmpty()) {
            first = pinyin[0].charAt(0);
        }
        first = Character.toUpperCase(first);
        return first >= 'A' && first <= 'Z' ? String.valueOf(first) : "#";
    }
}
