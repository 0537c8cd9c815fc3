/*
 * Holds another user's profile as plain fields with getters and setters, with no logic beyond
 * serialization. No field has @SerializedName, so each Java field name is exactly the JSON key
 * Gson reads and writes, and renaming a field changes the wire format. Numeric fields default to 0
 * when absent, and string fields stay null.
 */
package cn.ixmetix.ghr.bean;

import com.google.gson.Gson;

public class Bean_OtherUserInfo {

    private int uid;
    private String birthday;
    private int sex;
    /**
     * Kept as long, as is createDate, so values too large for an int are not truncated.
     */
    private long updatetime;
    private int prvcode;
    private int userType;
    private int sctcode;
    private long createDate;
    //聊天员id
    private String imUser;
    private String ehr_ent_name;
    private String nickname;
    private String ehr_account;
    /**
     * An int here, unlike the String code in Bean_CheckSession; a JSON value that cannot be parsed
     * as a number makes Gson fail to parse the whole object.
     */
    private int code;
    private int ustatus;
    private String avatar;
    private String email;
    private String qrcode;
    private String uremark;
    //国家编码
    private int ctycode;
    //电话
    private String mobile;
    /**
     * Bind flags are ints rather than booleans, so a numeric JSON value maps directly.
     */
    private int wxBind;
    private int qqBind;

    public int getUid() {
        return uid;
    }

    public void setUid(int uid) {
        this.uid = uid;
    }

    public String getBirthday() {
        return birthday;
    }

    public void setBirthday(String birthday) {
        this.birthday = birthday;
    }

    public int getSex() {
        return sex;
    }

    public void setSex(int sex) {
        this.sex = sex;
    }

    public long getUpdatetime() {
        return updatetime;
    }

    public void setUpdatetime(long updatetime) {
        this.updatetime = updatetime;
    }

    public int getPrvcode() {
        return prvcode;
    }

    public void setPrvcode(int prvcode) {
        this.prvcode = prvcode;
    }

    public int getUserType() {
        return userType;
    }

    public void setUserType(int userType) {
        this.userType = userType;
    }

    public int getSctcode() {
        return sctcode;
    }

    public void setSctcode(int sctcode) {
        this.sctcode = sctcode;
    }

    public long getCreateDate() {
        return createDate;
    }

    public void setCreateDate(long createDate) {
        this.createDate = createDate;
    }

    public String getImUser() {
        return imUser;
    }

    public void setImUser(String imUser) {
        this.imUser = imUser;
    }

    public String getEhr_ent_name() {
        return ehr_ent_name;
    }

    public void setEhr_ent_name(String ehr_ent_name) {
        this.ehr_ent_name = ehr_ent_name;
    }

    public String getNickname() {
        return nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public String getEhr_account() {
        return ehr_account;
    }

    public void setEhr_account(String ehr_account) {
        this.ehr_account = ehr_account;
    }

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public int getUstatus() {
        return ustatus;
    }

    public void setUstatus(int ustatus) {
        this.ustatus = ustatus;
    }

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public String getQrcode() {
        return qrcode;
    }

    public void setQrcode(String qrcode) {
        this.qrcode = qrcode;
    }

    public String getUremark() {
        return uremark;
    }

    public void setUremark(String uremark) {
        this.uremark = uremark;
    }

    public int getCtycode() {
        return ctycode;
    }

    public void setCtycode(int ctycode) {
        this.ctycode = ctycode;
    }

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public int getWxBind() {
        return wxBind;
    }

    public void setWxBind(int wxBind) {
        this.wxBind = wxBind;
    }

    public int getQqBind() {
        return qqBind;
    }

    public void setQqBind(int qqBind) {
        this.qqBind = qqBind;
    }

    /**
     * Gson writes every non-null field under its field name and leaves null fields out by default,
     * so the output shows only what was actually set.
     */
    @Override
    public String toString() {
        return new Gson().toJson(this);
    }
}
