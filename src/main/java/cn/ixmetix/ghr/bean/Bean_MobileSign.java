/*
 * Plain holder for the clock-in POST result; addr matters only when code is 1, and error only
 * otherwise.
 */
package cn.ixmetix.ghr.bean;

/**
 * Answer of mobile_clock.jc (POST): code 1 when the clock-in was recorded, with the address it was
 * recorded at; otherwise error.
 */
public class Bean_MobileSign {

    private int code;
    private String addr;
    private String error;

    public int getCode() {
        return code;
    }

    public String getAddr() {
        return addr;
    }

    public String getError() {
        return error;
    }
}
