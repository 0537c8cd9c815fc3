/*
 * Annual-leave summary; the day counts and dates are filled only for code "1".
 */
package cn.ixmetix.ghr.bean;

/**
 * Answer of query/my_annual_leave.jc: code "1" with the year's annual leave (days in total, days
 * taken, and the period it covers), "2" when there is none, "0" with error on failure.
 */
public class Bean_MyVacation {

    private String code;
    private String error;
    private int days;
    /**
     * Days already taken out of days, so what is left is days - leave_days, e.g. 10 - 3 = 7.
     */
    private int leave_days;
    private String start_date;
    private String end_date;

    public String getCode() {
        return code;
    }

    public String getError() {
        return error;
    }

    public int getDays() {
        return days;
    }

    public int getLeave_days() {
        return leave_days;
    }

    public String getStart_date() {
        return start_date;
    }

    public String getEnd_date() {
        return end_date;
    }
}
