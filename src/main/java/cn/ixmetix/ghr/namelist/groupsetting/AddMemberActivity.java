/*
 * Lets the user pick a contact to add to the chat group whose id arrives in the "group_id" intent
 * extra. On creation it fetches the contact usernames from the Hyphenate server on an io thread.
 * It then seeds contactsMap with a bare EaseUser per name and asks RxApiClient for their profile
 * briefs as one comma-joined id string. Each entry is replaced by an EhrEaseUser built from the
 * JSON reply. The list fragment shows contactsMap; tapping an entry runs the group add on an io
 * thread behind a progress dialog, which turns into a success or warning message when the call
 * returns.
 */
package cn.ixmetix.ghr.namelist.groupsetting;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

import cn.ixmetix.ghr.R;
import cn.ixmetix.ghr.api.RxApiClient;
import cn.ixmetix.ghr.namelist.EhrEaseUser;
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

public class AddMemberActivity extends AppCompatActivity {

    /**
     * Recreated on each showContactFragment call; it carries the click listener that starts
     * addMember.
     */
    private EaseContactListFragment contactListFragment;

    /**
     * Keyed by username; filled first with plain EaseUser entries, then overwritten by EhrEaseUser
     * entries as parseUserDetails reads the JSON. The fragment is handed this same map.
     */
    private Map<String, EaseUser> contactsMap;

    /**
     * Shared by addMember and both result callbacks, which change the dialog's title and type
     * instead of dismissing it.
     */
    private cn.pedant.SweetAlert.SweetAlertDialog progressDialog;

    private String groupId;

    @Override
    protected void onResume() {
        super.onResume();
        // Paired with the calls in onPause so the analytics agent records time spent on this
        // screen.
        MobclickAgent.onResume(this);
        MobclickAgent.onPageStart(this.getClass().getName());
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_member);

        groupId = getIntent().getStringExtra("group_id");
        //从环信服务器获取联系人列表的ID的字符串数组
        loadContacts();

    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
        MobclickAgent.onPageEnd(this.getClass().getName());
    }

    //访问网络
    private void loadContacts() {
        // The blocking server call runs on an io thread and the result is delivered on the main
        // thread, because handleContactList ends in fragment transactions; errors are only
        // printed.
        Observable.create((Observable.OnSubscribe<List<String>>) AddMemberActivity::fetchContactsFromServer)
                .subscribeOn(rx.schedulers.Schedulers.io())
                .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(this::handleContactList, Throwable::printStackTrace);
    }


    private static void fetchContactsFromServer(rx.Subscriber<? super List<String>> subscriber) {
        // Blocking call, so it must stay off the main thread; a HyphenateException becomes onError
        // and reaches the printStackTrace handler in loadContacts.
        try {
            List<String> contactsList = EMClient.getInstance().contactManager().getAllContactsFromServer();
            //传递给下一个线程
            subscriber.onNext(contactsList);
        } catch (HyphenateException e) {
            subscriber.onError(e);
        }
    }

    private void handleContactList(List<String> list) {
        //更加从环信服务器得到的id列表获取列表显示数据
        fetchUserDetails(list);
    }

    private void fetchUserDetails(List<String> list) {
        // A new map on each call, so contacts missing from the brief lookup still show under their
        // plain username.
        contactsMap = new HashMap<>();
        for (String username : list) {
            EaseUser easeUser = new EaseUser(username);
            contactsMap.put(username, easeUser);
        }
        // Builds the comma-separated id list: for [a, b] the loop gives "a,b," and the substring
        // drops the trailing comma, giving "a,b".
        String tmp = "";
        for (String username : list) {
            tmp += username + ",";
        }
        String idString = tmp.substring(0, tmp.length() - 1);
        // The response string goes to parseUserDetails; a failure is only printed, so the map
        // keeps plain EaseUser entries and no fragment is shown.
        RxApiClient.getInstance().getAccountBriefs(idString, this::parseUserDetails, Throwable::printStackTrace);

    }

    final void parseUserDetails(String jsonStr) {
        try {
            // Expects an object keyed by username whose values hold avatar, nickname,
            // ehr_ent_name, email, mobile and loginid; optString gives an empty string for a
            // missing field.
            JSONObject jsonObject = new JSONObject(jsonStr);
            Iterator<String> keys = jsonObject.keys();
            while (keys.hasNext()) {
                String key = keys.next();
                JSONObject dataObject = jsonObject.getJSONObject(key);
                String avatar = dataObject.optString("avatar");
                if (!avatar.contains("http://") && !avatar.contains("https://"))
                    avatar = "https://api.example/web/" + avatar;
                String nickName = dataObject.optString("nickname");
                String entName = dataObject.optString("ehr_ent_name");
                String email = dataObject.optString("email");
                String mobile = dataObject.optString("mobile");
                String loginId = dataObject.optString("loginid");
                EhrEaseUser user = new EhrEaseUser(key, nickName, avatar, entName, email, mobile, loginId);
                contactsMap.put(key, user);
                // Called once per key, so the fragment is rebuilt and swapped in again for every
                // entry in the response.
                showContactFragment();
            }
        } catch (JSONException e) {
            // A malformed response stops parsing here; entries already put into the map stay
            // there.
            e.printStackTrace();
        }

    }


    private void showContactFragment() {
        contactListFragment = new EaseContactListFragment();
        contactListFragment.setContactsMap(contactsMap);
        // replace swaps out whatever fragment is already in the container, so repeated calls leave
        // only the newest one.
        getSupportFragmentManager().beginTransaction().replace(R.id.frameLayout_addMember, contactListFragment).commit();

        contactListFragment.setContactListItemClickListener(this::onContactClicked);

    }

    private void onContactClicked(EaseUser user) {
        addMember(user.getUsername());
    }

    private void addMember(String user) {
        // A new dialog per tap; the field keeps only the latest one, and the callbacks update
        // whichever dialog the field holds when they run.
        progressDialog = new cn.pedant.SweetAlert.SweetAlertDialog(this, SweetAlertDialog.PROGRESS_TYPE);
        progressDialog.show();
        Observable.create((Observable.OnSubscribe<String>) subscriber -> addUserToGroup(user, subscriber))
                .subscribeOn(rx.schedulers.Schedulers.io()).observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(this::onAddSuccess, this::onAddFailure);
    }



    /**
     * Runs on an io thread, adds the single user to groupId and emits "success", a value the
     * success callback ignores.
     */
    final void addUserToGroup(String user, rx.Subscriber<? super String> subscriber) {
        try {
            EMClient.getInstance().groupManager().addUsersToGroup(groupId, new String[]{user});
            subscriber.onNext("success");
        } catch (HyphenateException e) {
            subscriber.onError(e);
        }
    }

    void onAddSuccess(String string) {
        // The dialog stays open and switches to the success style with the localized message.
        progressDialog.setTitleText(getString(R.string.nameList_groupSetting_addSuccess)).changeAlertType(SweetAlertDialog.SUCCESS_TYPE);
    }

    void onAddFailure(Throwable throwable) {
        throwable.printStackTrace();
        progressDialog.setTitleText(getString(R.string.nameList_groupSetting_addFail)).changeAlertType(SweetAlertDialog.WARNING_TYPE);
    }
}
