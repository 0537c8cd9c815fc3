package cn.ixmetix.ghr.namelist;

import com.hyphenate.easeui.domain.EaseUser;

/**
 * EhrEaseUser
 * ehr 联系人
 */
public class EhrEaseUser extends EaseUser{

    private String mobile;
    private String email;
    private String ehrEntName;
    private String ehrAccount;

    /**
     * username goes to the parent constructor; nickname and avatar are stored through the parent's
     * setters.
     */
    public EhrEaseUser(String username,String nickname,String avatar
            ,String mobile,String email,String ehrEntName,String ehrAccount) {
        super(username);
        this.setNickname(nickname);
        this.setAvatar(avatar);
        this.mobile=mobile;
        this.email=email;
        this.ehrEntName=ehrEntName;
        this.ehrAccount=ehrAccount;
    }

    @Override
    public String getAvatar() {
        return super.getAvatar().contains("http://")||super.getAvatar().contains("https://")?super.getAvatar()
                : "https://server.example/web/"+super.getAvatar();
    }

    public String getMobile() {
        // Null mobile reads as an empty string; email and the other getters can still return null.
        return mobile==null?"":this.mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public String getEhrEntName() {
        return ehrEntName;
    }

    public void setEhrEntName(String ehrEntName) {
        this.ehrEntName = ehrEntName;
    }

    public String getEhrAccount() {
        return ehrAccount;
    }

    public void setEhrAccount(String ehrAccount) {
        this.ehrAccount = ehrAccount;
    }
}
