/*
 * The form types a user may apply with, each with an id, a name and an icon location.
 */
package cn.ixmetix.ghr.bean;

import java.util.List;

/**
 * Answer of office/user_defined_applies.jc: the form types a user can apply with. A code above 0
 * is success.
 */
public class Bean_UserApplies {

    /**
     * Success is any positive value, so check code > 0 rather than code == 1.
     */
    private int code;
    private String error;
    private List<UserDefinedAppliesBean> user_defined_applies;

    public int getCode() {
        return code;
    }

    public String getError() {
        return error;
    }

    public List<UserDefinedAppliesBean> getUser_defined_applies() {
        return user_defined_applies;
    }

    public static class UserDefinedAppliesBean {

        // the form type id (wf_id), passed on as a String extra
        private String id;
        /**
         * Shown as the form type's label next to its icon.
         */
        private String name;
        // absolute URL or a path relative to the company's ehr_url
        private String icon_url;

        public String getId() {
            return id;
        }

        public String getName() {
            return name;
        }

        /**
         * Callers must tell an absolute URL from a relative path and prefix ehr_url only for the
         * latter.
         */
        public String getIcon_url() {
            return icon_url;
        }
    }
}
