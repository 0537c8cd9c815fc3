/*
 * Shows a chat group's settings screen: name, initials avatar, description, a mute switch, an
 * owner-only dissolve entry and a four-column grid of members. Loading runs as a chain.
 * loadGroupInfo fetches the group off the main thread. bindGroup fills the header and seeds
 * memberRoles with the owner and admins. fetchAllMembers pages in every member account.
 * requestMemberDetails asks RxApiClient for profiles of all of them. bindMemberDetails orders the
 * rows, appends the add/remove tiles and dismisses the shared loadingDialog. GroupMemberAdapter
 * holds the same members list, so in-place changes followed by notifyDataSetChanged redraw the
 * grid.
 */
package cn.ixmetix.ghr.namelist.groupsetting;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.support.graphics.drawable.VectorDrawableCompat;
import android.support.v4.content.ContextCompat;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Switch;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.ixmetix.ghr.GHRApplication;
import cn.ixmetix.ghr.R;
import cn.ixmetix.ghr.api.CommonUtils;
import cn.ixmetix.ghr.api.RxApiClient;
import cn.ixmetix.ghr.custom.XCRoundRectImageView;
import cn.ixmetix.ghr.custom.dialog.InputDialog;
import cn.ixmetix.ghr.namelist.ContactInfoActivity;
import cn.pedant.SweetAlert.SweetAlertDialog;

import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMCursorResult;
import com.hyphenate.chat.EMGroup;
import com.hyphenate.easeui.vack.NoUseCallBack;
import com.hyphenate.exceptions.HyphenateException;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

import rx.Observable;


public class GroupDetailActivity extends AppCompatActivity {

    @BindView(R.id.recyclerView_GD)
    RecyclerView recyclerViewGD;
    @BindView(R.id.textView_toolBar_back)
    ImageView textViewToolBarBack;
    @BindView(R.id.textView_toolBar_title)
    TextView textViewToolBarTitle;
    @BindView(R.id.textView_groupSetting_avatar)
    TextView textViewGroupSettingAvatar;
    @BindView(R.id.textView_groupSetting_name)
    TextView textViewGroupSettingName;
    @BindView(R.id.linearLayout_groupSetting_setName)
    LinearLayout linearLayoutGroupSettingSetName;
    @BindView(R.id.switch_groupSetting_silence)
    Switch switchGroupSettingSilence;
    @BindView(R.id.scrollView_groupSetting)
    NestedScrollView scrollViewGroupSetting;
    @BindView(R.id.textView_groupSetting_description)
    TextView textViewGroupSettingDescription;
    @BindView(R.id.linearLayout_groupSetting_setDescription)
    LinearLayout linearLayoutGroupSettingSetDescription;
    @BindView(R.id.textView_groupSetting_dissolution)
    TextView textViewGroupSettingDissolution;

    /**
     * Grid rows in display order: owner, admins, plain members, then the add tile and possibly the
     * remove tile. The adapter holds this same list instance, so it must be changed in place and
     * never reassigned.
     */
    private ArrayList<Map<String, String>> members = new ArrayList<>();

    private String groupId;
    /**
     * Maps each account to a mutable row map. bindGroup creates it with status set for owner and
     * admins, fetchAllMembers adds empty maps for other members, and bindMemberDetails fills in
     * profile fields. It must exist before fetchAllMembers runs.
     */
    private Map<String, Map<String, String>> memberRoles;
    /**
     * Progress dialog shared by the loading chain and replaced by each edit; error handlers turn
     * it into a warning instead of closing it.
     */
    cn.pedant.SweetAlert.SweetAlertDialog loadingDialog;
    private GroupMemberAdapter memberAdapter;

