/*
 * Lists the groups the signed-in user has joined and opens a group chat when a row is tapped.
 * onCreate binds the views and calls setupViews, which attaches the adapter to the shared groups
 * list and then starts loadGroups. The fetch runs on the io scheduler. Its result or error arrives
 * on the main thread at showGroups or showLoadError, and both reuse the progress dialog that
 * loadGroups opened.
 */
package cn.ixmetix.ghr.namelist;

import android.content.Context;
import android.content.Intent;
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
import cn.ixmetix.ghr.homepage.conversation.ConversationActivity;
import cn.ixmetix.ghr.api.CommonUtils;
import cn.pedant.SweetAlert.SweetAlertDialog;

import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMGroup;
import com.hyphenate.exceptions.HyphenateException;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import rx.Observable;
import rx.Subscriber;

/**
 * GroupListActivity
 * 我的群列表
 */
public class GroupListActivity extends AppCompatActivity {

    @BindView(R.id.textView_toolBar_back)
    ImageView textViewToolBarBack;
    @BindView(R.id.textView_toolBar_title)
    TextView textViewToolBarTitle;
    @BindView(R.id.recyclerView_groupList_content)
    RecyclerView recyclerViewGroupListContent;

    private GroupListAdapter adapter;
    private SweetAlertDialog progressDialog;

    /**
     * The adapter is given this same list instance, so rows appear by appending here and calling
     * notifyDataSetChanged; assigning a new list would leave the adapter on the old one.
     */
    private ArrayList<Map<String, String>> groups = new ArrayList<>();

    @Override
    protected void onResume() {
        super.onResume();
        MobclickAgent.onResume(this);
        MobclickAgent.onPageStart(this.getClass().getName());
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_group_list);
        ButterKnife.bind(this);
        setupViews();
    }

    private void setupViews() {
        textViewToolBarTitle.setText(R.string.nameList_myGroup);
        /* 设置recycler */
        RecyclerView.LayoutManager manager = new LinearLayoutManager(this);
        recyclerViewGroupListContent.setLayoutManager(manager);
        adapter = new GroupListAdapter(this, groups);
        recyclerViewGroupListContent.setAdapter(adapter);
        /* 请求服务器获群取列表 */
        loadGroups();
    }

    private void loadGroups() {
        progressDialog = new SweetAlertDialog(this, SweetAlertDialog.PROGRESS_TYPE)
                .setTitleText(getString(R.string.network_loading));
        progressDialog.show();
        // Must run after the adapter is set, since showGroups notifies it. The emission is taken
        // as a raw List and its items are cast to EMGroup in showGroups.
        Observable.<List>create(subscriber -> fetchJoinedGroups(subscriber))
                .subscribeOn(rx.schedulers.Schedulers.io()).observeOn(rx.android.schedulers.AndroidSchedulers.mainThread()).subscribe(list -> showGroups(list), throwable -> showLoadError(throwable));
    }

    /**
     * The server call blocks, which is why the subscription runs on the io scheduler; a
     * HyphenateException becomes onError and ends up in showLoadError.
     */
    static void fetchJoinedGroups(Subscriber subscriber) {
        try {
            subscriber.onNext(
                    EMClient.getInstance().groupManager().getJoinedGroupsFromServer());
        } catch (HyphenateException e) {
            subscriber.onError(e);
        }
    }

    void showGroups(List list) {
        // With no groups, the progress dialog is not dismissed; it turns into a success-style
        // notice showing the no-group text.
        if (list.size() < 1) {
            progressDialog.setTitleText(getString(R.string.nameList_myGroup_noGroup))
                    .changeAlertType(SweetAlertDialog.SUCCESS_TYPE);
        } else {
            // Each group becomes a map with "group_id" and "group_name"; two groups returned
            // append two maps, and a second load would append again rather than replace them.
            for (int i = 0; i < list.size(); i++) {
                Map<String,String> map=new HashMap<>();
                map.put("group_id",((EMGroup)list.get(i)).getGroupId());
                map.put("group_name",((EMGroup)list.get(i)).getGroupName());
                groups.add(map);
            }
            adapter.notifyDataSetChanged();
            progressDialog.dismissWithAnimation();
        }
    }

    void showLoadError(Throwable e) {
        e.printStackTrace();
        // On failure the same dialog switches to a warning with the network-failure text.
        progressDialog.setTitleText(getString(R.string.net_work_fail))
                .changeAlertType(SweetAlertDialog.WARNING_TYPE);
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
        MobclickAgent.onPageEnd(this.getClass().getName());
    }

    @OnClick(R.id.textView_toolBar_back)
    public void onClick() {
        finish();
    }


    /**
     * An inner class, so its view holder can read the activity's groups list and call
     * startActivity.
     */
    class GroupListAdapter extends RecyclerView.Adapter<GroupListAdapter.GLViewHolder> {
        private Context context;
        private ArrayList<Map<String,String>> groups;

        public GroupListAdapter(Context context, ArrayList<Map<String,String>> groups) {
            this.context = context;
            this.groups = groups;
        }

        @Override
        public GLViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return new GLViewHolder(LayoutInflater.from(context)
                    .inflate(R.layout.item_group_list, parent, false));
        }

        @Override
        public void onBindViewHolder(GLViewHolder holder, int position) {

            holder.textViewIGLName.setText(groups.get(position).get("group_name"));
            // This line only logs the name abbreviation; the row itself shows the full group name.
            Log.e("VACK", "onBindViewHolder getShowName:" + CommonUtils.getNameAbbreviation(groups.get(position).get("group_name")));
        }

        @Override
        public int getItemCount() {
            return groups.size();
        }

        public class GLViewHolder extends RecyclerView.ViewHolder {
            @BindView(R.id.textView_IGL_name)
            TextView textViewIGLName;

            public GLViewHolder(View itemView) {
                super(itemView);
                ButterKnife.bind(this, itemView);
                // The position is read with getAdapterPosition at click time, so the group id
                // matches the tapped row even after rebinding.
                itemView.setOnClickListener(view -> openConversation(view));
            }

            final void openConversation(View view) {
                Intent intent = new Intent(context, ConversationActivity.class);
                intent.putExtra("toUserId",groups.get(getAdapterPosition()).get("group_id"));
                // Sends the group id as toUserId together with chatType 2, whereas the contact
                // fragment's launch sends only toUserId.
                intent.putExtra("chatType",2);
                startActivity(intent);
            }
        }
    }
}
