/*
 * Stand-in for Umeng Social's SHARE_MEDIA (com.umeng.socialize.bean): the platforms a user can sign
 * in with. The app offers WeChat and QQ.
 */
package com.umeng.socialize.bean;

public enum SHARE_MEDIA {
    QQ,
    WEIXIN
}
