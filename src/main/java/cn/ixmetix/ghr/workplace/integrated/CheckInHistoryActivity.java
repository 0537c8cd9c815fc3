/*
 * Shows the user's clock records as a list grouped by month, with a date button that narrows the
 * query to a chosen range. onCreate binds views, builds the API client and adapter, then loads
 * records with no range. Tapping the date view runs a two-step pick, start then end, sharing state
 * through startDate, endDate, pickingStart and dateDialog, and only the end pick triggers a new
 * query. Results are flattened by populateItems into the items list, which the adapter renders as
 * header or day rows depending on each element's type.
 */
package cn.ixmetix.ghr.workplace.integrated;

import android.content.Context;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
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
import cn.ixmetix.ghr.bean.Bean_MyClock;
import cn.ixmetix.ghr.custom.dialog.DatePickDialog;
import cn.pedant.SweetAlert.SweetAlertDialog;

import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class CheckInHistoryActivity extends AppCompatActivity {
    DatePickDialog dateDialog;
    @BindView(R.id.textView_myCheckInHistory_back)
    ImageView textViewMyCheckInHistoryBack;
    @BindView(R.id.imageView_myCheckInHistory_date)
    ImageView imageViewMyCheckInHistoryDate;
    @BindView(R.id.recyclerView_myCheckInHistory)
    RecyclerView recyclerViewMyCheckInHistory;
    /**
     * This mixed list is shared by reference with the adapter: String elements become header rows
     * and Map elements become day rows. Only populateItems changes it, and it notifies the adapter
     * afterwards.
     */
    private ArrayList<Object> items = new ArrayList<>();
    private CIHAdapter adapter;
    private String startDate;
    private String endDate;
    /**
     * This is true while the dialog's next result counts as the start date, and onDatePicked reads
     * it to choose between opening the end pick and running the query.
     */
    private boolean pickingStart;
    private GhrApi clockService;

    /**
     * Starts the analytics page record under the class name, and onPause ends it under the same
     * name, so the two must stay paired.
     */
    @Override
    protected void onResume() {
        super.onResume();
        MobclickAgent.onResume(this);
        MobclickAgent.onPageStart(getClass().getName());
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_check_in_history);
        ButterKnife.bind(this);
        clockService = new GhrApi((GHRApplication) getApplication());
        initRecyclerView();
        // The first load passes null for both bounds; the startDate and endDate fields stay null
        // until a range is picked.
        queryClocks(null, null);
    }


    private void initRecyclerView() {
        recyclerViewMyCheckInHistory.setLayoutManager(new LinearLayoutManager(this));
        adapter = new CIHAdapter(this, items);
        recyclerViewMyCheckInHistory.setAdapter(adapter);
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
        MobclickAgent.onPageEnd(getClass().getName());
    }

    @OnClick({R.id.textView_myCheckInHistory_back, R.id.imageView_myCheckInHistory_date})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.textView_myCheckInHistory_back:
                finish();
                break;
            case R.id.imageView_myCheckInHistory_date:
                showDatePicker(true);
                break;
        }
    }

    // The start date is picked first; the same dialog is then reused for the end date.
    private void showDatePicker(boolean isStartPick) {
        pickingStart = isStartPick;
        // A start pick always builds a fresh dialog and registers onDatePicked on it. The else
        // branch reuses that dialog and its listener and changes only the title.
        if (pickingStart || dateDialog == null) {
            dateDialog = new DatePickDialog(CheckInHistoryActivity.this);
            dateDialog.show();
            dateDialog.setTitle(R.string.start_date);
            dateDialog.setOnDatePickListener(this::onDatePicked);
        } else {
            dateDialog.setTitle(R.string.end_date);
            dateDialog.show();
        }
    }

    /**
     * Receives every pick from the dialog. A start pick is stored, and the end pick opens 200 ms
     * later through the date view's message queue. An end pick is stored, and both fields go to
     * queryClocks. Example: picking A then B sets startDate to A, opens the end dialog, then
     * queries A to B.
     */
    void onDatePicked(String date) {
        if (pickingStart) {
            startDate = date;
            imageViewMyCheckInHistoryDate.postDelayed(this::showEndDatePicker, 200);
        } else {
            endDate = date;
            queryClocks(startDate, endDate);
        }
    }

    /**
     * Runs on the main thread from postDelayed and reopens the shared dialog in end-date mode,
     * setting pickingStart to false so the next pick is taken as the end date.
     */
    final void showEndDatePicker() {
        showDatePicker(false);
    }

    /**
     * The parameters shadow the fields, so a call with nulls queries without a range even if a
     * range was picked earlier. The same progress dialog is handed to both callbacks, so whichever
     * one runs can close or change it.
     */
    private void queryClocks(String startDate, String endDate) {
        SweetAlertDialog sweetAlertDialog = new SweetAlertDialog(this, SweetAlertDialog.PROGRESS_TYPE).setTitleText(getString(R.string.network_loading));
        sweetAlertDialog.show();
        clockService.getClockRecords(startDate, endDate, clocks -> onClocksLoaded(sweetAlertDialog, clocks), throwable -> onClocksError(sweetAlertDialog, throwable));
    }

    void onClocksLoaded(SweetAlertDialog dialog, Bean_MyClock clocks) {
        populateItems(clocks);
        dialog.dismissWithAnimation();
    }

    /**
     * The progress dialog is not dismissed; it stays on screen showing the network-failure text as
     * a warning, and the list keeps its previous contents.
     */
    void onClocksError(SweetAlertDialog dialog, Throwable throwable) {
        throwable.printStackTrace();
        dialog.setTitleText(getString(R.string.net_work_fail)).changeAlertType(SweetAlertDialog.WARNING_TYPE);
    }

    // Builds the list: month headers (yyyy-MM) as Strings, day rows as maps of "date" and joined "time" values.
    private void populateItems(Bean_MyClock clocks) {
        items.clear();
        // A missing or empty result leaves a single String element holding the range and the
        // no-data text, which the adapter shows as a header row.
        if (clocks.getClocks() == null || clocks.getClocks().size() == 0) {
            items.add(this.startDate + "" + this.endDate + ":" + getString(R.string.no_data));
            adapter.notifyDataSetChanged();
            return;
        } else {
            // Each time string is read as yyyy-MM-dd followed by one separator and the time. The
            // first 7 characters are the month key, the first 10 are the day key, and everything
            // from index 11 on is the time shown.
            items.add(clocks.getClocks().get(0).getTimeStr().substring(0, 7));
        }
        for (int i = 0; i < clocks.getClocks().size(); i++) {
            String time = clocks.getClocks().get(i).getTimeStr();
            // A header is added whenever a record's month differs from the previous record's.
            // Months group correctly only if records arrive in time order; otherwise a month
            // header repeats.
            if (i > 0) {
                String prevTime = clocks.getClocks().get(i - 1).getTimeStr();
                if (!time.substring(0, 7).equals(prevTime.substring(0, 7))) {
                    Log.e("VACK", "add");
                    items.add(time.substring(0, 7));
                }
            }
            // From the second record on, a record on the same day as the last row appends its time
            // to that row, separated by a comma and three spaces. Otherwise it starts a new row.
            if (i > 0) {
                // Right after a header, the last element is a String, so the record always starts
                // a new day row under it.
                if (items.get(items.size() - 1) instanceof String) {
                    Map<String, String> item = new HashMap<>();
                    item.put("date", time.substring(0, 10));
                    item.put("time", time.substring(11));
                    items.add(item);
                } else {
                    String lastDate = ((Map<String, String>) items.get(items.size() - 1)).get("date");
                    if (time.substring(0, 10).equals(lastDate)) {
                        Map<String, String> item = ((Map<String, String>) items.get(items.size() - 1));
                        // Example: a row holding 08:59 plus a later same-day record at 18:02
                        // leaves time as "08:59,   18:02".
                        item.put("time", item.get("time") + ",   " + time.substring(11));
                    } else {
                        Map<String, String> item = new HashMap<>();
                        item.put("date", time.substring(0, 10));
                        item.put("time", time.substring(11));
                        items.add(item);
                    }
                }
            } else {
                Map<String, String> item = new HashMap<>();
                item.put("date", time.substring(0, 10));
                item.put("time", time.substring(11));
                items.add(item);
            }


        }
        adapter.notifyDataSetChanged();
    }

    /**
     * Holds the same list object as the activity, so it sees populateItems' changes once
     * notifyDataSetChanged is called.
     */
    class CIHAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        private static final int TYPE_HEADER = 0;
        private static final int TYPE_ITEM = 1;
        private Context context;
        private ArrayList items;

        public CIHAdapter(Context context, ArrayList items) {
            this.context = context;
            this.items = items;
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            if (viewType == TYPE_HEADER) {
                return new CIHHeaderHolder(LayoutInflater.from(context).inflate(R.layout.item_date_header, parent, false));
            } else {
                return new CIHViewHolder(LayoutInflater.from(context).inflate(R.layout.item_check_in_histroy, parent, false));
            }
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            if (holder instanceof CIHViewHolder) {
                // Day rows are Maps whose date has the form yyyy-MM-dd: characters 8–10 give the
                // day and characters 5–7 give the month.
                Map<String, String> item = (Map<String, String>) items.get(position);
                String date = item.get("date");
                ((CIHViewHolder) holder).textViewICIHDay.setText(date.substring(8, 10));
                // A month beginning with 0 has its zeros removed, so 07 shows as 7, while 10 and
                // 12 stay unchanged because their 0 is not at index 0.
                String month = date.substring(5, 7).indexOf("0") == 0 ? date.substring(5, 7).replace("0", "") : date.substring(5, 7);
                ((CIHViewHolder) holder).textViewICIHMonth.setText(month + getString(R.string.cal_month));
                ((CIHViewHolder) holder).textViewICIHTimes.setText(item.get("time"));
            } else if (holder instanceof CIHHeaderHolder) {
                ((CIHHeaderHolder) holder).textViewItemDateHeaderDate.setText(items.get(position).toString());
            }
        }

        @Override
        public int getItemCount() {
            return items.size();
        }

        @Override
        public int getItemViewType(int position) {
            // Element type alone decides the row type, so any non-String is treated as a day row
            // and cast to a Map when bound.
            return items.get(position) instanceof String ? TYPE_HEADER : TYPE_ITEM;
        }

        class CIHViewHolder extends RecyclerView.ViewHolder {
            @BindView(R.id.textView_ICIH_day)
            TextView textViewICIHDay;
            @BindView(R.id.textView_ICIH_month)
            TextView textViewICIHMonth;
            @BindView(R.id.textView_ICIH_times)
            TextView textViewICIHTimes;

            public CIHViewHolder(View itemView) {
                super(itemView);
                ButterKnife.bind(this, itemView);
            }
        }

        class CIHHeaderHolder extends RecyclerView.ViewHolder {
            @BindView(R.id.textView_itemDateHeader_date)
            TextView textViewItemDateHeaderDate;

            public CIHHeaderHolder(View itemView) {
                super(itemView);
                ButterKnife.bind(this, itemView);
            }
        }
    }
}
