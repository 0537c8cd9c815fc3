/*
 * Gson form of a colleague's profile: name, department, post, email, mobile and avatar. All fields
 * are text, and a key that is absent reads as null.
 */
package cn.ixmetix.ghr.bean;

/**
 * Answer of account/account/{account}.jc: a colleague's EHR profile. hx_Id is the colleague's chat
 * (IM) user, empty when there is none.
 */
public class Bean_EhrUserInfo {

    private String hx_Id;
    private String name;
    private String dept;
    private String email;
    private String post;
    private String mobile;
    private String avatar;

    public String getHx_Id() {
        return hx_Id;
    }

    public String getName() {
        return name;
    }

    public String getDept() {
        return dept;
    }

    public String getEmail() {
        return email;
    }

    public String getPost() {
        return post;
    }

    public String getMobile() {
        return mobile;
    }

    public String getAvatar() {
        return avatar;
    }
}
