/*
 * Holds one month of attendance as a flat list of records, each with a type, start, description
 * and, for timed types, a length with its unit.
 */
package cn.ixmetix.ghr.bean;

import java.util.List;

/**
 * Answer of query/my_attendance.jc: the attendance records of one month.
 */
public class Bean_MyAttendance {

    private List<AttendancesBean> attendances;

    public List<AttendancesBean> getAttendances() {
        return attendances;
    }

    /**
     * One record: a type such as 加班, 请假, 出差, 迟到, 早退, 未刷卡 or 补签, when it started, a
     * description, and for timed types its length and unit ("天" or "小时"). time_unit is absent
     * for types that are only counted.
     */
    public static class AttendancesBean {

        private String type;
        // "yyyy-MM-dd HH:mm"
        private String start_time;
        private String detail;
        /**
         * Stays 0 when the answer omits it, as for counted types such as 迟到, so check time_unit
         * before showing a length.
         */
        private double elapsed_time;
        private String time_unit;

        public String getType() {
            return type;
        }

        public String getStart_time() {
            return start_time;
        }

        public String getDetail() {
            return detail;
        }

        public double getElapsed_time() {
            return elapsed_time;
        }

        public String getTime_unit() {
            return time_unit;
        }
    }
}
