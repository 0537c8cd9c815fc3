/*
 * Gson form of the mobile-change answer; a missing res reads as false.
 */
package cn.ixmetix.ghr.bean;

/**
 * Answer of authed/account/mobile_change: res true when the mobile number was changed, else error.
 */
public class Bean_EditPhoneNum {

    private boolean res;
    private String error;

    public boolean getRes() {
        return res;
    }

    public String getError() {
        return error;
    }
}
