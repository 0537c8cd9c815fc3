/*
 * Gson form of one page of notices with a status code and an error text; code is an int, compared
 * with 1.
 */
package cn.ixmetix.ghr.bean;

import java.util.List;

/**
 * Answer of ent/notice.jc: one page (offset, limit) of the company's notices. code 1 is success.
 */
public class Bean_CompanyNotice {

    private int code;
    private String error;
    /**
     * Null when the key is absent.
     */
    private List<NoticesBean> notices;

    public int getCode() {
        return code;
    }

    public String getError() {
        return error;
    }

    public List<NoticesBean> getNotices() {
        return notices;
    }

    /**
     * One notice. id, title and date are what LocalStore.markNoticeRead keeps of a read notice.
     */
    public static class NoticesBean {

        /**
         * Declared as text, so Gson also accepts a JSON number here.
         */
        private String id;
        private String title;
        // "yyyy-MM-dd"
        private String date;
        // HTML
        private String content;

        public String getId() {
            return id;
        }

        public String getTitle() {
            return title;
        }

        public String getDate() {
            return date;
        }

        public String getContent() {
            return content;
        }
    }
}
