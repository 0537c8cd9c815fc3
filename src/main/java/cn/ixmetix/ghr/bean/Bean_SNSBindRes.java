/*
 * Result of the social-account bind and unbind calls; the status field is success, not code, so
 * test success == 1.
 */
package cn.ixmetix.ghr.bean;

/**
 * Answer of the social-account calls sns_binding, sns_unbinding and sns_binding_mobile. success 1
 * is success; msg carries the server's message.
 */
public class Bean_SNSBindRes {

    private int success;
    private String msg;

    public int getSuccess() {
        return success;
    }

    public String getMsg() {
        return msg;
    }
}
