package cn.ixmetix.ghr.namelist;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.ixmetix.ghr.GHRApplication;
import cn.ixmetix.ghr.R;
import cn.ixmetix.ghr.api.RxApiClient;
import cn.ixmetix.ghr.custom.sortlistview.SideBar;
import cn.ixmetix.ghr.custom.stickylistviewheader.StickyListHeadersListView;
import cn.pedant.SweetAlert.SweetAlertDialog;

import com.hyphenate.chat.EMClient;
import com.hyphenate.exceptions.HyphenateException;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;

/**
 * Contact list with sticky letter headers, a letter sidebar and a search box. The list is fetched
 * from the server again on every resume, so returning from a contact's detail screen reloads it.
 */
public class MyContact2Activity extends AppCompatActivity {
    @BindView(R.id.imageView_myContact2_back)
    ImageView imageViewMyContact2Back;
    @BindView(R.id.stickyHeaderLisView_myContact2)
    StickyListHeadersListView stickyHeaderLisViewMyContact2;
    @BindView(R.id.editText_myContact2_query)
    EditText editTextMyContact2Query;
    @BindView(R.id.sidebar_myContact2)
    SideBar sidebarMyContact2;
    private SweetAlertDialog loadingDialog;
    private MyContactAdapter adapter;
    /**
     * Starts empty and is handed to the adapter in setupViews. parseContactDetails later swaps in
     * a new list, which reaches the adapter only through updateContacts.
     */
    private ArrayList<EhrEaseUser> contacts = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_contact2);
        ButterKnife.bind(this);

        setupViews();
    }

    private void setupViews() {
        // The adapter computes its section positions once, from this still-empty list.
        adapter = new MyContactAdapter(MyContact2Activity.this, contacts);
        stickyHeaderLisViewMyContact2.setAdapter(adapter);
        stickyHeaderLisViewMyContact2.setOnItemClickListener(this::onContactItemClick);

        sidebarMyContact2.setOnTouchingLetterChangedListener(this::scrollToLetter);

        editTextMyContact2Query.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Runs on every edit, including clearing the box, which brings back the full list
                // from the adapter's last snapshot.
                adapter.getFilter().filter(s);
            }
        });
    }

    @OnClick(R.id.imageView_myContact2_back)
    public void onClick() {
        finish();
    }

    /**
     * The position indexes the adapter's current, possibly filtered list, not this.contacts.
     */
    final void onContactItemClick(AdapterView<?> parent, View view, int position, long id) {
        EhrEaseUser contact = (EhrEaseUser) adapter.getItem(position);
        String ehrEntName = ((GHRApplication) getApplicationContext()).getUserInfo("ehr_ent_name");
        Intent intent = new Intent(MyContact2Activity.this, ContactInfoActivity.class);
        // True only when the signed-in user's ehr_ent_name is non-null, non-empty and equal to the
        // contact's getEhrEntName() value.
        intent.putExtra("fromCompany", ehrEntName != null && ehrEntName.equals(contact.getEhrEntName()) && !ehrEntName.isEmpty());
        intent.putExtra("account", contact.getUsername());
        intent.putExtra("mobile", contact.getMobile());
        intent.putExtra("email", contact.getEmail());
        intent.putExtra("nickName", contact.getNickname());
        intent.putExtra("ehrEntName", contact.getEhrEntName());
        intent.putExtra("login_id", contact.getEhrAccount());
        intent.putExtra("avatar", contact.getAvatar());
        startActivity(intent);
    }

    /**
     * Only the first character of the touched letter is used. When no contact starts with it the
     * lookup returns -1 and the list stays where it is.
     */
    void scrollToLetter(String letter) {
        int index = adapter.getPositionForLetter(letter.charAt(0));
        if (index != -1) {
            stickyHeaderLisViewMyContact2.setSelection(index);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        MobclickAgent.onResume(this);
        MobclickAgent.onPageStart(this.getClass().getName());

        // A new loading dialog is created on each resume.
        loadContacts();
    }

    private void loadContacts() {
        // The dialog of a load still running from an earlier resume goes before the new one shows.
        if (loadingDialog != null) {
            loadingDialog.dismiss();
        }
        loadingDialog = new SweetAlertDialog(MyContact2Activity.this, SweetAlertDialog.PROGRESS_TYPE);
        loadingDialog.setTitleText(getString(R.string.network_loading)).show();

        // Results arrive on the main thread. Errors turn the loading dialog into a failure message,
        // and loadingDialog.dismissWithAnimation() is reached only at the end of a successful
        // parseContactDetails.
        Observable<List> observable = Observable.create(MyContact2Activity::fetchContactsFromServer);
        observable.subscribeOn(rx.schedulers.Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(this::onContactsFetched, this::showLoadError);
    }

    /**
     * Blocking server call. It emits the username list once through onNext, or passes the
     * HyphenateException to onError.
     */
    static void fetchContactsFromServer(final rx.Subscriber sbr) {
        try {
            List<String> contacts = EMClient.getInstance().contactManager().getAllContactsFromServer();
            sbr.onNext(contacts);
        } catch (HyphenateException e) {
            sbr.onError(e);
        }
    }

    void onContactsFetched(List contacts) {
        requestContactDetails(contacts);
    }

    private void requestContactDetails(List<String> contacts) {
        String users = "";
        for (String it : contacts) {
            users += it + ",";
        }
        // Drops the trailing comma: ["a1","b2"] gives "a1,b2," and then "a1,b2". An empty list
        // sends "". A single one-character id such as "a" keeps its comma ("a,") because the
        // length is not above 2.
        if (users.length() > 2) {
            users = users.substring(0, users.length() - 1);
        }

        // Failures of the detail request turn the loading dialog into a failure message.
        RxApiClient.getInstance().getAccountBriefs(users, this::parseContactDetails, this::showLoadError);
    }

    /**
     * The exception is only printed; the user sees the generic network-failure text.
     */
    void showLoadError(Throwable error) {
        error.printStackTrace();
        loadingDialog.setTitleText(getString(R.string.net_work_fail)).changeAlertType(SweetAlertDialog.WARNING_TYPE);
    }

    /**
     * Expects one JSON object keyed by username, with an object as each value. Missing fields
     * become "" through optString, and the avatar always gets the base URL prefix. A value that is
     * not an object throws and skips the whole update. Rows are sorted by initial letter.
     */
    void parseContactDetails(String detailJson) {
        try {
            JSONObject jObject = new JSONObject(detailJson);
            // A fresh list for each response, so a reload replaces the previous contacts instead
            // of appending to them, even when an earlier load answers late.
            this.contacts = new ArrayList<>();
            for (Iterator<String> keys = jObject.keys(); keys.hasNext(); ) {
                String key = keys.next();

                JSONObject obj = jObject.getJSONObject(key);
                String avatar = "https://portal.example/app/" + obj.optString("avatar");
                String nickName = obj.optString("nickname");
                String ehrEntName = obj.optString("ehr_ent_name");
                String email = obj.optString("email");
                String mobile = obj.optString("mobile");
                String loginId = obj.optString("loginid");

                EhrEaseUser contactPerson = new EhrEaseUser(key, nickName, avatar, ehrEntName, email, mobile, loginId);
                this.contacts.add(contactPerson);
            }

            // Sorted by initial, so each letter header appears once.
            Collections.sort(contacts, (a, b) -> a.getInitialLetter().compareTo(b.getInitialLetter()));
            // The adapter takes this very list and copies it as its unfiltered snapshot.
            adapter.updateContacts(contacts);
            loadingDialog.dismissWithAnimation();
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Mirrors the analytics calls made in onResume.
        MobclickAgent.onPause(this);
        MobclickAgent.onPageEnd(this.getClass().getName());
    }
}
