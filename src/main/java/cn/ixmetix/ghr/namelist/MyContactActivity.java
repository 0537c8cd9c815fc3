/*
 * Shows the signed-in user's chat contacts in a contact-list fragment, with details from the
 * server. onCreate shows a progress dialog and fetches usernames from the chat server on an io
 * thread. On the main thread each name becomes a bare EaseUser in contactsMap. A detail request
 * then replaces those entries with EhrEaseUser objects built from its JSON reply, and
 * setUpFragment hands the map to a new fragment and dismisses the dialog. A failed fetch or detail
 * request turns the dialog into a warning, while a JSON parse error is only printed. Clicking a
 * contact that has details opens ContactInfoActivity, and clicking any other contact shows a
 * toast.
 */
package cn.ixmetix.ghr.namelist;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.widget.FrameLayout;
import android.widget.Toast;

import butterknife.BindView;

import cn.ixmetix.ghr.GHRApplication;
import cn.ixmetix.ghr.R;
import cn.ixmetix.ghr.api.RxApiClient;
import cn.pedant.SweetAlert.SweetAlertDialog;

import com.hyphenate.chat.EMClient;
import com.hyphenate.easeui.domain.EaseUser;
import com.hyphenate.easeui.ui.EaseContactListFragment;
import com.hyphenate.exceptions.HyphenateException;
import com.umeng.analytics.MobclickAgent;

import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

import rx.Observable;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;

public class MyContactActivity extends AppCompatActivity {
    @BindView(R.id.frameLayout_myContact)
    FrameLayout frameLayoutMyContact;
    EaseContactListFragment contactListFragment;
    private SweetAlertDialog loadingDialog;
    /**
     * Keyed by username. requestContactDetails fills it with bare EaseUser entries, and
     * parseContactDetails overwrites those the reply describes with EhrEaseUser. Names the reply
     * leaves out stay bare and later reach the toast branch of onContactClicked.
     */
    private Map<String, EaseUser> contactsMap;
    /**
     * The contact-list load started in onCreate, dropped in onDestroy if it is still running.
     */
    private Subscription loadSubscription;

    @Override
    protected void onResume() {
        super.onResume();
        MobclickAgent.onResume(this);
        MobclickAgent.onPageStart(this.getClass().getName());
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_contact);

