/*
 * Gson form of the company address book, with a status code and an error text; each entry pairs an
 * EHR account with an optional GHR user id.
 */
package cn.ixmetix.ghr.bean;

import java.util.List;

/**
 * Answer of ent/address_book.jc: the company's address book. code 1 is success.
 */
public class Bean_ContactList {

    private int code;
    private String error;
    /**
     * Null when the key is absent.
     */
    private List<AddressBookBean> address_book;

    public int getCode() {
        return code;
    }

    public String getError() {
        return error;
    }

    public List<AddressBookBean> getAddress_book() {
        return address_book;
    }

    /**
     * One colleague. ghr_user_id is empty when the colleague has no GHR account.
     */
    public static class AddressBookBean {

        private String name;
        // EHR account
        private String account;
        private String post;
        private String ghr_user_id;

        // set by the client from the name's first letter, not a JSON key
        private String sortLetters;

        public String getName() {
            return name;
        }

        public String getAccount() {
            return account;
        }

        public String getPost() {
            return post;
        }

        public String getGhr_user_id() {
            return ghr_user_id;
        }

        public String getSortLetters() {
            return sortLetters;
        }

        public void setSortLetters(String sortLetters) {
            this.sortLetters = sortLetters;
        }
    }
}
