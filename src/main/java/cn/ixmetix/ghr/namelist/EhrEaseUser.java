/*
 * Extends the chat library's user with EHR company name, email, mobile and account. The
 * constructor passes the username to the base class, sets nickname and avatar through its setters,
 * and stores the extra fields, which setters can change later.
 */
package cn.ixmetix.ghr.namelist;

import com.hyphenate.easeui.domain.EaseUser;

/**
 * EhrEaseUser
 * ehr 联系人
 */
public class EhrEaseUser extends EaseUser{

    private String ehrEntName;
    private String email;
    private String mobile;
    private String ehrAccount;

    public EhrEaseUser(String username,String nickname,String avatar
            ,String ehrEntName,String email,String mobile,String ehrAccount) {
        super(username);
        this.setNickname(nickname);
        this.setAvatar(avatar);
        this.ehrEntName=ehrEntName;
        this.email=email;
        this.mobile=mobile;
        this.ehrAccount=ehrAccount;
    }

    @Override
    public String getAvatar() {
        return super.getAvatar().contains("http://")||super.getAvatar().contains("https://")?super.getAvatar()
                : "https://server.example/web/"+super.getAvatar();
    }

    public String getEhrEntName() {
        // Null ehrEntName reads as an empty string; email and the other getters can still return null.
        return ehrEntName==null?"":this.ehrEntName;
    }

    public void setEhrEntName(String ehrEntName) {
        this.ehrEntName = ehrEntName;
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public String getEhrAccount() {
        return ehrAccount;
    }

    public void setEhrAccount(String ehrAccount) {
        this.ehrAccount = ehrAccount;
    }
}
