/*
 * Wraps the clock list; each record keeps raw epoch milliseconds and formats them only when asked.
 */
package cn.ixmetix.ghr.bean;

import java.text.SimpleDateFormat;
import java.util.List;

/**
 * Answer of query/my_clock.jc: the user's clock records in time order.
 */
public class Bean_MyClock {

    private List<ClocksBean> clocks;

    public List<ClocksBean> getClocks() {
        return clocks;
    }

    public static class ClocksBean {

        // epoch milliseconds
        private long time;

        /**
         * time as "yyyy-MM-dd HH:mm" in the device's time zone, e.g. "2017-03-20 08:53".
         */
        public String getTimeStr() {
            // A new formatter on each call means no instance is shared between threads; the long
            // is boxed and formatted as a date.
            return new SimpleDateFormat("yyyy-MM-dd HH:mm").format(time);
        }
    }
}
