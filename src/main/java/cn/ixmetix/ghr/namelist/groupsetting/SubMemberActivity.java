/*
 * Lists the members of a chat group so the user can tap one to remove them from it. The group id
 * and a list of member maps arrive as intent extras. onCreate drops the first entry and any "add"
 * or "sub" placeholder rows, then hands that same list to a RecyclerView adapter. A row tap
 * removes that member's account on an io thread behind a progress dialog. On success the entry is
 * deleted from the shared list and the adapter refreshed, so row positions keep matching the list
 * the server call reads. The back button closes the screen.
 */
package cn.ixmetix.ghr.namelist.groupsetting;

import android.content.Context;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.ixmetix.ghr.R;
import cn.ixmetix.ghr.custom.XCRoundRectImageView;
import cn.pedant.SweetAlert.SweetAlertDialog;

import com.hyphenate.chat.EMClient;
import com.hyphenate.exceptions.HyphenateException;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.Map;

import rx.Observable;

public class SubMemberActivity extends AppCompatActivity {


    private String groupId;
    /**
     * Each map is read for its account, nickname and avatar keys; the adapter's items is this same
     * list, so removals here show in the view after notifyDataSetChanged.
     */
    private ArrayList<Map<String, String>> members;
    @BindView(R.id.textView_toolBar_back)
    ImageView textViewToolBarBack;

    @Override
    protected void onResume() {
        super.onResume();
        MobclickAgent.onResume(this);
        MobclickAgent.onPageStart(this.getClass().getName());
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sub_member);
        // Must run before the bound views are used below; they stay null until bind fills them.
        ButterKnife.bind(this);

        groupId = getIntent().getStringExtra("group_id");
        members = (ArrayList<Map<String, String>>) getIntent().getSerializableExtra("group_data");

        Log.e("VACK", getClass().getName() + "    :" + members.toString());

        // The first entry is dropped unconditionally, before the placeholder filter runs.
        members.remove(0);

        for (int i = 0; i < members.size(); i++) {
            Map<String, String> map = members.get(i);
            Log.e("VACK", map.get("account"));
            // Removing shifts later entries down one place, so i is stepped back to test the entry
            // that moved into slot i. Example: [x, add, sub, y] at i=1 removes add, i returns to 1
            // and sub is removed too, leaving [x, y].
            if ("add".equals(map.get("account")) || "sub".equals(map.get("account"))) {
                members.remove(map);
                i -= 1;
            }
        }

        textViewToolBarTitle.setText(R.string.nameList_groupSetting_sub);

