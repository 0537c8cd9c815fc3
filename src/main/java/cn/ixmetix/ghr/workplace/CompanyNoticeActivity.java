/*
 * Loads company notices from GhrApi page by page into loaded. showFiltered rebuilds shown from
 * loaded, and the adapter renders shown, reading readIds for each row's state. The loading and
 * hasMore flags guard the scroll trigger, so scrolling never starts a second request while one is
 * pending. A search click resets loaded and starts again from offset 0. readIds is filled from
 * LocalStore in onCreate and grows in openNotice.
 */
package cn.ixmetix.ghr.workplace;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.RadioGroup;
import android.widget.TextView;

import cn.ixmetix.ghr.GHRApplication;
import cn.ixmetix.ghr.R;
import cn.ixmetix.ghr.api.GhrApi;
import cn.ixmetix.ghr.bean.Bean_CompanyNotice;
import cn.ixmetix.ghr.db.LocalStore;
import cn.ixmetix.ghr.mine.AboutWeDetailActivity;
import cn.pedant.SweetAlert.SweetAlertDialog;

import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Set;

/**
 * 工作内页－公司公告
 * Lists the company's notices page by page (a next page loads when the list is scrolled to its
 * end), with a search by text and a switch between all, unread and read notices. Read marks are
 * kept in LocalStore for the logged-in user; opening a notice marks it read and shows it in
 * AboutWeDetailActivity.
 */
public class CompanyNoticeActivity extends AppCompatActivity {

    /**
     * Size of each requested page, and the threshold for hasMore: a page of 20 means another may
     * follow, while 7 means the end was reached.
     */
    private static final int PAGE_SIZE = 20;

    private RadioGroup radioGroupNoticeType;
    private EditText editTextSearch;
    private RecyclerView recyclerViewNotice;
    private TextView textViewEmpty;

    /** Every notice loaded for the current query, in server order. */
    private ArrayList<Bean_CompanyNotice.NoticesBean> loaded = new ArrayList<>();
    /** The notices the list shows: loaded, filtered by the checked type. The adapter holds it. */
    private ArrayList<Bean_CompanyNotice.NoticesBean> shown = new ArrayList<>();
    /**
     * Ids of notices read by userId. Because it is a Set, marking the same notice twice adds
     * nothing and writes to LocalStore only once.
     */
    private Set<String> readIds = new HashSet<>();
    private CompanyNoticeAdapter adapter;
    private String userId;
    /**
     * Sent with every page request. Only a search click changes it, and that click also restarts
     * paging.
     */
    private String query = "";
    /**
     * True from a request until its callback. It blocks scroll paging and keeps the empty text
     * hidden meanwhile.
     */
    private boolean loading;
    /**
     * Stays false until a full page arrives, so no scroll load happens before the first reply.
     */
    private boolean hasMore;

    @Override
    protected void onResume() {
        // Pairs with onPause: MobclickAgent session and page timing start here and end there,
        // keyed by the class name.
        super.onResume();
        MobclickAgent.onResume(this);
        MobclickAgent.onPageStart(getClass().getName());
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_company_notice);
        userId = ((GHRApplication) getApplicationContext()).getUserInfo("user_id");
        // Uses userId, so userId must be read first; the stored read ids are kept per user.
        readIds.addAll(LocalStore.getInstance(getApplicationContext()).queryReadNoticeIds(userId));

        findViewById(R.id.imageView_companyNotice_back).setOnClickListener(this::onClick);
        findViewById(R.id.textView_companyNotice_search).setOnClickListener(this::onClick);
        editTextSearch = (EditText) findViewById(R.id.editText_companyNotice_search);
        textViewEmpty = (TextView) findViewById(R.id.textView_companyNotice_empty);
        radioGroupNoticeType = (RadioGroup) findViewById(R.id.radioGroup_companyNotice);
        radioGroupNoticeType.setOnCheckedChangeListener(CompanyNoticeCheckedListener.create(this));

