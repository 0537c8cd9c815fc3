/*
 * Requests a pay list from GhrApi using the pass, start and end values given to newInstance, and
 * shows one row per record. onCreate reads the arguments and starts the request, and onCreateView
 * binds the list to an adapter that shares the pays field. A response with code "1" dismisses the
 * progress dialog and appends the records; any other code, or a failure, turns the dialog into a
 * warning. Tapping a row opens MyPayDetailActivity with that record's id and year_month.
 */
package cn.ixmetix.ghr.workplace.integrated;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.ixmetix.ghr.GHRApplication;
import cn.ixmetix.ghr.R;
import cn.ixmetix.ghr.api.GhrApi;
import cn.ixmetix.ghr.bean.Bean_MyPayList;
import cn.pedant.SweetAlert.SweetAlertDialog;

import java.util.ArrayList;

public class MyPayListFragment extends Fragment {
    /**
     * Bundle keys used by both newInstance and onCreate, so the two must stay in step.
     */
    private static final String ARG_PASS = "pass";
    private static final String ARG_START = "start";
    private static final String ARG_END = "end";
    @BindView(R.id.recyclerView_myPayList)
    RecyclerView recyclerViewMyPayList;
    private String pass;
    private String start;
    private String end;
    private GhrApi api;
    private MyPayListAdapter adapter;
    /**
     * Shared by reference with the adapter and kept across view recreation, so records already
     * loaded reappear when the view is rebuilt.
     */
    private ArrayList<Bean_MyPayList.PaysBean> pays = new ArrayList<>();

    public MyPayListFragment() {
    }

