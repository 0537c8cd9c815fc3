/*
 * Gson form of a request-form description: a status code, an error text and the list of fields a
 * form is built from. code is text, so it is compared as the string "1".
 */
package cn.ixmetix.ghr.bean;

import java.util.List;

/**
 * Answer of office/apply_form.jc: the fields of one form type. code "1" is success.
 */
public class Bean_ApplyForm {

    private String code;
    private String error;
    /**
     * Null when the answer has no data key.
     */
    private List<DataBean> data;

    public String getCode() {
        return code;
    }

    public String getError() {
        return error;
    }

    public List<DataBean> getData() {
        return data;
    }

    /**
     * One form field. type is "textarea", "select", "text", "number" or "date".
     */
    public static class DataBean {

        private String field;
        private String field_cn;
        private String type;
        private String value;
        /**
         * For "select": the choices, each a JSON object {"name", "value"} with string values.
         * Declared List<?> so that Gson reads each entry as a map, which is how callers use it.
         */
        private List<?> options;
        /**
         * Gson leaves a missing boolean false, so a field without these keys reads as not shown,
         * not read-only and not required.
         */
        private boolean is_show;
        private boolean is_readonly;
        private boolean is_need;
        // 0 or less: no limit
        private int max_length;

        public String getField() {
            return field;
        }

        public String getField_cn() {
            return field_cn;
        }

        public String getType() {
            return type;
        }

        public String getValue() {
            return value;
        }

        public List<?> getOptions() {
            return options;
        }

        /**
         * The getters keep the JSON names; Gson maps by field, not by these methods.
         */
        public boolean is_show() {
            return is_show;
        }

        public boolean is_readonly() {
            return is_readonly;
        }

        public boolean is_need() {
            return is_need;
        }

        public int getMax_length() {
            return max_length;
        }
    }
}
