/*
 * The user's monthly pay slips; each entry's id fills the {id} of query/my_pay/{id}.jc for its
 * breakdown.
 */
package cn.ixmetix.ghr.bean;

import java.util.List;

/**
 * Answer of query/my_pay.jc: the user's monthly pay slips. code "1" is success.
 */
public class Bean_MyPayList {

    /**
     * Text, not int, so test it with "1".equals(code).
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

    public static class PaysBean {

        private int id;
        // "yyyy-MM"
        private String year_month;
        // 税前 (gross) and 实发 (net) amounts, as decimal text
        private String gross;
        /**
         * Decimal text like gross; parse it before doing arithmetic.
         */
        private String net;

        public int getId() {
            return id;
        }

        public String getYear_month() {
            return year_month;
        }

        public String getGross() {
            return gross;
        }

        public String getNet() {
            return net;
        }
    }
}
