package cn.ixmetix.ghr.message;

import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.provider.ContactsContract;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.ixmetix.ghr.GHRApplication;
import cn.ixmetix.ghr.R;
import cn.ixmetix.ghr.db.LocalStore;
import cn.ixmetix.ghr.api.RxApiClient;
import cn.ixmetix.ghr.custom.XCRoundRectImageView;
import cn.ixmetix.ghr.custom.dialog.AddFriendReasonDialog;
import cn.ixmetix.ghr.namelist.ContactInfoActivity;

import com.bumptech.glide.Glide;
import com.hyphenate.EMValueCallBack;
import com.hyphenate.chat.EMClient;
import com.hyphenate.exceptions.HyphenateException;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Shows the friend invitations from the local store, then one separator row, then phone contacts
 * who have an account, are not yet friends and are not already in the invitation list. It loads
 * the invitations first and the phone contacts second.
 */
public class InvitedHistoryActivity extends AppCompatActivity {

    @BindView(R.id.imageView_invitedHistory_back)
    ImageView imageViewInvitedHistoryBack;
    @BindView(R.id.recyclerView_invitedHistory)
    RecyclerView recyclerViewInvitedHistory;

    private InvitedHistoryAdapter adapter;
    /**
     * Holds two kinds of entries: a Map for each person and a String separator. The adapter tells
     * them apart by type, so anything that isn't a Map renders as the header.
     */
    private ArrayList items = new ArrayList();

    /**
     * Keyed by account. These same Map objects are filled with server fields and placed in items,
     * so changing a row changes these entries.
     */
    private Map<String, Map<String, String>> dbInvitations;
    /**
     * Keyed by phone number with spaces removed. It is null until the contact phase starts.
     */
    private Map<String, Map<String, String>> contactsByPhone;

