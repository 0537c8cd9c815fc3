/*
 * Gson form of a list of applications, each with an applicant, a status and a date, plus two
 * fields the client uses for selection and batch results.
 */
package cn.ixmetix.ghr.bean;

import java.util.List;

/**
 * Answer of office/apply_list.jc: the applications of one list. code 1 is success.
 */
public class Bean_AssistMissionList {

    /**
     * An int, so it is compared with 1; a missing code gives 0.
     */
    private int code;
    private String error;
    /**
     * Null when the key is absent.
     */
    private List<CheckedApplysBean> checked_applys;

    public int getCode() {
        return code;
    }

    public String getError() {
        return error;
    }

    public List<CheckedApplysBean> getChecked_applys() {
        return checked_applys;
    }

    /**
     * One application. checked and msg are not sent by the server: they hold the row's tick and a
     * batch failure message, and travel with the bean when it is passed on as JSON.
     */
    public static class CheckedApplysBean {

        private int id;
        private String type;
        private String applicant;
        // absolute URL or a path relative to the image host
        private String applicant_avatar;
        // e.g. "审批中", "草稿"
        private String status;
        // epoch milliseconds as text
        private String applydate;

        /**
         * Starts false unless the JSON carries it, for example when a bean passed on as JSON comes
         * back.
         */
        private boolean checked;
        /**
         * Null until setMsg is called.
         */
        private String msg;

        public int getId() {
            return id;
        }

        public String getType() {
            return type;
        }

        public String getApplicant() {
            return applicant;
        }

        public String getApplicant_avatar() {
            return applicant_avatar;
        }

        public String getStatus() {
            return status;
        }

        public String getApplydate() {
            return applydate;
        }

        public boolean isChecked() {
            return checked;
        }

        public void setChecked(boolean checked) {
            this.checked = checked;
        }

        public String getMsg() {
            return msg;
        }

        public void setMsg(String msg) {
            this.msg = msg;
        }
    }
}
