/*
 * Gson form of the EHR login answer: status, error and the company name.
 */
package cn.ixmetix.ghr.bean;

import com.google.gson.Gson;

/**
 * Answer of public/account/relay_authorization.jc, the EHR login with a GHR signature. code 1 is
 * success; the session comes in the Set-Cookie header.
 */
public class Bean_EHRLoginRes {

    private int code;
    private String error;
    private String ehr_ent_name;

    public int getCode() {
        return code;
    }

    public String getError() {
        return error;
    }

    public String getEhr_ent_name() {
        return ehr_ent_name;
    }

    @Override
    public String toString() {
        // Serializes all three fields, and Gson leaves out nulls by default; code 1 with no error
        // gives {"code":1,"ehr_ent_name":...}.
        return new Gson().toJson(this);
    }
}