        recyclerViewNotice = (RecyclerView) findViewById(R.id.recyclerView_companyNotice);
        recyclerViewNotice.setLayoutManager(new LinearLayoutManager(this));
        // The adapter keeps this very list object, so showFiltered must change shown in place and
        // never replace it.
        adapter = new CompanyNoticeAdapter(this, shown);
        recyclerViewNotice.setAdapter(adapter);
        recyclerViewNotice.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                // At the end of the list, the next page is asked for once.
                if (dy > 0 && !recyclerView.canScrollVertically(1) && hasMore && !loading) {
                    // The offset is the number already loaded. For example, after two full pages
                    // it is 40, which asks for the third page.
                    loadNotices(loaded.size());
                }
            }
        });
        // The first page is requested at offset 0 with the initial query.
        loadNotices(0);
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
        MobclickAgent.onPageEnd(getClass().getName());
    }

    void onClick(View view) {
        switch (view.getId()) {
            case R.id.imageView_companyNotice_back:
                finish();
                break;
            case R.id.textView_companyNotice_search:
                // A new search starts again from the first page.
                query = editTextSearch.getText().toString().trim();
                // Old results are dropped before the request, so the reply replaces them instead
                // of extending them.
                loaded.clear();
                loadNotices(0);
                // Empties the list at once. Since loading is already true, the empty text stays
                // hidden until the reply.
                showFiltered();
                break;
        }
    }

    /**
     * Asks for one page from offset. The loading dialog goes to both callbacks, which close it or
     * turn it into the failure text.
     */
    private void loadNotices(int offset) {
        // Set before the request so the scroll listener cannot start a second one while this one
        // is pending.
        loading = true;
        SweetAlertDialog dialog = new SweetAlertDialog(this, SweetAlertDialog.PROGRESS_TYPE)
                .setTitleText(getString(R.string.network_loading));
        // A new dialog is made per request and handed to both actions, which close or change it.
        dialog.show();
        new GhrApi((GHRApplication) getApplicationContext()).getCompanyNotices(offset, PAGE_SIZE, query,
                CompanyNoticeDataAction.create(this, dialog),
                CompanyNoticeErrorAction.create(this, dialog));
    }

    /**
     * Code 1 appends the page; a full page means there may be more. Any other code shows the
     * server's error text.
     */
    void showNotice(SweetAlertDialog dialog, Bean_CompanyNotice bean) {
        // Cleared first so that showFiltered can show the empty text when nothing matches.
        loading = false;
        if (bean.getCode() == 1) {
            dialog.dismissWithAnimation();
            if (bean.getNotices() != null) loaded.addAll(bean.getNotices());
            // For example, 20 notices give true, and the next scroll asks from loaded.size(). 19
            // notices, or a null list, give false, and scrolling stops loading.
            hasMore = bean.getNotices() != null && bean.getNotices().size() >= PAGE_SIZE;
            showFiltered();
        } else {
            // loaded and hasMore keep their old values, so a later scroll can ask for the same
            // offset again.
            dialog.setTitleText(bean.getError()).changeAlertType(SweetAlertDialog.WARNING_TYPE);
        }
    }

    void onLoadFailed(SweetAlertDialog dialog, Throwable throwable) {
        // hasMore is left as it was, so scrolling to the end again retries the same offset.
        loading = false;
        throwable.printStackTrace();
        dialog.setTitleText(getString(R.string.net_work_fail)).changeAlertType(SweetAlertDialog.WARNING_TYPE);
    }

    /**
     * Only refilters what is already loaded; changing the type sends no request.
     */
    void onNoticeTypeChanged(RadioGroup group, int checkedId) {
        showFiltered();
    }

    /** Fills shown from loaded by the checked type: all, unread only or read only. */
    private void showFiltered() {
        // For example, if loaded holds A (read) and B (unread), the unread button gives [B], the
        // read button gives [A], and any other checked id gives both.
        int checked = radioGroupNoticeType.getCheckedRadioButtonId();
        shown.clear();
        for (Bean_CompanyNotice.NoticesBean notice : loaded) {
            boolean read = readIds.contains(notice.getId());
            if (checked == R.id.radioButton_notice_unread && read) continue;
            if (checked == R.id.radioButton_notice_read && !read) continue;
            shown.add(notice);
        }
        adapter.notifyDataSetChanged();
        textViewEmpty.setVisibility(shown.isEmpty() && !loading ? View.VISIBLE : View.GONE);
    }

    /** Marks the notice read (here and in LocalStore) and opens its content. */
    private void openNotice(Bean_CompanyNotice.NoticesBean notice) {
        // add returns true only the first time, so the LocalStore write and the refilter happen
        // once per notice. Under the unread filter, the notice then drops out of the list.
        if (readIds.add(notice.getId())) {
            LocalStore.getInstance(getApplicationContext()).markNoticeRead(notice.getId(), notice.getTitle(),
                    userId, String.valueOf(System.currentTimeMillis()));
            showFiltered();
        }
        // The notice opens whether or not it was already read; its title and content go as extras.
        Intent intent = new Intent(getApplicationContext(), AboutWeDetailActivity.class);
        intent.putExtra("title", notice.getTitle());
        intent.putExtra("content", notice.getContent());
        startActivity(intent);
    }

    /**
     * Inner class, so rows read the activity's readIds at bind time and clicks reach openNotice.
     */
    class CompanyNoticeAdapter extends RecyclerView.Adapter<CompanyNoticeAdapter.CNViewHolder> {
        private Context context;
        private ArrayList<Bean_CompanyNotice.NoticesBean> notices;

        CompanyNoticeAdapter(Context context, ArrayList<Bean_CompanyNotice.NoticesBean> notices) {
            this.context = context;
            this.notices = notices;
        }

        @Override
        public CNViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return new CNViewHolder(LayoutInflater.from(context).inflate(R.layout.item_company_notice, parent, false));
        }

        @Override
        public void onBindViewHolder(CNViewHolder holder, int position) {
            Bean_CompanyNotice.NoticesBean notice = notices.get(position);
            // Read state is checked on every bind, so after notifyDataSetChanged the row colours
            // and state text follow readIds.
            boolean read = readIds.contains(notice.getId());
            holder.textViewTitle.setText(notice.getTitle());
            holder.textViewTitle.setTextColor(ContextCompat.getColor(context, read ? R.color.normal_secondary : R.color.primary_text));
            holder.textViewDate.setText(notice.getDate());
            holder.textViewState.setText(read ? R.string.notice_read : R.string.notice_unread);
            holder.textViewState.setTextColor(ContextCompat.getColor(context, read ? R.color.normal_secondary : R.color.primary_important));
        }

        @Override
        public int getItemCount() {
            return notices.size();
        }

        class CNViewHolder extends RecyclerView.ViewHolder {
            TextView textViewTitle;
            TextView textViewDate;
            TextView textViewState;

            CNViewHolder(View itemView) {
                super(itemView);
                textViewTitle = (TextView) itemView.findViewById(R.id.textView_ICN_title);
                textViewDate = (TextView) itemView.findViewById(R.id.textView_ICN_date);
                textViewState = (TextView) itemView.findViewById(R.id.textView_ICN_state);
                // One listener per holder, made when the holder is created; a recycled holder
                // keeps it.
                itemView.setOnClickListener(CompanyNoticeItemClickListener.create(this));
            }

            void onItemClick(View view) {
                // The row is looked up when clicked, so a recycled holder opens what it shows now.
                openNotice(notices.get(getAdapterPosition()));
            }
        }
    }
}
