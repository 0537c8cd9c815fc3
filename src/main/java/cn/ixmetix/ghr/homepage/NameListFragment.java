/*
 * Shows the signed-in user's common contacts in a searchable list and routes taps on the header
 * views to other screens. onCreateView binds the views, and setupViews then wires the list, its
 * adapter and a text watcher before loading contacts: user ids read from LocalStore are joined
 * into one account-brief request, and parseContacts turns such a JSON response into EhrEaseUser
 * entries that it gives to the adapter. The adapter keeps a separate full copy for searching,
 * while the list it displays is the very list object the fragment fills, so filtering rewrites
 * that list in place. Every header click first checks that a user id is stored.
 */
package cn.ixmetix.ghr.homepage;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.ixmetix.ghr.GHRApplication;
import cn.ixmetix.ghr.R;
import cn.ixmetix.ghr.api.RxApiClient;
import cn.ixmetix.ghr.db.LocalStore;
import cn.ixmetix.ghr.custom.XCRoundRectImageView;
import cn.ixmetix.ghr.homepage.conversation.AddFriendActivity;
import cn.ixmetix.ghr.homepage.conversation.ConversationActivity;
import cn.ixmetix.ghr.namelist.CompanyContactActivity;
import cn.ixmetix.ghr.namelist.EhrEaseUser;
import cn.ixmetix.ghr.namelist.GroupListActivity;
import cn.ixmetix.ghr.namelist.MyContact2Activity;

