/*
 * Shows the user's shift schedule month by month. onCreate binds the views, sets up the calendar
 * and a four-column summary grid, then requests the current month. Each request opens its own
 * progress dialog. On success, onScheduleLoaded recounts the day types into summaryItems, rebuilds
 * shiftsByDate and redraws the calendar marks; on error, the dialog becomes a warning. Picking a
 * day through MySchedulingDateListener opens a dialog with that day's times, but only when
 * shiftsByDate holds an entry for it.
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
import cn.ixmetix.ghr.bean.Bean_MyScheduling;
import cn.ixmetix.ghr.bean.Bean_MyScheduling.ShiftsBean;
import cn.ixmetix.ghr.custom.newcalender.CollapseCalendarView;
import cn.ixmetix.ghr.custom.newcalender.manager.CalendarManager;
import cn.pedant.SweetAlert.SweetAlertDialog;

import com.umeng.analytics.MobclickAgent;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.joda.time.LocalDate;
import org.json.JSONException;
import org.json.JSONObject;

public class MySchedulingActivity extends AppCompatActivity {


    @BindView(R.id.imageView_myScheduling_back)
    ImageView imageViewMySchedulingBack;
    @BindView(R.id.calenderView_myScheduling)
    CollapseCalendarView calenderViewMyScheduling;
    @BindView(R.id.recyclerView_mYScheduling)
    RecyclerView recyclerViewMYScheduling;

    private GhrApi api;
    /**
     * The adapter shares this same list by reference, so updateSummary refills it in place instead
     * of replacing it, then notifies the adapter.
     */
    private ArrayList<Map<String, String>> summaryItems = new ArrayList<>();
    private MySchedulingAdapter adapter;
    /**
     * Holds only the latest day-detail dialog; each load dialog is a local variable of its own
     * request.
     */
    private SweetAlertDialog dialog;
    CalendarManager calendarManager;
    /**
     * Keyed by yyyy-MM-dd date text, rebuilt from each loaded month, and read by showDayDetail.
     */
    private Map<String, ShiftsBean> shiftsByDate = new HashMap<>();

    @Override
    protected void onResume() {
        super.onResume();
        // Umeng session and page tracking under the class name, paired with the matching calls in
        // onPause.
        MobclickAgent.onResume(this);
        MobclickAgent.onPageStart(this.getClass().getName());
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
        MobclickAgent.onPageEnd(this.getClass().getName());
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_scheduling);
        // Must follow setContentView so the required views exist; initViews then uses the bound
        // fields.
        ButterKnife.bind(this);
        api = new GhrApi((GHRApplication) getApplication());
        initViews();
        // The month is zero-padded, so month 3 becomes "03". The same value is passed as both
        // start and end, so exactly one month is requested.
        String month = String.format("%d-%02d",
                LocalDate.now().getYear(),
                LocalDate.now().getMonthOfYear()
        );
        loadSchedule(month, month);
    }

    private void initViews() {
        // Opens on today in month view and allows navigation 100 years back and 100 years forward.
        calendarManager = new CalendarManager(LocalDate.now(), CalendarManager.State.MONTH,
                LocalDate.now().minusYears(100),
                LocalDate.now().plusYears(100));
        calendarManager.setMonthChangeListener(MySchedulingMonthChangeListener.create(this));
        calenderViewMyScheduling.setCalendarManager(calendarManager);
        calenderViewMyScheduling.setDateSelectListener(MySchedulingDateListener.create(this));

        //set recyclerView
        recyclerViewMYScheduling.setLayoutManager(new GridLayoutManager(this, 4));
        // The grid has four columns, so the three summary entries fit in one row. The adapter
        // receives summaryItems itself, not a copy.
        adapter = new MySchedulingAdapter(this, summaryItems);
        recyclerViewMYScheduling.setAdapter(adapter);
    }

    /**
     * Requests the single month that contains date, formatted the same way as in onCreate.
     */
    void loadMonthSchedule(String direction, LocalDate date) {
        String month = String.format("%d-%02d",
                date.getYear(),
                date.getMonthOfYear()
        );
        loadSchedule(month, month);
    }

    void showDayDetail(LocalDate date) {
        // Builds the same yyyy-MM-dd shape as the keys in shiftsByDate, padding month and day to
        // two digits, so day 7 becomes "07".
        String day = String.format("%d-%02d-%02d",
                date.getYear(),
                date.getMonthOfYear(),
                date.getDayOfMonth()
        );
        // A day with no loaded shift opens nothing. Only the last loaded month can match, because
        // indexShifts clears the map first.
        if (shiftsByDate.get(day) != null) {
            dialog = new SweetAlertDialog(this, SweetAlertDialog.NORMAL_TYPE);
            dialog.setTitleText(day)
                    .setContentText(shiftsByDate.get(day).getTimesStr());
            dialog.show();
        }
    }


    /**
     * Each request gets a new progress dialog. The success callback closes it through
     * onScheduleLoaded, and the error callback turns it into the failure message.
     */
    private void loadSchedule(String startMonth, String endMonth) {
        // A local variable rather than the field, so overlapping requests each keep and close
        // their own dialog.
        SweetAlertDialog dialog = new SweetAlertDialog(this, SweetAlertDialog.PROGRESS_TYPE);
        dialog
                .setTitleText(getString(R.string.network_loading))
                .show();
        api.getScheduling(
                startMonth,
                endMonth,
                MySchedulingLoadSuccessAction.create(this, dialog),
                MySchedulingLoadErrorAction.create(dialog)
        );
    }

    /**
     * Counts and the date index are rebuilt before the dialog is dismissed.
     */
    void onScheduleLoaded(SweetAlertDialog dialog, Bean_MyScheduling bean_myScheduling) {
        updateSummary(bean_myScheduling);
        indexShifts(bean_myScheduling);
        dialog.dismissWithAnimation();
    }

    /**
     * Static because it needs only the dialog; the failure text comes from the dialog's own
     * context. The dialog stays open as a warning for the user to close.
     */
    static void onScheduleError(SweetAlertDialog dialog, Throwable throwable) {
        throwable.printStackTrace();
        dialog.setTitleText(dialog.getContext().getString(R.string.net_work_fail)).changeAlertType(SweetAlertDialog.WARNING_TYPE);
    }

    @OnClick({R.id.imageView_myScheduling_back})
    public void onClick() {
        finish();
    }

    /**
     * Counts day_type 1, 2 and 3 into the first, second and third summary entries; any other
     * day_type is not counted. For example, types 1, 1, 2 and 5 give nums "2", "1" and "0".
     */
    private void updateSummary(Bean_MyScheduling bean) {
        summaryItems.clear();
        int size = bean.getShifts().size();
        int work = 0, holiday = 0, traditional = 0;
        for (int i = 0; i < size; i++) {
            switch (bean.getShifts().get(i).getDay_type()) {
                case 1:
                    work++;
                    break;
                case 2:
                    holiday++;
                    break;
                case 3:
                    traditional++;
                    break;
            }
        }

        // Each entry is a fresh map with the keys type, unit and num, which onBindViewHolder
        // reads. The type labels here must match the strings the adapter compares against to pick
        // each row's color.
        Map<String, String> tmpMap = new HashMap<>();
        tmpMap.put("type", "工作日");
        tmpMap.put("unit", "天");
        tmpMap.put("num", work + "");
        summaryItems.add(tmpMap);

        tmpMap = new HashMap<>();
        tmpMap.put("type", "节日");
        tmpMap.put("unit", "天");
        tmpMap.put("num", holiday + "");
        summaryItems.add(tmpMap);

        tmpMap = new HashMap<>();
        tmpMap.put("type", "假日");
        tmpMap.put("unit", "天");
        tmpMap.put("num", traditional + "");
        summaryItems.add(tmpMap);
        // A full refresh, because all three entries were replaced.
        adapter.notifyDataSetChanged();
    }

    private void indexShifts(Bean_MyScheduling bean) {
        // Cleared before the loop so days from the previously shown month do not linger.
        shiftsByDate.clear();
        Map<String, ShiftsBean> tmpMap = new HashMap<>();
        final SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
        JSONObject dataObj = new JSONObject();

        for (ShiftsBean shift : bean.getShifts()) {
            // For a repeated date, the last shift wins in both tmpMap and dataObj.
            tmpMap.put(shift.getDateStr(sdf), shift);
            try {
                // If put throws, the error is printed and that day gets no calendar mark, though
                // it is still indexed in tmpMap.
                dataObj
                        .put(
                                shift.getDateStr(sdf),
                                new JSONObject()
                                        .put("type", shift.getDayTypStr(true))
                        );
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        // The calendar receives all marks at once, and only then is the lookup map filled from
        // tmpMap.
        showCalendarData(dataObj);
        shiftsByDate.putAll(tmpMap);
    }

    private void showCalendarData(JSONObject dataObj) {
        calenderViewMyScheduling.setArrayData(dataObj);
        calenderViewMyScheduling.refresh();
    }

    /**
     * An inner class, because onBindViewHolder calls the activity's getResources and getTheme.
     */
    class MySchedulingAdapter extends RecyclerView.Adapter<MySchedulingAdapter.MSViewHolder> {
        private Context context;
        private ArrayList<Map<String, String>> items;

        public MySchedulingAdapter(Context context, ArrayList<Map<String, String>> items) {
            this.context = context;
            this.items = items;
        }

        @Override
        public MSViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return new MSViewHolder(LayoutInflater.from(context).inflate(R.layout.item_my_attendance, parent, false));
        }

        @Override
        public void onBindViewHolder(MSViewHolder holder, int position) {
            // Every item must carry num, type and unit; type is dereferenced by the equals checks
            // below.
            holder.textViewMyAttendanceNum.setText(items.get(position).get("num"));
            String type = items.get(position).get("type");
            holder.textViewMyAttendanceType.setText(type + "/" + items.get(position).get("unit"));
            // Blue is kept only for a label that matches none of the three known ones.
            int color = Color.BLUE;
            if (type.equals("工作日")) {
                color = ContextCompat.getColor(context, R.color.calendar_late);
            } else if (type.equals("节日")) {
                color = ContextCompat.getColor(context, R.color.calender_leave);
            } else if (type.equals("假日")) {
                color = ContextCompat.getColor(context, R.color.primary_important);
            }
            // A drawable is created for each bind and tinted in SRC_IN mode, so the stroke takes
            // the row's color; the number text uses the same color.
            VectorDrawableCompat bg = VectorDrawableCompat.create(
                    getResources(), R.drawable.corner_rect_stroke, getTheme());
            bg.setColorFilter(color, PorterDuff.Mode.SRC_IN);
            holder.textViewMyAttendanceNum.setBackground(bg);
            holder.textViewMyAttendanceNum.setTextColor(color);
        }

        @Override
        public int getItemCount() {
            // Zero before the first load, and three after every successful load.
            return items.size();
        }

        class MSViewHolder extends RecyclerView.ViewHolder {
            @BindView(R.id.textView_myAttendance_num)
            TextView textViewMyAttendanceNum;
            @BindView(R.id.textView_myAttendance_type)
            TextView textViewMyAttendanceType;

            public MSViewHolder(View itemView) {
                super(itemView);
                // Binds this holder's fields with the row view as the source.
                ButterKnife.bind(this, itemView);
            }
        }
    }
}
