/*
 * Lists mobile clock records, each with a screenshot, a formatted time and an address, below a
 * blank header row, and lets the user filter them by date. onCreate binds views, requests the
 * records through GhrApi and attaches the adapter; showSignHistory refills the list the adapter
 * shares and refreshes it. Picking a date stores it in dateFilter and requests the records again.
 * Errors are only printed.
 */
package cn.ixmetix.ghr.workplace;

import android.content.Context;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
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
import cn.ixmetix.ghr.bean.Bean_SignHistory;
import cn.ixmetix.ghr.custom.XCRoundRectImageView;
import cn.ixmetix.ghr.custom.dialog.DatePickDialog;

import com.bumptech.glide.Glide;
import com.umeng.analytics.MobclickAgent;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;

public class SignHistoryActivity extends AppCompatActivity {

    @BindView(R.id.textView_signHistory_back)
    ImageView textViewSignHistoryBack;
    @BindView(R.id.textView_signHistory_screen)
    TextView textViewSignHistoryScreen;
    @BindView(R.id.recyclerView_signHistory)
    RecyclerView recyclerViewSignHistory;
    @BindView(R.id.view_signHistory_line)
    View viewSignHistoryLine;
    @BindView(R.id.textView_signHistory_date)
    TextView textViewSignHistoryDate;

    /**
     * Shared with the adapter by reference, so in-place refills appear after notifyDataSetChanged
     * without a new adapter.
     */
    private ArrayList<Bean_SignHistory.MobileClocksBean> historyList = new ArrayList<>();
    private SignHistoryAdapter adapter;
    /**
     * Shown in the date text view after each result; replaced by the picked date in setDateFilter.
     */
    private String dateFilter = "全部";

    @Override
    protected void onResume() {
        super.onResume();
        MobclickAgent.onResume(this);
        MobclickAgent.onPageStart(getClass().getName());
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sign_history);
        ButterKnife.bind(this);
        // The first load sends empty strings for both date and device.
        loadSignHistory("","");
        setupRecyclerView();
    }

    private void setupRecyclerView() {
        recyclerViewSignHistory.setLayoutManager(new LinearLayoutManager(this));
        adapter = new SignHistoryAdapter(this, historyList);
        recyclerViewSignHistory.setAdapter(adapter);
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
        MobclickAgent.onPageEnd(getClass().getName());
    }

    /**
     * A new GhrApi is built from the application context on each call; errors go to the single
     * shared SignHistoryErrorAction.
     */
    private void loadSignHistory(String date, String device) {
        GHRApplication application = (GHRApplication) getApplicationContext();
        GhrApi api = new GhrApi(application);
        api.getSignHistory(date, device, SignHistorySuccessAction.create(this),
                SignHistoryErrorAction.getInstance());
    }

    // Package-private so the callback classes of this package can reach it.
    void showSignHistory(Bean_SignHistory bean) {
        // Clearing first makes a reload replace the old records instead of appending to them.
        historyList.clear();
        // Reverses the bean's own list in place before copying; records A, B, C arrive and show as
        // C, B, A.
        Collections.reverse(bean.getMobile_clocks());
        historyList.addAll(bean.getMobile_clocks());
        viewSignHistoryLine.setVisibility(historyList.size() > 0 ? View.VISIBLE : View.GONE);
        textViewSignHistoryDate.setText(dateFilter);
        adapter.notifyDataSetChanged();
    }

    static void logError(Throwable error) {
        error.printStackTrace();
    }

    /**
     * One header row at position 0, then one row per record, so item positions are shifted down by
     * one: with 3 records getItemCount is 4 and position 2 shows items.get(1).
     */
    public class SignHistoryAdapter extends RecyclerView.Adapter {

        private final static int TYPE_HEADER = 0;
        private final static int TYPE_ITEM = 1;

        private Context context;
        private ArrayList<Bean_SignHistory.MobileClocksBean> items;
        private View headerView;

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            bindViewHolder((SHViewHolder) holder, position);
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return createHolder(parent, viewType);
        }

        public SignHistoryAdapter(Context context, ArrayList<Bean_SignHistory.MobileClocksBean> items) {
            this.context = context;
            this.items = items;
            // A TextView of spaces, so position 0 shows as blank space and carries no record.
            TextView headerView = new TextView(context);
            headerView.setText("   ");
            setHeaderView(headerView);
        }

        @Override
        public int getItemViewType(int position) {
            //这里表示第一个条目为TYPE_HEADER项，即position==0——除此之外都是TYPE_ITEM
            return headerView != null && position == 0 ? TYPE_HEADER : TYPE_ITEM;
        }

        public SHViewHolder createHolder(ViewGroup parent, int viewType) {
            if (viewType == TYPE_HEADER) {
                return new SHViewHolder(this.headerView);
            }
            return new SHViewHolder(LayoutInflater.from(context).inflate(R.layout.item_sign_history, parent, false));
        }

        public void bindViewHolder(SHViewHolder holder, int position) {
            // The header holder's fields were never bound, so it returns before touching them.
            if (getItemViewType(position) == TYPE_HEADER) {
                return;
            }

            if (this.headerView != null) {
                position -= 1;
            }
            Glide.with(context)
                    .load(items.get(position).getScreenshot())
                    .asBitmap()
                    .into(holder.xcRoundRectImageViewSignHistory);
            // getDatetime is parsed as epoch milliseconds by Long.valueOf, and a non-numeric value
            // throws NumberFormatException; the weekday name follows the device locale.
            holder.textViewSignHistoryDate.setText(new SimpleDateFormat("yyyy-MM-dd EEE HH:mm:ss")
                    .format(Long.valueOf(items.get(position).getDatetime())));
            holder.textViewSignHistoryAddress.setText(items.get(position).getAddr());
        }

        @Override
        public int getItemCount() {
            // With no records and a header the count is 1, so the header still shows on an empty
            // list.
            return this.headerView == null ? items.size() : items.size() + 1;
        }

        public View getHeaderView() {
            return headerView;
        }

        public void setHeaderView(View headerView) {
            this.headerView = headerView;
        }

        public class SHViewHolder extends RecyclerView.ViewHolder {

            @BindView(R.id.textView_signHistory_date)
            TextView textViewSignHistoryDate;
            @BindView(R.id.textView_signHistory_address)
            TextView textViewSignHistoryAddress;
            @BindView(R.id.xcRoundRectImageView_signHistory)
            XCRoundRectImageView xcRoundRectImageViewSignHistory;

            public SHViewHolder(View view) {
                super(view);
                // The header has none of the row ids, so required lookups would fail; it skips
                // binding and its fields stay null.
                if (view == headerView) {
                    return;
                }
                ButterKnife.bind(this, view);
            }
        }

    }

    @OnClick({R.id.textView_signHistory_back, R.id.textView_signHistory_screen})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.textView_signHistory_back:
                finish();
                break;
            case R.id.textView_signHistory_screen:
                // A new dialog is made on each tap; its pick callback reaches setDateFilter
                // through SignHistoryDateListener.
                DatePickDialog dialog = new DatePickDialog(this);

                dialog.setOnDatePickListener(SignHistoryDateListener.create(this));
                dialog.show();
                dialog.setTitle(R.string.start_date);
                break;
        }
    }

    // Package-private so the date picker callback of this package can reach it.
    void setDateFilter(String date) {
        this.dateFilter = date;
        // dateFilter changes first so that showSignHistory displays the new value when results
        // arrive; the device argument stays empty.
        loadSignHistory(this.dateFilter, "");
    }
}