import com.bumptech.glide.Glide;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class NameListFragment extends HomeBaseFragment {
    @BindView(R.id.imageView_nameList_add)
    ImageView imageViewNameListAdd;
    @BindView(R.id.linearLayout_nameList_search)
    LinearLayout linearLayoutNameListSearch;
    @BindView(R.id.editText_nameList_query)
    EditText editTextNameListQuery;
    @BindView(R.id.textView_nameList_companyContact)
    TextView textViewNameListCompanyContact;
    @BindView(R.id.textView_nameList_EHRContact)
    TextView textViewNameListEHRContact;
    @BindView(R.id.textView_nameList_myGroup)
    TextView textViewNameListMyGroup;
    @BindView(R.id.recyclerView_nameList_content)
    RecyclerView recyclerViewNameListContent;
    private CommonContactAdapter contactAdapter;
    /**
     * Shared with the adapter as its displayed list, so loadContacts, parseContacts and the
     * filter's publishResults all change the same object.
     */
    private ArrayList<EhrEaseUser> contacts = new ArrayList<>();

    public NameListFragment() {
        // Required empty public constructor
    }

    /**
     * Creates a new instance of this fragment with an empty argument bundle.
     *
     * @return A new instance of fragment NameListFragment.
     */
    public static NameListFragment newInstance() {
        NameListFragment fragment = new NameListFragment();
        Bundle args = new Bundle();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_name_list, container, false);
        // Binding has to come before setupViews, which uses the bound fields at once.
        ButterKnife.bind(this, view);
        setupViews();
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Analytics page tracking is paired across resume and pause, both keyed by this class's
        // name.
        MobclickAgent.onPageStart(getClass().getName());
        Log.e("VACK", "NameListFragment onResume");
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd(getClass().getName());
    }

    private void setupViews() {
        recyclerViewNameListContent.setLayoutManager(new LinearLayoutManager(getActivity()));
        // The adapter must exist before the watcher below is attached, because afterTextChanged
        // calls its getFilter.
        contactAdapter = new CommonContactAdapter(getActivity(), contacts);
        recyclerViewNameListContent.setAdapter(contactAdapter);
        editTextNameListQuery.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Every edit, deletions included, starts a new filter pass; an emptied field
                // passes an empty constraint, which restores the full list.
                contactAdapter.getFilter().filter(s);
            }
        });
        loadContacts();
    }

    public void loadContacts() {
        ArrayList<Map<String, String>> persons = LocalStore.getInstance(getActivity()).queryCommonContacts();
        // Clearing here also empties the adapter's displayed list, since it is this same object.
        contacts.clear();
        // With no stored contacts, no request is made and the list stays empty.
        if (persons.size() > 0) {
            // The ids are joined with commas and no trailing separator, e.g. stored ids 7, 12 and
            // 30 give "7,12,30".
            String userIds = "";
            for (int i = 0; i < persons.size(); i++) {
                if (i == 0) {
                    userIds = persons.get(i).get("user_id");
                } else {
                    userIds += "," + persons.get(i).get("user_id");
                }
            }
            RxApiClient.getInstance().getAccountBriefs(userIds, NameListSubscriber.create(this), NameListErrorHandler.getInstance());
        }
    }

    /**
     * Reads a JSON object whose keys become each user's first constructor argument and whose
     * values hold that user's fields; optString yields an empty string for any field that is
     * missing. For example {"12":{"nickname":"Li"}} adds one entry with id "12", nickname "Li" and
     * every other field empty.
     */
    final void parseContacts(String response) {
        try {
            JSONObject jsonObject = new JSONObject(response);
            Iterator<String> iterator = jsonObject.keys();
            while (iterator.hasNext()) {
                String key = iterator.next();
                JSONObject jsonObjectPerson = jsonObject.getJSONObject(key);
                String nickname = jsonObjectPerson.optString("nickname");
                String pic = jsonObjectPerson.optString("avatar");
                String entName = jsonObjectPerson.optString("ehr_ent_name");
                String email = jsonObjectPerson.optString("email");
                String mobile = jsonObjectPerson.optString("mobile");
                String loginId = jsonObjectPerson.optString("loginid");
                contacts.add(new EhrEaseUser(key, nickname, pic, entName, email, mobile, loginId));
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // Hands the filled list to the adapter, which keeps a snapshot of it as the filter's
        // source and redraws.
        contactAdapter.setContacts(contacts);
    }

    // Errors from the contact lookup are ignored.
    static void handleError(Throwable e) {
    }

    @OnClick({R.id.imageView_nameList_add, R.id.linearLayout_nameList_search, R.id.textView_nameList_companyContact, R.id.textView_nameList_EHRContact, R.id.textView_nameList_myGroup})
    public void onClick(View view) {
        // Without a stored user id, no click does anything except show the not-logged-in toast.
        if (TextUtils.isEmpty((((GHRApplication) getActivity().getApplication())).getUserInfo("user_id"))) {
            Toast.makeText(getActivity(), R.string.tip_non_login, Toast.LENGTH_SHORT).show();
            return;
        }
        if (view.getId() == R.id.textView_nameList_companyContact) {
            // Company contacts also need a stored EHR address; otherwise the not-bound toast is
            // shown instead.
            if (!TextUtils.isEmpty((((GHRApplication) getActivity().getApplication())).getUserInfo("ehr_url"))) {
                startActivity(new Intent(getActivity(), CompanyContactActivity.class));
            } else {
                Toast.makeText(getActivity(), R.string.tip_non_bind, Toast.LENGTH_SHORT).show();
            }
        } else {
            Intent intent = null;
            // The search layout has no case here, so for it intent stays null and the click ends
            // after the login check.
            switch (view.getId()) {
                case R.id.textView_nameList_EHRContact:
                    intent = new Intent(getActivity(), MyContact2Activity.class);
                    break;
                case R.id.textView_nameList_myGroup:
                    intent = new Intent(getActivity(), GroupListActivity.class);
                    break;
                case R.id.imageView_nameList_add:
                    intent = new Intent(getActivity(), AddFriendActivity.class);
                    break;
            }
            if (intent != null) {
                startActivity(intent);
            }
        }
    }

    @Override
    String getTitle() {
        // The title comes from a string resource, so it follows the app's locale.
        return getString(R.string.title_namelist);
    }

    /**
     * Holds two lists: allContacts, the full snapshot that each search starts from, and
     * displayedContacts, the rows actually drawn. The filter copies matches from the first into
     * the second.
     */
    public class CommonContactAdapter extends RecyclerView.Adapter implements Filterable {
        private Context context;
        private ArrayList<EhrEaseUser> allContacts = new ArrayList<>();
        /**
         * Starts as the fragment's contacts list, passed to the constructor, so rows and fragment
         * data are the same object.
         */
        private ArrayList<EhrEaseUser> displayedContacts;
        private Filter contactFilter;

        public CommonContactAdapter(Context context, ArrayList<EhrEaseUser> contacts) {
            this.context = context;
            this.displayedContacts = contacts;
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return createContactViewHolder(parent, viewType);

        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            // The cast holds because createContactViewHolder returns only CommonContactViewHolder
            // instances.
            bindHolder((CommonContactViewHolder) holder, position);
        }

        public CommonContactViewHolder createContactViewHolder(ViewGroup parent, int viewType) {
            return new CommonContactViewHolder(LayoutInflater.from(context).inflate(R.layout.item_common_contect, parent, false));
        }

        public void bindHolder(CommonContactViewHolder holder, int position) {
            // The same default icon is shown while the avatar loads and when loading fails, so an
            // empty avatar URL still leaves a picture in the row.
            Glide.with(context).load(displayedContacts.get(position).getAvatar()).asBitmap().centerCrop().placeholder(R.mipmap.no_icon_image_2x).error(R.mipmap.no_icon_image_2x).into(holder.avatarICC);
            holder.textViewICCTitle.setText(displayedContacts.get(position).getNickname());
            // The secondary line shows the contact's enterprise name.
            holder.textViewICCSecondary.setText(displayedContacts.get(position).getEhrEntName());
        }

        @Override
        public int getItemCount() {
            return displayedContacts.size();
        }

        public void setContacts(ArrayList<EhrEaseUser> contacts) {
            // A fresh copy is taken so that the filter's later clear of the displayed list cannot
            // also empty the search source.
            allContacts = new ArrayList<>();
            allContacts.addAll(contacts);
            displayedContacts = contacts;
            contactAdapter.notifyDataSetChanged();
        }

        @Override
        public Filter getFilter() {
            // The filter is created once on first use and then reused for every search.
            if (contactFilter == null) {
                contactFilter = new Filter() {
                    @Override
                    protected FilterResults performFiltering(CharSequence constraint) {
                        FilterResults filterResults = new FilterResults();
                        // Each search runs over allContacts, so it starts from the full set and
                        // not from the previous result. This runs on the filter's thread, so the
                        // displayed list, read by the list on the UI thread, is left to
                        // publishResults.
                        if (TextUtils.isEmpty(constraint)) {
                            filterResults.values = allContacts;
                            filterResults.count = allContacts.size();
                        } else {
                            ArrayList<EhrEaseUser> list = new ArrayList<>();
                            for (int i = 0; i < allContacts.size(); i++) {
                                // Contacts without a nickname are matched by username instead.
                                String name = allContacts.get(i).getNickname();
                                if (TextUtils.isEmpty(name)) {
                                    name = allContacts.get(i).getUsername();
                                }
                                // Match the whole name first, then each space-separated part
                                if (name.contains(constraint)) {
                                    list.add(allContacts.get(i));
                                } else {
                                    String namePin[] = name.split(" ");
                                    for (String pin : namePin) {
                                        if (pin.contains(constraint)) {
                                            list.add(allContacts.get(i));
                                            break;
                                        }
                                    }
                                }
                            }
                            filterResults.values = list;
                            filterResults.count = list.size();
                        }
                        return filterResults;
                    }

                    @Override
                    protected void publishResults(CharSequence constraint, FilterResults results) {
                        // publishResults runs on the UI thread, so the displayed list, and with it
                        // the fragment's contacts, is rewritten only here. For example, typing
                        // "li" over three contacts of which one name contains "li" leaves a single
                        // row.
                        if (results.values != null) {
                            contactAdapter.displayedContacts.clear();
                            contactAdapter.displayedContacts.addAll((ArrayList<EhrEaseUser>) results.values);
                            if (results.count > 0) {
                                contactAdapter.notifyDataSetChanged();
                            } else {
                                // Zero results with an empty constraint resets both lists from
                                // allContacts through setContacts; zero results for a real search
                                // just redraw the now empty list.
                                if (constraint.length() == 0) {
                                    contactAdapter.setContacts(allContacts);
                                } else {
                                    contactAdapter.notifyDataSetChanged();
                                }
                            }
                        }
                    }
                };
            }
            return contactFilter;
        }

        /**
         * One contact row; its views are bound in the constructor, and the holder itself is passed
         * to the row's click listener.
         */
        class CommonContactViewHolder extends RecyclerView.ViewHolder {
            @BindView(R.id.avatar_ICC)
            XCRoundRectImageView avatarICC;
            @BindView(R.id.textView_ICC_title)
            TextView textViewICCTitle;
            @BindView(R.id.textView_ICC_secondary)
            TextView textViewICCSecondary;

            public CommonContactViewHolder(View itemView) {
                super(itemView);
                ButterKnife.bind(this, itemView);
                itemView.setOnClickListener(CommonContactClickListener.create(this));
            }

            final void openConversation(View view) {
                Intent intentConversation = new Intent(context, ConversationActivity.class);
                // The row's current adapter position selects the contact, and its username becomes
                // the conversation's toUserId extra.
                intentConversation.putExtra("toUserId", displayedContacts.get(getAdapterPosition()).getUsername());
                startActivity(intentConversation);
            }

        }
    }
}
