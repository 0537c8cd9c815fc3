/*
 * Gson form of the answer to submitting an application or processing a draft; code is text and is
 * compared as "1".
 */
package cn.ixmetix.ghr.bean;

import java.text.SimpleDateFormat;

/**
 * Answer of office/apply.jc and office/apply_draft_process.jc. code "1" is success. type may be
 * absent, in which case the caller shows its own type.
 */
public class Bean_ApplyResult {

    private String code;
    private String error;
    private String type;
    private String applicant;
    // 申请时间, epoch milliseconds
    private long applydate;

    public String getCode() {
        return code;
    }

    public String getError() {
        return error;
    }

    public String getType() {
        return type;
    }

    public String getApplicant() {
        return applicant;
    }

    /**
     * applydate as a day, e.g. 1490000000000 gives "2017-03-20" (in the device's time zone).
     */
    public String getApplyDateStr() {
        // SimpleDateFormat formats a Long as milliseconds; a new formatter is made on each call
        // and uses the default locale.
        return new SimpleDateFormat("yyyy-MM-dd").format(applydate);
    }
}
