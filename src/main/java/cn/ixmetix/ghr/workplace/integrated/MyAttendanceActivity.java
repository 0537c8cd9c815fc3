/*
 * Shows one month of the user's attendance as marks on a collapsible calendar, with a four-column
 * grid of totals per attendance type below it. setupViews wires the calendar's month-change
 * listener to a server load and its day-tap listener to a details dialog, then loads the current
 * month. Each load runs through GhrApi; on success onAttendanceLoaded stores the records, marks
 * their days on the calendar and rebuilds the summary list that the adapter shares. A tapped day
 * is looked up in the stored records, and a failed load turns the progress dialog into a warning.
 */
package cn.ixmetix.ghr.workplace.integrated;

import android.content.Context;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.os.Bundle;
import android.support.graphics.drawable.VectorDrawableCompat;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.ixmetix.ghr.GHRApplication;
import cn.ixmetix.ghr.R;
import cn.ixmetix.ghr.api.GhrApi;
import cn.ixmetix.ghr.bean.Bean_MyAttendance;
import cn.ixmetix.ghr.custom.newcalender.CollapseCalendarView;
import cn.ixmetix.ghr.custom.newcalender.manager.CalendarManager;
import cn.pedant.SweetAlert.SweetAlertDialog;

import com.umeng.analytics.MobclickAgent;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.joda.time.LocalDate;
import org.json.JSONException;
import org.json.JSONObject;

public class MyAttendanceActivity extends AppCompatActivity {

    @BindView(R.id.imageView_myAttendance_back)
    ImageView imageViewMyAttendanceBack;
    @BindView(R.id.calendarView_myAttendance)
    CollapseCalendarView calendarViewMyAttendance;
    @BindView(R.id.recyclerView_myAttendance)
    RecyclerView recyclerViewMyAttendance;
    /**
     * Gives "yyyy-MM" for the current time; setupViews appends "-01" to build the first-day key
     * that loadAttendance expects.
     */
    private SimpleDateFormat monthFormat = new SimpleDateFormat("yyyy-MM");

    private GhrApi attendanceApi;
    private CalendarManager calendarManager;
    /**
     * Holds the records of the most recently loaded month. It is empty until the first successful
     * load, is replaced on each successful load and read when a day is tapped.
     */
    private List<Bean_MyAttendance.AttendancesBean> attendances = new ArrayList<>();

    /**
     * The adapter holds this same list instance, so updateSummary must clear and refill it in
     * place; assigning a new list would leave the adapter showing the old one.
     */
    private ArrayList<Map<String, String>> summaryItems = new ArrayList<>();
    private MyAttendanceAdapter attendanceAdapter;

    /**
     * Analytics page tracking, paired with the matching calls in onPause.
     */
    @Override protected void onResume() {
        super.onResume();
        MobclickAgent.onResume(this);
        MobclickAgent.onPageStart(this.getClass().getName());
    }