        initContacts();
    }

    private void initContacts() {
        loadContacts();
    }

    private void loadContacts() {
        loadingDialog = new SweetAlertDialog(MyContactActivity.this, SweetAlertDialog.PROGRESS_TYPE);
        loadingDialog.setTitleText(getString(R.string.network_loading)).show();

        Observable<List> observable = Observable.create(MyContactActivity::fetchContactsFromServer);
        loadSubscription = observable.subscribeOn(rx.schedulers.Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(this::onContactsFetched, this::showLoadError);
    }

    /**
     * Runs on the io scheduler. It emits the username list once and never calls onCompleted. A
     * HyphenateException goes to onError and so to showLoadError.
     */
    static void fetchContactsFromServer(final rx.Subscriber sbr) {
        try {
            List<String> contacts = EMClient.getInstance().contactManager().getAllContactsFromServer();
            sbr.onNext(contacts);
        } catch (HyphenateException e) {
            sbr.onError(e);
        }
    }

    /**
     * The untyped list is passed on as List<String>, the type fetchContactsFromServer emits.
     */
    void onContactsFetched(List contacts) {
        requestContactDetails(contacts);
    }

    private void requestContactDetails(List<String> contacts) {
        contactsMap = new HashMap<>();
        for (String it : contacts) {
            contactsMap.put(it, new EaseUser(it));
        }

        // Joins usernames with commas: ["a1", "b2"] gives "a1,b2,", and the trailing comma is then
        // cut to give "a1,b2".
        String users = "";
        for (String it : contacts) {
            users += it + ",";
        }
        // The trim runs only when the string is longer than two characters. An empty contact list
        // sends "".
        if (users.length() > 2) {
            users = users.substring(0, users.length() - 1);
        }

        // The reply arrives as a JSON string in parseContactDetails, and failures go to
        // showLoadError.
        RxApiClient.getInstance()
                .getAccountBriefs(users, this::parseContactDetails, this::showLoadError);
    }

    /**
     * Turns the open progress dialog into a warning with the failure text. Nothing here dismisses
     * it.
     */
    void showLoadError(Throwable error) {
        error.printStackTrace();
        loadingDialog.setTitleText(getString(R.string.net_work_fail)).changeAlertType(SweetAlertDialog.WARNING_TYPE);
    }

    void parseContactDetails(String detailJson) {
        try {
            JSONObject jObject = new JSONObject(detailJson);
            Iterator<String> keys = jObject.keys();
            while (keys.hasNext()) {
                final String key = keys.next();
                // getJSONObject throws if a value is not an object. That leaves the loop with the
                // entries already put still in the map, never sets up the fragment and leaves the
                // dialog spinning.
                JSONObject obj = jObject.getJSONObject(key);
                // optString gives "" for a missing field, so a contact without an avatar still
                // gets the bare base URL.
                String avatar = "https://portal.example/app/" + obj.optString("avatar");
                String nickName = obj.optString("nickname");
                String ehrEntName = obj.optString("ehr_ent_name");
                String email = obj.optString("email");
                String mobile = obj.optString("mobile");
                String loginId = obj.optString("loginid");
                EhrEaseUser contactPerson = new EhrEaseUser(key, nickName, avatar, ehrEntName, email, mobile, loginId);

                // put replaces the bare EaseUser for a fetched name. A key that was not in the
                // fetched list is added as a new entry.
                contactsMap.put(key, contactPerson);
            }

            setUpFragment();

        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    private void setUpFragment() {
        Log.e("VACK", "setUpFragment");
        contactListFragment = new EaseContactListFragment();
        contactListFragment.setContactsMap(contactsMap);
        loadingDialog.dismissWithAnimation();
        // commitAllowingStateLoss lets the transaction go through even when the reply arrives
        // after the activity's state was saved. In that case the fragment is not part of the saved
        // state.
        getSupportFragmentManager()
                .beginTransaction()
                .replace(R.id.frameLayout_myContact, contactListFragment)
                .commitAllowingStateLoss();
        // The commit only schedules the transaction, so this listener is set before the fragment's
        // views are created.
        contactListFragment.setContactListItemClickListener(this::onContactClicked);
    }

    void onContactClicked(EaseUser user) {
        // Only entries filled by parseContactDetails are EhrEaseUser. Bare EaseUser entries get
        // the toast.
        if (user instanceof EhrEaseUser) {
            String ehrEntName = ((GHRApplication) getApplicationContext()).getUserInfo("ehr_ent_name");
            EhrEaseUser contact = (EhrEaseUser) user;
            Intent intent = new Intent(getApplicationContext(), ContactInfoActivity.class);
            // True only when the user's ehr_ent_name is non-empty and equal to the contact's
            // getEhrEntName() value.
            intent.putExtra("fromCompany", ehrEntName.equals(contact.getEhrEntName()) && !ehrEntName.isEmpty());
            intent.putExtra("account", contact.getUsername());
            intent.putExtra("mobile", contact.getMobile());
            intent.putExtra("email", contact.getEmail());
            intent.putExtra("nickName", contact.getNickname());
            intent.putExtra("ehrEntName", contact.getEhrEntName());
            intent.putExtra("login_id", ((EhrEaseUser) user).getEhrAccount());
            intent.putExtra("avatar", user.getAvatar());
            startActivity(intent);
        } else {
            Toast.makeText(
                    getApplicationContext(),
                    R.string.tip_non_user,
                    Toast.LENGTH_SHORT)
                    .show();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
        MobclickAgent.onPageEnd(this.getClass().getName());
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops delivery from a fetch that is still running, so onContactsFetched does not run
        // after the activity is gone. The detail request made through RxApiClient is not tied to
        // this subscription.
        loadSubscription.unsubscribe();
    }
}