        adapter = new SubMemberAdapter(this, members);
        recyclerViewSubMember.setLayoutManager(new LinearLayoutManager(this));
        recyclerViewSubMember.setAdapter(adapter);

    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
        MobclickAgent.onPageEnd(this.getClass().getName());
    }

    @OnClick(R.id.textView_toolBar_back)
    public void onClick(View view) {
        // Only the back view is wired to this handler, so the switch has a single case.
        switch (view.getId()) {
            case R.id.textView_toolBar_back:

                finish();

                break;
        }
    }

    class SubMemberAdapter extends RecyclerView.Adapter<SubMemberAdapter.SMViewHolder> {

        private Context context;
        private ArrayList<Map<String, String>> items;

        public SubMemberAdapter(Context context, ArrayList<Map<String, String>> items) {
            super();
            this.context = context;
            this.items = items;
        }

        @Override
        public SMViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return createMemberView(parent, viewType);
        }

        @Override
        public void onBindViewHolder(SMViewHolder holder, int position) {
            bindMemberView(holder, position);
        }

        public SMViewHolder createMemberView(ViewGroup parent, int viewType) {
            // attachToRoot is false because the RecyclerView attaches the row itself.
            return new SMViewHolder(LayoutInflater.from(context).inflate(R.layout.item_sub_member, parent, false));
        }

        public void bindMemberView(SMViewHolder holder, int position) {
            holder.textViewISMUserName.setText(items.get(position).get("nickname"));
            String avatarUrl = items.get(position).get("avatar");
            // A null avatar skips loading entirely. A relative path gets the same fixed base
            // address prefixed as in AddMemberActivity, and the placeholder shows while loading
            // and on error.
            if (avatarUrl != null) {
                if (!avatarUrl.contains("http://") && !avatarUrl.contains("https://")) {
                    avatarUrl = "https://api.example/web/" + avatarUrl;
                }
                com.bumptech.glide.Glide.with(context).load(avatarUrl)
                        .asBitmap()
                        .placeholder(R.mipmap.no_icon_image_2x)
                        .error(R.mipmap.no_icon_image_2x)
                        .into(holder.avatarISM);
            }

        }

        @Override
        public int getItemCount() {
            return items.size();
        }

        public class SMViewHolder extends RecyclerView.ViewHolder {

            @BindView(R.id.avatar_ISM)
            XCRoundRectImageView avatarISM;
            @BindView(R.id.textView_ISM_userName)
            TextView textViewISMUserName;

            public SMViewHolder(View itemView) {
                super(itemView);
                // Views are bound per holder; the click removes whichever position the adapter
                // reports at tap time.
                ButterKnife.bind(this, itemView);
                itemView.setOnClickListener(this::onItemClick);
            }

            final void onItemClick(View v) {
                // getAdapterPosition reflects the adapter's current data, so it stays correct
                // after earlier removals have shifted rows.
                int position = this.getAdapterPosition();
                removeMember(position);
            }
        }
    }

    private void removeMember(int position) {
        // The dialog is local and captured by both callbacks, so overlapping removals each update
        // their own dialog.
        cn.pedant.SweetAlert.SweetAlertDialog progressDialog = new cn.pedant.SweetAlert.SweetAlertDialog(this, SweetAlertDialog.PROGRESS_TYPE);
        progressDialog.setTitleText(getString(R.string.network_loading)).show();
        Observable.create((Observable.OnSubscribe<String>) subscriber -> removeUserFromGroup(position, subscriber))
                .subscribeOn(rx.schedulers.Schedulers.io())
                .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(string -> onRemoveSuccess(progressDialog, position, string)
                        , throwable -> onRemoveFailure(progressDialog, throwable));
    }

    private void removeUserFromGroup(int position, rx.Subscriber<? super String> subscriber) {
        try {
            // Runs on an io thread and looks up the account by position in members, using the
            // position captured when the row was tapped.
            EMClient.getInstance().groupManager().removeUserFromGroup(groupId, members.get(position).get("account"));
            subscriber.onNext("success");
        } catch (HyphenateException e) {
            subscriber.onError(e);
        }
    }

    final void onRemoveSuccess(cn.pedant.SweetAlert.SweetAlertDialog progressDialog, int position, String s) {
        progressDialog.setTitleText(getString(R.string.nameList_groupSetting_subSuccess)).changeAlertType(SweetAlertDialog.SUCCESS_TYPE);
        // The entry is removed only after the server confirms, at the tapped position;
        // notifyDataSetChanged then rebinds every row.
        members.remove(position);
        adapter.notifyDataSetChanged();
    }

    private void onRemoveFailure(cn.pedant.SweetAlert.SweetAlertDialog progressDialog, Throwable throwable) {
        throwable.printStackTrace();
        // On failure the list and the view are left unchanged, and only the dialog switches to the
        // warning style.
        progressDialog.setTitleText(getString(R.string.nameList_groupSetting_subFail)).changeAlertType(SweetAlertDialog.WARNING_TYPE);
    }

    @BindView(R.id.textView_toolBar_title)
    TextView textViewToolBarTitle;
    @BindView(R.id.recyclerView_subMember)
    RecyclerView recyclerViewSubMember;
    private SubMemberAdapter adapter;
}