    /**
     * Current user's account, compared with the owner and with memberRoles to decide dissolve
     * visibility and whether the remove tile is shown.
     */
    String userId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_group_detail);
        ButterKnife.bind(this);
        // 获取传入的群Id
        groupId = getIntent().getStringExtra("group_id");
        userId = ((GHRApplication) getApplication()).getUserInfo("user_id");
        setupViews();
    }

    private void setupViews() {
        // Four columns, with scrolling off in both directions, so the grid itself never scrolls.
        recyclerViewGD.setLayoutManager(new GridLayoutManager(this, 4) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }

            @Override
            public boolean canScrollHorizontally() {
                return false;
            }
        });

        // A copy of the round avatar background; SRC_IN keeps its shape and fills it with a random
        // color.
        VectorDrawableCompat drawable = VectorDrawableCompat.create(getResources(), R.drawable.text_avatar_bg, getTheme());
        drawable.setColorFilter(Color.parseColor(CommonUtils.randomHexColor()), PorterDuff.Mode.SRC_IN);
        textViewGroupSettingAvatar.setBackground(drawable);

        // The adapter must exist before loadGroupInfo, because the chain ends by notifying it.
        memberAdapter = new GroupMemberAdapter(this, members);
        recyclerViewGD.setAdapter(memberAdapter);

        loadGroupInfo();
    }

    private void loadGroupInfo() {
        //显示菊花
        loadingDialog = new cn.pedant.SweetAlert.SweetAlertDialog(this, SweetAlertDialog.PROGRESS_TYPE).setTitleText(getString(R.string.network_loading));
        loadingDialog.show();
        // The fetch runs on the io scheduler and its result arrives on the main thread, where
        // bindGroup touches views; a failure goes to showGroupError.
        Observable.create(
                subscriber -> fetchGroupFromServer(subscriber)
        ).subscribeOn(rx.schedulers.Schedulers.io()).observeOn(rx.android.schedulers.AndroidSchedulers.mainThread()).subscribe(
                group -> bindGroup((EMGroup) group),
                this::showGroupError
        );
    }

    void fetchGroupFromServer(rx.Subscriber subscriber) {
        try {
            // getGroupFromServer blocks, which is why it runs inside the io-scheduled observable;
            // any exception is passed to onError instead of escaping the worker.
            subscriber.onNext(EMClient.getInstance().groupManager().getGroupFromServer(groupId));
        } catch (Exception e) {
            subscriber.onError(e);
        }
    }

    void bindGroup(EMGroup group) {
        // The initials from getNameAbbreviation are drawn on the colored avatar background.
        textViewGroupSettingAvatar.setText(CommonUtils.getNameAbbreviation(group.getGroupName()));
        textViewToolBarTitle.setText(group.getGroupName());
        textViewGroupSettingName.setText(group.getGroupName());
        switchGroupSettingSilence.setChecked(group.isMsgBlocked());
        // The listener is attached after setChecked, so on first load the server's state does not
        // trigger a block or unblock call.
        switchGroupSettingSilence.setOnCheckedChangeListener(this::onSilenceChanged);
        textViewGroupSettingDescription.setText(group.getDescription());
        // 判断当前用户是否是群主 ,只有群主才能解散群
        textViewGroupSettingDissolution.setVisibility(userId.equals(group.getOwner()) ? View.VISIBLE : View.GONE);
        // Rebuilt on every load. Admins go in first and the owner last, so an owner who also
        // appears in the admin list ends up with owner status.
        memberRoles = new HashMap<>();
        for (int i = 0; i < group.getAdminList().size(); i++) {
            String groupMember = group.getAdminList().get(i);
            Map<String, String> status = new HashMap<>();
            status.put("status", "admin");
            memberRoles.put(groupMember, status);// 群管理员
        }

        Map<String, String> status = new HashMap<>();
        status.put("status", "owner");
        memberRoles.put(group.getOwner(), status);// 群拥有者
        // Member paging starts only now, because fetchAllMembers reads the memberRoles map built
        // above.
        loadMembers();
    }

    final void onSilenceChanged(CompoundButton buttonView, boolean isChecked) {
        // Checked means muted: the group's messages are blocked; unchecked unblocks them.
        if (isChecked) {
            //设置群组消息免打扰
            EMClient.getInstance().groupManager().asyncBlockGroupMessage(groupId, new NoUseCallBack());
        } else {
            //取消免打扰
            EMClient.getInstance().groupManager().asyncUnblockGroupMessage(groupId, new NoUseCallBack());
        }
    }

    void showGroupError(Throwable e) {
        e.printStackTrace();
        // The dialog stays open as a warning, so the failure remains visible.
        loadingDialog.setTitleText(getString(R.string.net_work_fail)).changeAlertType(SweetAlertDialog.WARNING_TYPE);
    }

    private void loadMembers() {
        Observable.create(
                subscriber -> fetchAllMembers(subscriber)
        ).subscribeOn(rx.schedulers.Schedulers.io()).observeOn(rx.android.schedulers.AndroidSchedulers.mainThread()).subscribe(
                result -> onMembersFetched((String) result),
                this::showMemberError
        );
    }

    void fetchAllMembers(rx.Subscriber subscriber) {
        // Null marks the first page, which is requested with an empty cursor; later pages pass the
        // cursor returned with the previous one.
        EMCursorResult<String> result = null;
        do {
            // 分页获取群成员列表
            try {
                // Pages hold 20 accounts, and the loop repeats while a page comes back full. With
                // 45 members the pages are 20, 20 and 5, three calls; with 40 they are 20, 20 and
                // 0, because a full last page forces one more request.
                result = EMClient.getInstance().groupManager().fetchGroupMembers(groupId,
                        result != null ? result.getCursor() : "",
                        20
                );
            } catch (HyphenateException e) {
                // A failed page ends the whole fetch; accounts already added to memberRoles stay
                // there.
                subscriber.onError(e);
                return;
            }

            // Owner and admin entries keep their status maps; only accounts not yet present get an
            // empty map, so repeats across pages change nothing.
            ArrayList<String> datas = (ArrayList<String>) result.getData();
            for (int i = 0; i < datas.size(); ++i) {
                if (memberRoles.get(datas.get(i)) == null)
                    memberRoles.put(datas.get(i), new HashMap<String, String>());
            }

        } while (result.getData().size() == 20);

        // The value only signals completion; onMembersFetched ignores it.
        subscriber.onNext("success");
    }

    void showMemberError(Throwable e) {
        e.printStackTrace();
        loadingDialog.setTitleText(getString(R.string.net_work_fail)).changeAlertType(SweetAlertDialog.WARNING_TYPE);
    }

    final void onMembersFetched(String result) {
        // Runs on the main thread through observeOn and starts the profile request.
        requestMemberDetails();
    }

    private void requestMemberDetails() {
        // Joins every account key with commas, e.g. keys a, b, c give "a,b,c". HashMap key order
        // is unspecified. The string is never empty, because bindGroup always adds the owner.
        Iterator<String> iterator = memberRoles.keySet().iterator();
        String accounts = "";
        while (iterator.hasNext()) {
            accounts += iterator.next();
            if (iterator.hasNext())
                accounts += ",";
        }
        // Success goes to bindMemberDetails with the response text; failure goes to
        // showNetworkError.
        RxApiClient.getInstance().getAccountBriefs(accounts,
                        this::bindMemberDetails, this::showNetworkError
        );

    }

    final void bindMemberDetails(String json) {

        try {
            // The response is a JSON object keyed by account, each value an object of profile
            // fields; optString returns an empty string for any missing field.
            JSONObject members = new JSONObject(json);

            for (Iterator<String> iterator = members.keys(); iterator.hasNext(); ) {
                String account = iterator.next();
                // member is the same map stored in memberRoles, so the fields written below are
                // visible through both memberRoles and the row list.
                Map<String, String> member = memberRoles.get(account);
                JSONObject details = members.getJSONObject(account);

                String avatar = details.optString("avatar");
                String loginId = details.optString("loginid");
                String mobile = details.optString("mobile");

                String nickName = details.optString("nickname");
                String entName = details.optString("ehr_ent_name");
                String email = details.optString("email");
                member.put("avatar", avatar);
                member.put("login_id", loginId);
                member.put("mobile", mobile);
                member.put("nickname", nickName);
                member.put("ehr_ent_name", entName);
                member.put("email", email);
                // account is stored as well, because tiles are told apart by it; the add and
                // remove tiles reuse this key with fixed values.
                member.put("account", account);
                // The owner goes to the front. Each admin is inserted right after the owner (at
                // the front while the owner is not read yet), so admins sit before plain members,
                // the last one read coming first.
                if ("owner".equals(member.get("status")))
                    this.members.add(0, member);
                else if ("admin".equals(member.get("status")))
                    this.members.add(!this.members.isEmpty() && "owner".equals(this.members.get(0).get("status")) ? 1 : 0, member);
                else
                    this.members.add(member);
            }

            // The add tile is always appended after every member; it has no status, so
            // bindMemberHolder hides its badge.
            Map<String, String> add = new HashMap<>();
            add.put("account", "add");
            add.put("nickname", getString(R.string.nameList_groupSetting_add));
            this.members.add(add);

            // 如果是群管理员或者群主 可移除群成员
            if ("admin".equals(memberRoles.get(userId).get("status")) || "owner".equals(memberRoles.get(userId).get("status"))) {
                // The remove tile follows the add tile and is added only when the current user is
                // owner or admin.
                Map<String, String> sub = new HashMap<>();
                sub.put("account", "sub");
                sub.put("nickname", getString(R.string.nameList_groupSetting_sub));
                this.members.add(sub);
            }

            // The loading dialog is dismissed only here, at the end of the whole chain.
            loadingDialog.dismissWithAnimation();
            memberAdapter.notifyDataSetChanged();

        } catch (JSONException e) {
            e.printStackTrace();
            // A parse failure switches the dialog to a warning, and the grid is not notified.
            loadingDialog.setTitleText(getString(R.string.net_work_fail)).changeAlertType(SweetAlertDialog.WARNING_TYPE);

        }
    }

    void showNetworkError(Throwable e) {
        loadingDialog.setTitleText(getString(R.string.net_work_fail)).changeAlertType(SweetAlertDialog.WARNING_TYPE);
    }


    /**
     * Renders members as grid tiles with a role badge, an avatar (a fixed icon for the add and
     * remove tiles, a loaded image otherwise) and the nickname; clicking a tile opens the page
     * that matches its account value.
     */
    class GroupMemberAdapter extends RecyclerView.Adapter {

        private Context context;
        /**
         * The same list instance as the activity's members field, so changes made there appear
         * after notifyDataSetChanged.
         */
        private ArrayList<Map<String, String>> members;

        public GroupMemberAdapter(Context context, ArrayList<Map<String, String>> members) {
            this.context = context;
            this.members = members;
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return createMemberHolder(parent, viewType);
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            bindMemberHolder((GMViewHolder) holder, position);
        }


        @Override
        public int getItemCount() {
            return members.size();
        }

        public GMViewHolder createMemberHolder(ViewGroup parent, int viewType) {
            return new GMViewHolder(LayoutInflater.from(context).inflate(R.layout.item_group_member, parent, false));
        }

        public void bindMemberHolder(GMViewHolder holder, int position) {
            // Rows without a status (plain members and both tiles) have the badge hidden; owner
            // rows get the owner label and color, and any other status gets the admin ones.
            int statusVisibility = TextUtils.isEmpty(members.get(position).get("status")) ? View.GONE : View.VISIBLE;

            holder.textViewIGMStatus.setVisibility(statusVisibility);
            if (!TextUtils.isEmpty(members.get(position).get("status"))) {
                holder.textViewIGMStatus.setText(members.get(position).get("status").equals("owner") ? R.string.nameList_groupStatus_owner : R.string.nameList_groupStatus_admin);
                // mutate gives this badge its own drawable state, so setting the color does not
                // recolor other tiles' badges that share the background resource.
                GradientDrawable drawable = (GradientDrawable) holder.textViewIGMStatus.getBackground().mutate();
                drawable.setColor(ContextCompat.getColor(context, members.get(position).get("status").equals("owner") ? R.color.color_groupOwner : R.color.primary_important));
            }
            if ("add".equals(members.get(position).get("account"))) {
                holder.avatarIGM.setImageResource(R.mipmap.add_member_2x);
            } else if ("sub".equals(members.get(position).get("account"))) {
                holder.avatarIGM.setImageResource(R.mipmap.sub_member_2x);
            } else {
                String imgUrl = members.get(position).get("avatar");
                // 相对路径补全为完整地址
                if (!imgUrl.contains("http://") && !imgUrl.contains("https://")) {
                    imgUrl = "https://portal.example/web/" + imgUrl;
                }
                // Loaded as a bitmap, with the same default icon shown while loading and on
                // failure, cropped to fill the rounded view.
                com.bumptech.glide.Glide.with(context).load(imgUrl)
                        .asBitmap()
                        .placeholder(R.mipmap.no_icon_image_2x)
                        .error(R.mipmap.no_icon_image_2x)
                        .centerCrop()
                        .into(holder.avatarIGM);
            }
            holder.textViewIGMName.setText(members.get(position).get("nickname"));
        }

        public class GMViewHolder extends RecyclerView.ViewHolder {
            @BindView(R.id.avatar_IGM)
            XCRoundRectImageView avatarIGM;
            @BindView(R.id.textView_IGM_status)
            TextView textViewIGMStatus;
            @BindView(R.id.textView_IGM_name)
            TextView textViewIGMName;

            public GMViewHolder(View itemView) {
                super(itemView);
                ButterKnife.bind(this, itemView);
                // The row is looked up at click time with getAdapterPosition, so the click follows
                // whatever row the holder currently shows.
                itemView.setOnClickListener(this::onItemClick);
            }

            final void onItemClick(View v) {
                Intent intent;
                // Tiles are told apart by account: "add" and "sub" are the two action tiles, and
                // any other value is a real member.
                if ("add".equals(members.get(getAdapterPosition()).get("account"))) {
                    intent = new Intent(getApplicationContext(), AddMemberActivity.class);
                    intent.putExtra("group_id", groupId);
                } else if ("sub".equals(members.get(getAdapterPosition()).get("account"))) {
                    intent = new Intent(getApplicationContext(), SubMemberActivity.class);
                    // The remove page receives the whole activity list, action tiles included, as
                    // a Serializable extra.
                    intent.putExtra("group_data", GroupDetailActivity.this.members);
                    intent.putExtra("group_id", groupId);
                } else {
                    Map<String,String> map = members.get(getAdapterPosition());
                    // The contact page receives the profile fields that bindMemberDetails stored
                    // in this row.
                    intent = new Intent(getApplicationContext(), ContactInfoActivity.class);
                    intent.putExtra("account", map.get("account"));
                    intent.putExtra("mobile", map.get("mobile"));
                    intent.putExtra("email", map.get("email"));
                    intent.putExtra("nickName", map.get("nickname"));
                    intent.putExtra("fromEhr", false);
                    intent.putExtra("avatar", map.get("avatar"));
                    intent.putExtra("ehrEntName", map.get("ehr_ent_name"));
                }
                startActivity(intent);
            }
        }
    }

    @OnClick({R.id.linearLayout_groupSetting_setName, R.id.textView_toolBar_back,
            R.id.linearLayout_groupSetting_setDescription})
    public void onClick(View v) {
        // Back finishes the activity; the two rows open edit dialogs. The view binder wires these
        // clicks and drops quick repeats.
        switch (v.getId()) {
            case R.id.textView_toolBar_back:
                finish();
                break;
            case R.id.linearLayout_groupSetting_setName:
                showNameEditDialog();
                break;
            case R.id.linearLayout_groupSetting_setDescription:
                showDescriptionDialog();
                break;
            default:
                break;
        }
    }

    private void showNameEditDialog() {
        InputDialog inputDialog = new InputDialog(this);
        inputDialog.setTitle(R.string.nameList_groupSetting_name);
        inputDialog.setInputListener(this::changeGroupNameDelayed);
        inputDialog.show();
    }

    void changeGroupNameDelayed(String name) {
        // The change starts 500 ms after input and is posted on the name row, so it runs on the
        // main thread.
        linearLayoutGroupSettingSetName.postDelayed(() -> changeGroupName(name), 500);
    }

    /**
     * The new loadingDialog is stored before the async call, because GroupNameChangeCallback reports
     * into activity.loadingDialog.
     */
    final void changeGroupName(String name) {
        loadingDialog = new cn.pedant.SweetAlert.SweetAlertDialog(this, SweetAlertDialog.PROGRESS_TYPE).setTitleText(getString(R.string.network_loading));
        // Confirming this dialog closes it and finishes the activity.
        loadingDialog.setConfirmClickListener(this::dismissAndFinish2);
        loadingDialog.show();
        EMClient.getInstance().groupManager().asyncChangeGroupName(groupId, name, new GroupNameChangeCallback(this));
    }

    void dismissAndFinish2(cn.pedant.SweetAlert.SweetAlertDialog loadingDialog) {
        loadingDialog.dismiss();
        finish();
    }

    private void showDescriptionDialog() {
        InputDialog inputDialog = new InputDialog(this);
        inputDialog.setTitle(R.string.nameList_groupSetting_setDescription);
        // Three input lines leave room for longer description text.
        inputDialog.setInputLines(3);
        inputDialog.setInputListener(this::changeGroupDescriptionDelayed);
        inputDialog.show();
    }

    void changeGroupDescriptionDelayed(String description) {
        // Same 500 ms main-thread delay as the name edit, posted on the description view.
        textViewGroupSettingDescription.postDelayed(() -> changeGroupDescription(description), 500);
    }

    /**
     * The new loadingDialog is stored before the async call, because GroupDescriptionChangeCallback reports
     * into activity.loadingDialog.
     */
    private void changeGroupDescription(String description) {
        loadingDialog = new cn.pedant.SweetAlert.SweetAlertDialog(this, SweetAlertDialog.PROGRESS_TYPE).setTitleText(getString(R.string.network_loading));
        loadingDialog.setConfirmClickListener(this::dismissAndFinish);
        loadingDialog.show();
        EMClient.getInstance().groupManager().asyncChangeGroupDescription(groupId, description, new GroupDescriptionChangeCallback(this));
    }

    void dismissAndFinish(cn.pedant.SweetAlert.SweetAlertDialog loadingDialog) {
        loadingDialog.dismiss();
        finish();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Analytics session and page tracking; each start here is paired with an end in onPause
        // under the same class name.
        MobclickAgent.onResume(this);
        MobclickAgent.onPageStart(GroupDetailActivity.this.getClass().getName());
    }

    /**
     * 从添加/移除成员页面返回时重新加载群信息和成员
     */
    @Override
    protected void onRestart() {
        super.onRestart();
        // The list is cleared before reloading because bindMemberDetails only appends, so each
        // return would otherwise duplicate every row; memberRoles needs no clearing because
        // bindGroup rebuilds it.
        members.clear();
        memberAdapter.notifyDataSetChanged();
        loadGroupInfo();
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
        MobclickAgent.onPageEnd(GroupDetailActivity.this.getClass().getName());
    }
}
