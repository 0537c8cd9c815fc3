/*
 * Holds a shift-schedule reply: a status code, an error text and one ShiftsBean per day. Each
 * day's times list holds Gson LinkedTreeMap entries with clock_in, rest_range and clock_out keys.
 * getTimesStr and getDateStr build display text from them once and cache it. getDayTypStr maps the
 * numeric day type to a long or short label.
 */
package cn.ixmetix.ghr.bean;

import android.text.TextUtils;
import android.util.Log;

import com.google.gson.Gson;
import com.google.gson.internal.LinkedTreeMap;

import java.text.SimpleDateFormat;
import java.util.List;

public class Bean_MyScheduling {

    private String code;
    private String error;
    private List<ShiftsBean> shifts;

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getError() {
        return error;
    }

    public void setError(String error) {
        this.error = error;
    }

    public List<ShiftsBean> getShifts() {
        return shifts;
    }

    public void setShifts(List<ShiftsBean> shifts) {
        this.shifts = shifts;
    }

    public static class ShiftsBean {

        private long date;
        private String name;
        /**
         * Untyped because Gson parses each shift into a LinkedTreeMap; getTimesStr casts every
         * element to that type.
         */
        private List<?> times;
        private int day_type;

        /**
         * Display caches; once set they are never rebuilt, even if date or times change later.
         */
        private String dateStr;
        private String timesStr;

        public int getDay_type() {
            return day_type;
        }

        public void setDay_type(int day_type) {
            this.day_type = day_type;
        }

        public long getDate() {
            return date;
        }

        public void setDate(long date) {
            this.date = date;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        /**
         * The first format passed wins: later calls with a different SimpleDateFormat still get
         * the cached text. date is formatted as epoch milliseconds.
         */
        public String getDateStr(SimpleDateFormat format) {
            if (dateStr == null) dateStr = format.format(date);
            return dateStr;
        }

        /**
         * Builds one block per shift and caches it. For clock_in 09:00, rest_range 12:00-13:00 and
         * clock_out 18:00, it yields "上班时间:09:00 休息时间:12:00-13:00\n 下班时间:18:00". An empty
         * rest_range puts "-" in the middle with no break there.
         */
        public String getTimesStr() {
            if (timesStr == null) {
                timesStr = "";
                for (int i = 0; i < times.size(); i++) {
                    Log.e("VACK", times.get(i).toString());
                    String shiftText = String.format("上班时间:%s %s 下班时间:%s"
                            , ((LinkedTreeMap) times.get(i)).get("clock_in").toString()
                            , TextUtils.isEmpty(((LinkedTreeMap) times.get(i)).get("rest_range").toString()) ? "-" : "休息时间:" + ((LinkedTreeMap) times.get(i)).get("rest_range") + "\n"
                            , ((LinkedTreeMap) times.get(i)).get("clock_out") + "\n");
                    timesStr += shiftText;
                }
                // drop the trailing line break
                if (timesStr.length() > 0)
                    timesStr = timesStr.substring(0, timesStr.lastIndexOf("\n"));
            }
            return timesStr;
        }

        /**
         * Any day_type other than 1, 2 or 3 yields an empty string.
         */
        public String getDayTypStr(boolean shortStr) {
            String dayTypStr = "";
            //1班制, 2节日, 3假日
            switch (day_type) {
                case 1:
                    dayTypStr = shortStr ? "班" : "工作日";
                    break;
                case 2:
                    dayTypStr = shortStr ? "节" : "节日";
                    break;
                case 3:
                    dayTypStr = shortStr ? "假" : "假日";
                    break;
            }
            return dayTypStr;
        }

        public List<?> getTimes() {
            return times;
        }

        public void setTimes(List<?> times) {
            this.times = times;
        }

        @Override
        public String toString() {
            return new Gson().toJson(this);
        }
    }
}