    /**
     * The values go into the arguments Bundle, which the fragment manager keeps when it recreates
     * the fragment. onCreate therefore reads them from there rather than from fields.
     */
    public static MyPayListFragment newInstance(String pass, String start, String end) {
        MyPayListFragment fragment = new MyPayListFragment();
        Bundle args = new Bundle();
        args.putString(ARG_PASS, pass);
        args.putString(ARG_START, start);
        args.putString(ARG_END, end);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A fragment made with the plain constructor has no arguments, so all three values stay
        // null and are passed to getPayList that way.
        if (getArguments() != null) {
            pass = getArguments().getString(ARG_PASS);
            start = getArguments().getString(ARG_START);
            end = getArguments().getString(ARG_END);
        }
        // onCreate runs after onAttach, so getActivity() is available here.
        api = new GhrApi((GHRApplication) getActivity().getApplication());
        // The request starts in onCreate, which runs once per fragment instance, so rebuilding the
        // view does not fetch again. handleList uses the adapter created in onCreateView.
        loadData();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_my_pay_list, container, false);
        // Binds recyclerViewMyPayList before setupRecycler uses it.
        ButterKnife.bind(this, view);
        setupRecycler();
        return view;
    }

    private void setupRecycler() {
        // The adapter receives the fragment's pays list, so later additions in handleList show up
        // without handing over a new list.
        adapter = new MyPayListAdapter(getActivity(), pays);
        recyclerViewMyPayList.setLayoutManager(new LinearLayoutManager(getActivity()));
        recyclerViewMyPayList.setAdapter(adapter);
    }

    private void loadData() {
        // A local, final variable gives each request its own dialog, which the two lambdas capture
        // and pass to the handlers.
        final SweetAlertDialog loadingDialog = new SweetAlertDialog(getActivity(), SweetAlertDialog.PROGRESS_TYPE);
        loadingDialog.setTitleText(getString(R.string.network_loading)).show();
        api.getPayList(pass, start, end,
                bean -> handleList(loadingDialog, bean),
                throwable -> handleError(loadingDialog, throwable));
    }

    void handleList(final SweetAlertDialog loadingDialog, Bean_MyPayList bean) {
        // The comparison is null-safe: a missing code takes the warning branch instead of
        // throwing.
        if ("1".equals(bean.getCode())) {
            loadingDialog.dismissWithAnimation();
            // Appends to the list shared with the adapter; notifyDataSetChanged then redraws every
            // row.
            pays.addAll(bean.getPays());
            adapter.notifyDataSetChanged();
        } else {
            loadingDialog.setTitleText(bean.getError()).changeAlertType(SweetAlertDialog.WARNING_TYPE);
        }
    }

    /**
     * Network failures show a generic message and log the stack trace. A fragment already detached
     * (screen left or rotated) has no resources, so it shows nothing.
     */
    void handleError(final SweetAlertDialog loadingDialog, Throwable throwable) {
        if (!isAdded()) return;
        loadingDialog.setTitleText(getString(R.string.net_work_fail))
                .changeAlertType(SweetAlertDialog.WARNING_TYPE);
        throwable.printStackTrace();
    }

    /**
     * Inner class, so its holder can call the fragment's getActivity and startActivity; its pays
     * field is the fragment's list.
     */
    class MyPayListAdapter extends RecyclerView.Adapter<MyPayListAdapter.MPLViewHolder> {
        private Context context;
        private ArrayList<Bean_MyPayList.PaysBean> pays;

        public MyPayListAdapter(Context context, ArrayList<Bean_MyPayList.PaysBean> pays) {
            this.context = context;
            this.pays = pays;
        }

        @Override
        public MPLViewHolder onCreateViewHolder(ViewGroup parent, final int viewType) {
            // The parent provides layout params, but with attachToRoot set to false the
            // RecyclerView attaches the row itself.
            return new MPLViewHolder(LayoutInflater.from(context).inflate(R.layout.item_my_pay, parent, false));
        }

        @Override
        public void onBindViewHolder(MPLViewHolder holder, int position) {
            // year_month is split at '-' into year and month
            int dash = pays.get(position).getYear_month().indexOf("-");
            // Only the first '-' splits, so "A-B" gives year "A" and month "B". year_month must
            // contain a '-', otherwise dash is -1 and substring throws.
            holder.textViewIMPYear.setText(pays.get(position).getYear_month().substring(0, dash));
            holder.textViewIMPMonth.setText(pays.get(position).getYear_month().substring(dash + 1));
            holder.textViewIMPBeforeTax.setText(pays.get(position).getGross());
            // Net is parsed as a double and shown with two decimals: for example, "1234.5"
            // displays as "1234.50", and the default locale may use a comma as the separator.
            // Gross is shown exactly as received. A net value that is not a number makes
            // Double.valueOf throw.
            holder.textViewIMPPay.setText(String.format("%.2f", Double.valueOf(pays.get(position).getNet())));
        }

        @Override
        public int getItemCount() {
            return pays.size();
        }

        public class MPLViewHolder extends RecyclerView.ViewHolder {
            @BindView(R.id.textView_IMP_month)
            TextView textViewIMPMonth;
            @BindView(R.id.textView_IMP_year)
            TextView textViewIMPYear;
            @BindView(R.id.textView_IMP_beforeTax)
            TextView textViewIMPBeforeTax;
            @BindView(R.id.textView_IMP_pay)
            TextView textViewIMPPay;

            public MPLViewHolder(View itemView) {
                super(itemView);
                ButterKnife.bind(this, itemView);
                // The click is handled in the holder so that the row is looked up through
                // getAdapterPosition at tap time, not at bind time.
                itemView.setOnClickListener(this::onItemClick);
            }

            final void onItemClick(View v) {
                Intent intent = new Intent(getActivity(), MyPayDetailActivity.class);
                // Concatenating with "" turns the id into a String, because MyPayDetailActivity
                // reads pay_id with getStringExtra.
                intent.putExtra("pay_id", "" + pays.get(getAdapterPosition()).getId());
                // year_month becomes the detail screen's date extra, which is placed at the start
                // of its title.
                intent.putExtra("date", pays.get(getAdapterPosition()).getYear_month());
                startActivity(intent);
            }
        }
    }
}