    @Override protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_attendance);
        ButterKnife.bind(this);
        // Must be created before setupViews, which starts the first load through this API.
        attendanceApi = new GhrApi((GHRApplication) getApplication());

        setupViews();
    }

    private void setupViews() {
        // The calendar opens on today in month view and lets the user move 100 years back or
        // forward.
        LocalDate today = LocalDate.now();
        LocalDate minDate = LocalDate.now().minusYears(100);
        LocalDate maxDate = LocalDate.now().plusYears(100);
        calendarManager = new CalendarManager(today, CalendarManager.State.MONTH, minDate, maxDate);
        calendarManager.setMonthChangeListener(MyAttendanceActivity.this::loadMonthOf);
        calendarViewMyAttendance.init(calendarManager);
        calendarViewMyAttendance.setDateSelectListener(MyAttendanceActivity.this::showDayDetails);
        recyclerViewMyAttendance.setLayoutManager(new GridLayoutManager(this, 4));
        attendanceAdapter = new MyAttendanceAdapter(this, summaryItems);
        recyclerViewMyAttendance.setAdapter(attendanceAdapter);
        // Loads the current month on start; later months load only through loadMonthOf when the
        // calendar changes month.
        loadAttendance(monthFormat.format(System.currentTimeMillis()) + "-01");
    }

    /**
     * Only the year and month of adjacentMonth are used and the day is forced to 1, so month 3 of
     * any year yields a key ending in "-03-01".
     */
    void loadMonthOf(String adjacentType, LocalDate adjacentMonth) {
        loadAttendance(String.format("%d-%02d-%02d", adjacentMonth.getYear(), adjacentMonth.getMonthOfYear(), 1));
    }

    /**
     * Builds a zero-padded "yyyy-MM-dd" key and compares it with the first ten characters of each
     * stored record's start_time, so every start_time must be at least ten characters long.
     * Matching details are joined with newlines in list order, and no match shows the no_data
     * text. Only the last successfully loaded month is searched, so a tap on a day outside it
     * finds nothing.
     */
    void showDayDetails(LocalDate day) {
        String key = String.format("%d-%02d-%02d", day.getYear(), day.getMonthOfYear(), day.getDayOfMonth());
        String msg = "";
        for (Bean_MyAttendance.AttendancesBean record : attendances) {
            if (key.equals(record.getStart_time().substring(0, 10))) msg += (msg.isEmpty() ? "" : "\n") + record.getDetail();
        }
        if (TextUtils.isEmpty(msg)) msg = getString(R.string.no_data);
        new SweetAlertDialog(this, SweetAlertDialog.NORMAL_TYPE).setTitleText(key).setContentText(msg).show();
    }

    @Override protected void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
        MobclickAgent.onPageEnd(this.getClass().getName());
    }

    /**
     * 加载当月考勤
     *
     * @param month 格式：<code>2017-01-01</code>
     */
    private void loadAttendance(String month) {
        // A new progress dialog is made for each load and handed to both callbacks, so each result
        // closes or changes its own dialog.
        final SweetAlertDialog loadingDialog = new SweetAlertDialog(this, SweetAlertDialog.PROGRESS_TYPE).setTitleText(getString(R.string.network_loading));
        loadingDialog.show();
        attendanceApi.getAttendance(month,
                attendance -> onAttendanceLoaded(loadingDialog, attendance),
                throwable -> onLoadFailed(loadingDialog, throwable));
    }

    void onAttendanceLoaded(SweetAlertDialog sweetAlertDialog, Bean_MyAttendance attendance) {
        // The records are stored before the calendar and summary are rebuilt, and the dialog is
        // dismissed only after both are done.
        attendances = attendance.getAttendances();
        fillCalendar(attendance);
        updateSummary(attendance);
        sweetAlertDialog.dismissWithAnimation();
    }

    void onLoadFailed(SweetAlertDialog loadingDialog, Throwable throwable) {
        throwable.printStackTrace();
        // The dialog stays open as a warning, and the calendar, summary and stored records keep
        // the previous month's data.
        loadingDialog.setTitleText(getString(R.string.net_work_fail)).changeAlertType(SweetAlertDialog.WARNING_TYPE);
    }

    /**
     * 更新当月考勤汇总
     *
     * @param attendance 考勤信息
     */
    private void updateSummary(Bean_MyAttendance attendance) {
        summaryItems.clear();
        // Keyed by record type; each value holds "num" and "unit" as strings until "type" is added
        // below.
        Map<String, Map<String, String>> summaryMap = new HashMap<>();
        for (int i = 0; i < attendance.getAttendances().size(); i++) {
            Bean_MyAttendance.AttendancesBean bean = attendance.getAttendances().get(i);
            // Records that carry a time unit are summed as durations; records without one are
            // counted.
            if (bean.getTime_unit() != null) {
                String key = bean.getType();
                Map<String, String> item;
                double num = bean.getElapsed_time();
                String unit = bean.getTime_unit();
                if (summaryMap.get(key) == null) {
                    item = new HashMap<>();
                    // 以天计的时长换算为小时
                    if (unit.equals("天")) {
                        // A record of 1.5 with unit 天 is stored as "36.0" with unit 小时.
                        num *= 24;
                        unit = "小时";
                    }
                    item.put("num", "" + num);
                    item.put("unit", unit);
                    summaryMap.put(key, item);
                } else {
                    item = summaryMap.get(key);
                    // Later records of the same type are also converted from 天, but the unit stays
                    // whatever the first record of that type set.
                    if (unit.equals("天")) {
                        num *= 24;
                    }
                    // The running total is kept as text, so it is parsed and rewritten each time:
                    // "36.0" plus a record of 8 becomes "44.0".
                    item.put("num", "" + (num + Double.valueOf(item.get("num"))));
                }
            } else {
                // 没有时间单位的记录按次数统计
                String key = bean.getType();
                Map<String, String> item;
                if (summaryMap.get(key) == null) {
                    item = new HashMap<>();
                    // The first record of a type is stored as "1"; the next one goes through
                    // Double arithmetic and becomes "2.0", which changes how the adapter formats
                    // it.
                    item.put("num", "1");
                    item.put("unit", "次");
                    summaryMap.put(key, item);
                } else {
                    item = summaryMap.get(key);
                    item.put("num", "" + (Double.valueOf(item.get("num")) + 1));
                }
            }
        }
        ArrayList<Map<String, String>> summary = new ArrayList<>();
        // HashMap iteration sets the tile order, so tiles do not follow the order of the records.
        for (Map.Entry<String, Map<String, String>> entry : summaryMap.entrySet()) {
            Map<String, String> map = entry.getValue();
            // The type is copied into each item because the adapter reads only the item maps, not
            // the keys.
            map.put("type", entry.getKey());
            summary.add(map);
        }
        summaryItems.addAll(summary);
        attendanceAdapter.notifyDataSetChanged();
    }


    /**
     * Maps the "yyyy-MM-dd" prefix of each record's start_time to an object holding its type under
     * "attendance". When two records share a date, the later one replaces the earlier, so the
     * calendar shows one type per day.
     */
    private void fillCalendar(Bean_MyAttendance attendance) {
        JSONObject jsonObject = new JSONObject();
        for (int i = 0; i < attendance.getAttendances().size(); i++) {
            Bean_MyAttendance.AttendancesBean bean = attendance.getAttendances().get(i);
            try {
                jsonObject.put(bean.getStart_time().substring(0, 10),
                        new JSONObject().put("attendance", bean.getType()));
            } catch (JSONException e) {
                // A JSONException skips only the record that caused it; the other days are still
                // marked.
                e.printStackTrace();
            }
        }
        calendarViewMyAttendance.setArrayData(jsonObject);
        // The calendar is refreshed after the new data is set so the marks of the loaded month are
        // redrawn.
        calendarViewMyAttendance.refresh();
    }

    @OnClick(R.id.imageView_myAttendance_back)
    public void onClick() {
        finish();
    }

    class MyAttendanceAdapter extends RecyclerView.Adapter<MyAttendanceAdapter.MAViewHolder> {

        /**
         * The same list object as summaryItems in the activity, which updateSummary refills before
         * calling notifyDataSetChanged.
         */
        private ArrayList<Map<String, String>> items;
        private Context context;

        public MyAttendanceAdapter(Context context, ArrayList<Map<String, String>> items) {
            this.context = context;
            this.items = items;
        }

        @Override public MAViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

            return new MAViewHolder(LayoutInflater.from(context).inflate(R.layout.item_my_attendance, parent, false));
        }

        @Override public void onBindViewHolder(MAViewHolder holder, int position) {
            String type = items.get(position).get("type");
            String unit = items.get(position).get("unit");
            String num;
            try {
                // A count of "1" parses as an integer and is shown unchanged; values such as "2.0"
                // or "44.0" throw here and are shown as "2.00" and "44.00".
                Integer.valueOf(items.get(position).get("num"));
                num = items.get(position).get("num");
            } catch (NumberFormatException e) {
                num = String.format("%.2f", Float.valueOf(items.get(position).get("num")));
            }
            holder.textViewMyAttendanceNum.setText(num);
            holder.textViewMyAttendanceType.setText(type + "/" + unit);
            // Types not listed below keep opaque white as tint and text color.
            int color = Color.WHITE;
            // getResources and getTheme come from the enclosing activity, while the colors below
            // are read through the adapter's context.
            VectorDrawableCompat drawableCompat = VectorDrawableCompat.create(getResources(), R.drawable.corner_rect_stroke, getTheme());
            if (type.equals("加班")) {
                color = ContextCompat.getColor(context, R.color.calendar_outTime);
            } else if (type.equals("请假")) {
                color = ContextCompat.getColor(context, R.color.calender_leave);
            } else if (type.equals("出差")) {
                color = ContextCompat.getColor(context, R.color.calendar_outDoor);
            } else if (type.equals("迟到") || type.equals("未刷卡")) {
                color = ContextCompat.getColor(context, R.color.calendar_late);
            } else if (type.equals("补签")) {
                color = ContextCompat.getColor(context, R.color.calendar_retroactive);
            } else if (type.equals("早退")) {
                color = ContextCompat.getColor(context, R.color.calendar_leaveEarly);
            }
            // SRC_IN tints the outline drawable, and the same color is used for the number text so
            // the two always match.
            drawableCompat.setColorFilter(color, PorterDuff.Mode.SRC_IN);
            holder.textViewMyAttendanceNum.setBackground(drawableCompat);
            holder.textViewMyAttendanceNum.setTextColor(color);
        }

        @Override public int getItemCount() {
            return items.size();
        }

        public class MAViewHolder extends RecyclerView.ViewHolder {
            @BindView(R.id.textView_myAttendance_num)
            TextView textViewMyAttendanceNum;
            @BindView(R.id.textView_myAttendance_type)
            TextView textViewMyAttendanceType;

            public MAViewHolder(View itemView) {
                super(itemView);
                // Fills both text fields through the MAViewHolder view binder, using this tile's
                // view as the source.
                ButterKnife.bind(this, itemView);
            }
        }
    }
}
