/*
 * One pay slip's breakdown, as label/amount pairs in the order received, plus a text status code.
 */
package cn.ixmetix.ghr.bean;

import java.util.List;

/**
 * Answer of query/my_pay/{id}.jc: the items of one pay slip. code "1" is success.
 */
public class Bean_MyPayDetail {

    /**
     * A String, unlike the int codes of other answers, so compare it with "1".equals(code) rather
     * than ==.
     */
    private String code;
    private String error;
    private List<PaysBean> pays;

    public String getCode() {
        return code;
    }

    public String getError() {
        return error;
    }

    public List<PaysBean> getPays() {
        return pays;
    }

    /**
     * One item: its label (e.g. 基本工资) and its amount as text.
     */
    public static class PaysBean {

        private String field_cn;
        /**
         * Kept as text, so no rounding or number formatting happens here.
         */
        private String value;

        public String getField_cn() {
            return field_cn;
        }

        public String getValue() {
            return value;
        }
    }
}