    /**
     * Null until the server contact list arrives. The contact phase reads it, so
     * requestUserInfo(false) is first called only after it is set.
     */
    private List<String> friendIds;
    private String userId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_invited_history);
        ButterKnife.bind(this);
        userId = ((GHRApplication) getApplication()).getUserInfo("user_id");
        initList();
    }

    private void initList() {
        recyclerViewInvitedHistory.setLayoutManager(new LinearLayoutManager(this));
        adapter = new InvitedHistoryAdapter(this,items);
        recyclerViewInvitedHistory.setAdapter(adapter);
        String userId = ((GHRApplication) getApplicationContext()).getUserInfo("user_id");
        dbInvitations = LocalStore.getInstance(this).queryInvitedHistory(userId);
        // Loading starts only when the friend list arrives. On error nothing is loaded and the
        // list stays empty.
        EMClient.getInstance().contactManager().aysncGetAllContactsFromServer(new EMValueCallBack<List<String>>() {
            @Override
            public void onSuccess(List<String> usernames) {
                Log.e("VACK", "aysncGetAllContactsFromServer success");
                friendIds = usernames;
                requestUserInfo(false);
            }

            @Override
            public void onError(int i, String s) {
                Log.e("VACK", "aysncGetAllContactsFromServer error:" + s);
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        MobclickAgent.onResume(this);
        MobclickAgent.onPageStart(this.getClass().getName());
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
        MobclickAgent.onPageEnd(this.getClass().getName());
    }

    // Reads the phone's contacts, keyed by phone number
    private Map<String, Map<String, String>> queryPhoneContacts() {
        Uri uri_raw = Uri.parse("content://com.android.contacts/raw_contacts");

        Uri uri_data = Uri.parse("content://com.android.contacts/data");


        // If two contacts share a number, the later one replaces the earlier.
        Map<String, Map<String, String>> contactsByPhone = new HashMap();


        Cursor cursor = getContentResolver().query(uri_raw, new String[]{
                ContactsContract.RawContacts.CONTACT_ID
        }, null, null, null);


        if (cursor != null) {
            //循环体外是游标,向下移动，returns false if there are no more rows
            while (cursor.moveToNext()) {

                // Runs one data query per raw contact, so N contacts cost N+1 queries.
                String contact_id = cursor.getString(0);
                //设定条件，data表里面的id和上面的id是一样的，来确定是同一个人


                Cursor cursor_data = getContentResolver().query(uri_data, new String[]{
                                ContactsContract.Data.DATA1,
                                ContactsContract.Data.MIMETYPE
                        }, "contact_id" + "=?", new String[]{contact_id},
                        null);

                if (cursor_data != null) {
                    // If a contact has several phone rows, only the last one is kept.
                    Map<String, String> contact = new HashMap();
                    while (cursor_data.moveToNext()) {
                        String data1 = cursor_data.getString(0);
                        String mimetype = cursor_data.getString(1);
                        if ("vnd.android.cursor.item/phone_v2".equals(mimetype)) {
                            // Spaces are stripped, so "138 0000 0000" becomes "13800000000". The
                            // stripped number is sent as an account and is looked up again in the
                            // reply.
                            contact.put("phone", data1.replaceAll(" ", ""));
                        } else if ("vnd.android.cursor.item/name".equals(mimetype)) {
                            contact.put("name", data1);
                        }
                    }
                    contactsByPhone.put(contact.get("phone"), contact);
                    cursor_data.close();
                }
            }

            cursor.close();
        }
        return contactsByPhone;
    }

    /**
     * Works in two phases. With false it adds the separator and fetches invitation accounts;
     * handleUserInfo then runs the phase with true for phone numbers. Each false call appends
     * another separator, so callers clear items first.
     */
    private void requestUserInfo(boolean isContact) {
        recyclerViewInvitedHistory.post(InvitedHistoryShowLoadingRunnable.create(this));
        String accounts = "";
        Iterator<String> accountsList;
        if (isContact)
            accountsList = contactsByPhone.keySet().iterator();
        else {
            // separator row between invitations and phone contacts
            items.add("------");
            accountsList = dbInvitations.keySet().iterator();
        }
        // Keys are joined with commas and the trailing comma is dropped: keys "a" and "b" give
        // "a,b".
        while (accountsList.hasNext()) {
            accounts += accountsList.next() + ",";
        }
        if (!TextUtils.isEmpty(accounts)) {
            accounts = accounts.substring(0, accounts.length() - 1);
            RxApiClient.getInstance().getAccountBriefs(accounts,
                    InvitedHistoryUserInfoCallback.create(this,isContact),PrintErrorAction.getInstance());
        } else if (!isContact) {
            contactsByPhone = queryPhoneContacts();
            requestUserInfo(true);
        }
    }

    final void showLoading(){
        Toast.makeText(getApplicationContext(),R.string.network_loading,Toast.LENGTH_SHORT).show();
    }

    /**
     * userInfo is a JSON object keyed by account, and each value holds uid, nickname, avatar and
     * other fields. A malformed reply only prints a stack trace; the list stays as it was and the
     * contact phase is skipped.
     */
    final void handleUserInfo(boolean isContact, String userInfo) {
        try {
            JSONObject jsonObject = new JSONObject(userInfo);
            Iterator<String> accounts = jsonObject.keys();
            while (accounts.hasNext()) {
                String account = accounts.next();
                JSONObject user = jsonObject.getJSONObject(account);
                // The user's own account is skipped in both phases.
                if (user.optString("uid").equals(((GHRApplication) getApplication()).getUserInfo("user_id"))) {
                    Log.e("VACK", user.optString("uid") + "is myself");
                    continue;
                }
                // Looks the account up as an invitation first, then as a phone number. Reply
                // entries that match neither are ignored.
                Map<String, String> contactInfo = dbInvitations.get(account);
                if (contactInfo == null) {
                    contactInfo = contactsByPhone.get(account);
                    if (contactInfo == null) continue;
                }
                // optString returns "" for a missing field, so these values are never null;
                // bindHolder relies on avatar not being null.
                contactInfo.put("entName", user.optString("ehr_ent_name"));
                contactInfo.put("email", user.optString("email"));
                contactInfo.put("mobile", user.optString("mobile"));
                contactInfo.put("nickname", user.optString("nickname"));
                contactInfo.put("avatar", user.optString("avatar"));
                contactInfo.put("account", account);

                // Invitations go in at index 0, ahead of the separator, so they sit above it in
                // reverse reply order. Phone contacts are appended below it.
                if (!isContact) items.add(0, contactInfo);
                else {
                    // Leaves out contacts already listed as invitations or already friends. Only
                    // the remaining ones get a user_id, which the Add button reads.
                    if (dbInvitations.get(user.optString("uid")) != null) {
                        Log.e("VACK", String.format("%s in List", account));
                    } else if (friendIds.contains(user.optString("uid"))) {
                        Log.e("VACK", String.format("%s in Friend", account));
                    } else {
                        contactInfo.put("user_id", user.optString("uid"));
                        items.add(contactInfo);
                    }
                }
            }
            adapter.notifyDataSetChanged();
            // The contact phase starts only after the invitation rows are in place, so the index-0
            // inserts stay above the appended contacts.
            if (!isContact) {
                contactsByPhone = queryPhoneContacts();
                requestUserInfo(true);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @OnClick(R.id.imageView_invitedHistory_back)
    public void onClick() {
        finish();
    }

    class InvitedHistoryAdapter extends RecyclerView.Adapter {

        private final static int TYPE_HEADER = 0;
        private final static int TYPE_ITEM = 1;

        private Context context;
        private ArrayList items;
        private View headerView;

        public InvitedHistoryAdapter(Context context, ArrayList data) {
            this.context = context;
            this.items = data;
            // One header view is inflated once and returned for every header holder. Since a view
            // can have only one parent, at most one non-Map entry may be on screen.
            headerView = LayoutInflater.from(context).inflate(R.layout.layout_loacal_contact, null);
        }

        public IHViewHolder createHolder(ViewGroup parent, int viewType) {
            if (viewType == TYPE_HEADER) {
                return new IHViewHolder(headerView);
            }
            return new IHViewHolder(LayoutInflater.from(context).inflate(R.layout.item_invited_history, parent, false));
        }

        @Override
        public int getItemViewType(int position) {
            return items.get(position) instanceof Map ? TYPE_ITEM : TYPE_HEADER;
        }

        public void bindHolder(IHViewHolder holder, int position) {
            // Header rows bind nothing.
            if (getItemViewType(position) == TYPE_ITEM) {
                Map map = (Map) items.get(position);
                // No state means a phone-contact row. It offers Add, and its subtitle is built as
                // "name  phone" (two spaces) and stored as the row's reason.
                if (map.get("state") == null) {
                    holder.textViewIIHAccepted.setVisibility(View.GONE);
                    holder.textViewIIHDeclined.setVisibility(View.GONE);
                    holder.textViewIVHState.setVisibility(View.GONE);
                    holder.textViewIIHAdd.setVisibility(View.VISIBLE);
                    String reason = String.format("%s  %s",((Map) items.get(position)).get("name"),((Map) items.get(position)).get("phone"));
                    ((Map) items.get(position)).put("reason", reason);
                } else if (((String) map.get("state")).equals("请求")) {
                    holder.textViewIIHAccepted.setVisibility(View.VISIBLE);
                    holder.textViewIIHDeclined.setVisibility(View.VISIBLE);
                    holder.textViewIVHState.setVisibility(View.GONE);
                    holder.textViewIIHAdd.setVisibility(View.GONE);
                } else {
                    holder.textViewIIHAccepted.setVisibility(View.GONE);
                    holder.textViewIIHDeclined.setVisibility(View.GONE);
                    holder.textViewIIHAdd.setVisibility(View.GONE);
                    holder.textViewIVHState.setVisibility(View.VISIBLE);
                    holder.textViewIVHState.setText((CharSequence) map.get("state"));
                }
                holder.textViewIIHTitle.setText((CharSequence) map.get("nickname"));
                holder.textViewIIHSubTitle.setText((CharSequence) map.get("reason"));
                String avatar = (String) map.get("avatar");
                Glide.with(context).load(avatar.contains("https://") || avatar.contains("http://") ? avatar : "https://portal.example/web/" + avatar).asBitmap().placeholder(R.mipmap.no_icon_image_2x).error(R.mipmap.no_icon_image_2x).into(holder.avatarIIH);
            }
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            bindHolder((IHViewHolder) holder, position);
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return createHolder(parent, viewType);
        }

        @Override
        public int getItemCount() {
            return items.size();
        }

        public class IHViewHolder extends RecyclerView.ViewHolder {
            @BindView(R.id.avatar_IIH)
            XCRoundRectImageView avatarIIH;
            @BindView(R.id.textView_IIH_title)
            TextView textViewIIHTitle;
            @BindView(R.id.textView_IIH_subTitle)
            TextView textViewIIHSubTitle;
            @BindView(R.id.textView_IIH_accepted)
            TextView textViewIIHAccepted;
            @BindView(R.id.textView_IIH_declined)
            TextView textViewIIHDeclined;
            @BindView(R.id.textView_IIH_add)
            TextView textViewIIHAdd;
            @BindView(R.id.textView_IVH_state)
            TextView textViewIVHState;

            public IHViewHolder(View view) {
                super(view);
                // The header layout lacks these ids and binding requires them, so binding the
                // header view would throw.
                if (view != headerView) ButterKnife.bind(this, view);
            }

            @OnClick({R.id.avatar_IIH, R.id.textView_IIH_title, R.id.textView_IIH_accepted, R.id.textView_IIH_declined,R.id.textView_IIH_add})
            public void onClick(View view) {
                switch (view.getId()) {
                    case R.id.avatar_IIH:
                    case R.id.textView_IIH_title:
                        Intent intent = new Intent(context, ContactInfoActivity.class);
                        // getAdapterPosition gives the row's current position, not the one it was
                        // bound at.
                        Map map = (Map) items.get(getAdapterPosition());
                        intent.putExtra("account", (String) map.get("account"));
                        intent.putExtra("mobile", (String) map.get("mobile"));
                        intent.putExtra("email", (String) map.get("email"));
                        intent.putExtra("nickName", (String) map.get("nickname"));
                        intent.putExtra("ehrEntName", (String) map.get("entName"));
                        intent.putExtra("avatar", (String) map.get("avatar"));
                        startActivity(intent);
                        break;
                    case R.id.textView_IIH_accepted:
                        // The server call comes first, on an io thread; if it throws, the local
                        // store and the row stay unchanged. On success the state becomes "同意" on
                        // the main thread and the row rebinds as state text.
                        Map acceptInvitation = (Map) items.get(getAdapterPosition());
                        rx.Observable.create(subscriber -> {
                            try {
                                EMClient.getInstance().contactManager().acceptInvitation((String) acceptInvitation.get("user_id"));
                                subscriber.onNext(acceptInvitation);
                            } catch (HyphenateException e) {
                                subscriber.onError(e);
                            }
                        }).subscribeOn(rx.schedulers.Schedulers.io())
                                .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                                .subscribe(accepted -> {
                                    LocalStore.getInstance(context).updateInvitedState((String) acceptInvitation.get("user_id"), userId, "同意");
                                    acceptInvitation.put("state", "同意");
                                    adapter.notifyDataSetChanged();
                                }, Throwable::printStackTrace);
                        break;
                    case R.id.textView_IIH_declined:
                        // Same order and threads as accept: the local state becomes "拒绝" only
                        // after the server call succeeds.
                        Map declineInvitation = (Map) items.get(getAdapterPosition());
                        rx.Observable.create(subscriber -> {
                            try {
                                EMClient.getInstance().contactManager().declineInvitation((String) declineInvitation.get("user_id"));
                                subscriber.onNext(declineInvitation);
                            } catch (HyphenateException e) {
                                subscriber.onError(e);
                            }
                        }).subscribeOn(rx.schedulers.Schedulers.io())
                                .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                                .subscribe(declined -> {
                                    LocalStore.getInstance(context).updateInvitedState((String) declineInvitation.get("user_id"), userId, "拒绝");
                                    declineInvitation.put("state", "拒绝");
                                    adapter.notifyDataSetChanged();
                                }, Throwable::printStackTrace);
                        break;
                    case R.id.textView_IIH_add:
                        // user_id is set only on phone-contact rows, which are the only rows
                        // showing Add.
                        final String finalUsername = (String) ((Map) items.get(getAdapterPosition())).get("user_id");
                        AddFriendReasonDialog dialog = new AddFriendReasonDialog(context);
                        dialog.setListener(InvitedHistoryReasonListener.create(this,finalUsername));
                        dialog.show();
                        break;
                }
            }

            /**
             * The request is sent on an io thread before the history is written on the main
             * thread, so a failure records nothing. On success the list is rebuilt; items are
             * cleared first, and the list told, so rows and the separator aren't duplicated.
             */
            final void addFriend(String finalUsername,String reason) {
                rx.Observable.create(subscriber -> {
                    try {
                        EMClient.getInstance().contactManager().addContact(finalUsername, reason);
                        subscriber.onNext(finalUsername);
                    } catch (final HyphenateException e) {
                        subscriber.onError(e);
                    }
                }).subscribeOn(rx.schedulers.Schedulers.io())
                        .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                        .subscribe(added -> {
                            String userId = ((GHRApplication) context.getApplicationContext()).getUserInfo("user_id");
                            LocalStore.getInstance(context).addInvitedHistory(finalUsername, reason, "已发送",userId);
                            Toast.makeText(context, getString(R.string.add_friend_RequestSuccess), Toast.LENGTH_SHORT).show();
                            items.clear();
                            adapter.notifyDataSetChanged();
                            dbInvitations = LocalStore.getInstance(context).queryInvitedHistory(userId);
                            requestUserInfo(false);
                        }, e -> {
                            e.printStackTrace();
                            Toast.makeText(context, getString(R.string.net_work_fail), Toast.LENGTH_SHORT).show();
                        });
            }
        }
    }
}
