/*
 * Carries one application as parsed from the server: the status and applicant at the top, then
 * three lists for the filled-in fields, the step history and the people it can be forwarded to.
 * Every type is a plain holder whose private fields are read only through getters. The one derived
 * value is getOptionsDicList, which turns a field's options into name/value maps.
 */
package cn.ixmetix.ghr.bean;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Answer of office/apply/{id}.jc: one application with its form content, its process steps in
 * order (the last is the latest) and the people it may be forwarded to. code 1 is success.
 */
public class Bean_MissionDetail {

    private int code;
    /**
     * Read for display when code is not 1; stays null when the answer leaves it out.
     */
    private String error;
    private String applicant;
    private String dept;
    /**
     * Kept in the order of the answer; each entry pairs a field's key and label with its filled-in
     * value.
     */
    private List<ContentBean> content;
    private List<ProcessesBean> processes;
    private List<ForwardsBean> forwards;

    public int getCode() {
        return code;
    }

    public String getError() {
        return error;
    }

    public String getApplicant() {
        return applicant;
    }

    public String getDept() {
        return dept;
    }

    public List<ContentBean> getContent() {
        return content;
    }

    public List<ProcessesBean> getProcesses() {
        return processes;
    }

    public List<ForwardsBean> getForwards() {
        return forwards;
    }

    /**
     * One filled-in form field, with the same keys as Bean_ApplyForm.DataBean.
     */
    public static class ContentBean {

        private String field;
        private String field_cn;
        private String type;
        private String value;
        private List<OptionsBean> options;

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

        public List<OptionsBean> getOptions() {
            return options;
        }

        /**
         * The options as maps with the keys "name" and "value", in the same order.
         */
        public List<Map<String, String>> getOptionsDicList() {
            // Builds a fresh list on every call, so edits to the returned maps never reach the
            // OptionsBean objects; e.g. options [(A,"1"),(B,"2")] give
            // [{name=A,value=1},{name=B,value=2}].
            List<Map<String, String>> list = new ArrayList<>();
            // Requires options to be non-null, so only call this for a content item that carries
            // an options list.
            for (OptionsBean option : options) {
                Map<String, String> map = new HashMap<>();
                map.put("name", option.getName());
                map.put("value", option.getValue());
                list.add(map);
            }
            return list;
        }

        public static class OptionsBean {

            private String name;
            private String value;

            public String getName() {
                return name;
            }

            public String getValue() {
                return value;
            }
        }
    }

    /**
     * One step: who, when, what ("发起了申请", "同意", "驳回", "转办", "评论", ...), the advice given
     * and any attachments.
     */
    public static class ProcessesBean {

        private String user;
        private String user_avatar;
        private String time;
        /**
         * The step kind as free text, e.g. 同意 or 驳回; no mapping to constants is done here.
         */
        private String process;
        private String opAdvice;
        private List<AttachmentsBean> attachments;

        public String getUser() {
            return user;
        }

        public String getUser_avatar() {
            return user_avatar;
        }

        public String getTime() {
            return time;
        }

        public String getProcess() {
            return process;
        }

        public String getOpAdvice() {
            return opAdvice;
        }

        public List<AttachmentsBean> getAttachments() {
            return attachments;
        }

        public static class AttachmentsBean {

            /**
             * Display name only; it plays no part in locating the file.
             */
            private String name;
            // relative to the company's ehr_url
            private String url;

            public String getName() {
                return name;
            }

            public String getUrl() {
                return url;
            }
        }
    }

    /**
     * A person the application can be forwarded to. Read only as JSON (the forward screen parses
     * name, account and dept), so it has no getters.
     */
    public static class ForwardsBean {

        /**
         * With no getters or setters, these fields can only be reached by reflection-based JSON
         * tools.
         */
        private String name;
        private String account;
        private String dept;
    }
}
