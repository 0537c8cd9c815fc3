/*
 * Gson form of the EHR account check, with the company id, account and signature to pass on.
 */
package cn.ixmetix.ghr.bean;

/**
 * Answer of public/account/ghr_account_binding.jc: code 1 when the EHR account was verified, with
 * the data GHR needs to record the binding.
 */
public class Bean_Ehr2Ghr {

    private int code;
    private String error;
    /**
     * Null when the key is absent, so check it before reading the binding data.
     */
    private DataBean data;

    public int getCode() {
        return code;
    }

    public String getError() {
        return error;
    }

    public DataBean getData() {
        return data;
    }

    public static class DataBean {

        /**
         * An int, while the account and the signature are text.
         */
        private int ehr_ent_id;
        private String ehr_account;
        private String ehr_signature;

        public int getEhr_ent_id() {
            return ehr_ent_id;
        }

        public String getEhr_account() {
            return ehr_account;
        }

        public String getEhr_signature() {
            return ehr_signature;
        }
    }
}
