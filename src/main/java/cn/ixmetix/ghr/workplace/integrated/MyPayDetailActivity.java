/*
 * Shows the itemised lines of one pay record. onCreate reads the pay id and date from the
 * launching intent, binds the views and builds a list whose adapter shares the pays field. It then
 * requests the detail from GhrApi while a progress dialog is shown. When the code is "1", the
 * lines are appended and redrawn and the dialog is dismissed; any other code, or a network
 * failure, turns the same dialog into a warning.
 */
package cn.ixmetix.ghr.workplace.integrated;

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
import cn.ixmetix.ghr.bean.Bean_MyPayDetail;
import cn.pedant.SweetAlert.SweetAlertDialog;

import java.util.ArrayList;

public class MyPayDetailActivity extends AppCompatActivity {
    @BindView(R.id.imageView_myPayDetail_back)
    ImageView imageViewMyPayDetailBack;
    @BindView(R.id.textView_myPayDetail_title)
    TextView textViewMyPayDetailTitle;
    @BindView(R.id.recyclerView_myPayDetail_content)
    RecyclerView recyclerViewMyPayDetailContent;
    private SweetAlertDialog loadingDialog;
    /**
     * The adapter holds this same list object, so adding to it and calling notifyDataSetChanged is
     * how rows appear.
     */
    private ArrayList<Bean_MyPayDetail.PaysBean> pays = new ArrayList<>();
    private String payId;
    private String date;
    private PayDetailAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_pay_detail);

        payId = getIntent().getStringExtra("pay_id");
        date = getIntent().getStringExtra("date");

        // Must run before setupViews, which uses the bound title and list fields.
        ButterKnife.bind(this);
        setupViews();
        // setupViews runs first so that adapter already exists when handleDetail calls
        // notifyDataSetChanged.
        loadData();
    }

    private void setupViews() {
        // The title is the date extra followed by the payDetail_titleEnd string; when the extra is
        // missing, string concatenation puts the text null in front.
        textViewMyPayDetailTitle.setText(date + getString(R.string.payDetail_titleEnd));
        recyclerViewMyPayDetailContent.setLayoutManager(new LinearLayoutManager(this));
        adapter = new PayDetailAdapter(this, pays);
        recyclerViewMyPayDetailContent.setAdapter(adapter);
    }

    private void loadData() {
        // Kept in a field because both handlers reuse this dialog, dismissing it on success or
        // switching it to a warning.
        loadingDialog = new SweetAlertDialog(this, SweetAlertDialog.PROGRESS_TYPE);
        loadingDialog.setTitleText(getString(R.string.network_loading))
                .show();
        GhrApi api = new GhrApi((GHRApplication) getApplicationContext());
        api.getPayDetail(payId,
                this::handleDetail,
                this::handleError);
    }

    void handleDetail(Bean_MyPayDetail bean_myPayDetail) {
        // Only code "1" counts as success; any other code shows the server's error text and leaves
        // the list unchanged.
        if (bean_myPayDetail.getCode().equals("1")) {
            // Appends rather than replaces, so each response adds its lines after the ones already
            // shown.
            pays.addAll(bean_myPayDetail.getPays());
            adapter.notifyDataSetChanged();
            loadingDialog.dismissWithAnimation();
        } else {
            // The dialog is not dismissed here; it stays on screen as a warning that shows
            // getError().
            loadingDialog.setTitleText(bean_myPayDetail.getError())
                    .changeAlertType(SweetAlertDialog.WARNING_TYPE);
        }
    }

    void handleError(Throwable throwable) {
        // Every failure shows the same net_work_fail text, and the throwable itself is not
        // displayed.
        loadingDialog.setTitleText(getString(R.string.net_work_fail)).changeAlertType(SweetAlertDialog.WARNING_TYPE);
    }

    @OnClick(R.id.imageView_myPayDetail_back)
    public void onClick() {
        finish();
    }

    /**
     * Non-static inner class that holds the same list object as the activity's pays field.
     */
    class PayDetailAdapter extends RecyclerView.Adapter<PayDetailAdapter.PDViewHolder> {
        private Context context;
        private ArrayList<Bean_MyPayDetail.PaysBean> pays;

        public PayDetailAdapter(Context context, ArrayList<Bean_MyPayDetail.PaysBean> pays) {
            this.context = context;
            this.pays = pays;
        }

        @Override
        public PDViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

            // With attachToRoot set to false, the RecyclerView adds the row itself, while parent
            // still supplies the layout params.
            return new PDViewHolder(LayoutInflater.from(context).inflate(R.layout.item_pay_detail, parent, false));
        }

        @Override
        public void onBindViewHolder(PDViewHolder holder, int position) {
            // Each row shows one pay line, with its field_cn as the label and its value as plain,
            // unformatted text.
            holder.textViewIPDTitle.setText(pays.get(position).getField_cn());
            holder.textViewIPDNum.setText(pays.get(position).getValue());
        }

        @Override
        public int getItemCount() {
            return pays.size();
        }

        public class PDViewHolder extends RecyclerView.ViewHolder {
            @BindView(R.id.textView_IPD_title)
            TextView textViewIPDTitle;
            @BindView(R.id.textView_IPD_num)
            TextView textViewIPDNum;

            public PDViewHolder(View itemView) {
                super(itemView);
                // Fills textViewIPDTitle and textViewIPDNum from this row's view before
                // onBindViewHolder uses them.
                ButterKnife.bind(this,itemView);
            }
        }
    }
}
