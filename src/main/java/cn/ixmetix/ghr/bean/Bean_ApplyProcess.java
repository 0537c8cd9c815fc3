/*
 * Gson form of a workflow step's answer; a missing code reads as 0, which is not success.
 */
package cn.ixmetix.ghr.bean;

/**
 * Answer of office/apply_process.jc. code 1 is success; error carries the server's message, which
 * is shown in both cases.
 */
public class Bean_ApplyProcess {

    private int code;
    private String error;

    public int getCode() {
        return code;
    }

    public String getError() {
        return error;
    }
}
