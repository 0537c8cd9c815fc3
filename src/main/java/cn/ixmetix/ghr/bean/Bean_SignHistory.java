/*
 * List of the user's mobile clock-ins, oldest first, each with a screenshot, a time and an
 * address.
 */
package cn.ixmetix.ghr.bean;

import java.util.List;

/**
 * Answer of mobile_clock.jc (GET): the user's mobile clock-ins, oldest first.
 */
public class Bean_SignHistory {

    private List<MobileClocksBean> mobile_clocks;

    public List<MobileClocksBean> getMobile_clocks() {
        return mobile_clocks;
    }

    public static class MobileClocksBean {

        /**
         * Kept as received text; nothing here loads or checks it.
         */
        private String screenshot;
        // epoch milliseconds as text
        private String datetime;
        private String addr;

        public String getScreenshot() {
            return screenshot;
        }

        /**
         * Parse with Long.parseLong before formatting, since unlike ClocksBean.time this is text.
         */
        public String getDatetime() {
            return datetime;
        }

        public String getAddr() {
            return addr;
        }
    }
}
