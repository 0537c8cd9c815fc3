/*
 * Shared result of both unbinding calls, with the code and error that explains a failure.
 */
package cn.ixmetix.ghr.bean;

import com.google.gson.Gson;

/**
 * Answer of both unbinding calls (EHR ghr_account_unbinding.jc and GHR
 * authed/account/ehr_account_unbinding). code 1 is success.
 */
public class Bean_ehr2ghrUnbind {

    private int code;
    private String error;

    public int getCode() {
        return code;
    }

    public String getError() {
        return error;
    }

    @Override
    public String toString() {
        // Serializes with Gson's defaults, which skip null fields, so a success prints as
        // {"code":1}.
        return new Gson().toJson(this);
    }
}
