/*
 * Gson form of the password-change answer; a missing res reads as false.
 */
package cn.ixmetix.ghr.bean;

/**
 * Answer of authed/account/password: res true when the password was changed, else error.
 */
public class Bean_EditPwdRes {

    private boolean res;
    private String error;

    public boolean getRes() {
        return res;
    }

    public String getError() {
        return error;
    }
}
