/*
 * Shows the assist screen: header entries that open MissionHandleActivity, and a three-column grid
 * of the user's applications loaded through GhrApi. onCreate binds the views, points an adapter at
 * the shared userApplies list and starts loadApplies. That method shows a progress dialog and
 * sends the request. The success callback appends to the list and refreshes the grid; a failure
 * turns the dialog into a warning. Tapping a grid item opens ApplyFormActivity for that
 * application, and onResume and onPause report page visits to Umeng analytics.
 */
package cn.ixmetix.ghr.workplace;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.ixmetix.ghr.GHRApplication;
import cn.ixmetix.ghr.R;
import cn.ixmetix.ghr.api.GhrApi;
import cn.ixmetix.ghr.bean.Bean_UserApplies;
import cn.ixmetix.ghr.workplace.assist.ApplyFormActivity;
import cn.ixmetix.ghr.workplace.assist.MissionHandleActivity;
import cn.pedant.SweetAlert.SweetAlertDialog;

import com.bumptech.glide.Glide;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;

/**
 * 辅助平台
 */
public class AssistActivity extends AppCompatActivity {

    /**
     * These fields stay null until ButterKnife.bind runs in onCreate.
     */
    @BindView(R.id.imageView_assist_back)
    ImageView imageViewAssistBack;
    @BindView(R.id.linearLayout_assist_beHandle)
    LinearLayout linearLayoutAssistBeHandle;
    @BindView(R.id.textView_assist_myMission)
    TextView textViewAssistMyMission;
    @BindView(R.id.linearLayout_assist_myMission)
    LinearLayout linearLayoutAssistMyMission;
    @BindView(R.id.linearLayout_assist_myObservation)
    LinearLayout linearLayoutAssistMyObservation;
    @BindView(R.id.recyclerView_assist)
    RecyclerView recyclerViewAssist;

    private AssistAdapter adapter;
    /**
     * The adapter holds this same list instance, so results are added to it in place; assigning a
     * new list would leave the adapter reading the old one.
     */
    private ArrayList<Bean_UserApplies.UserDefinedAppliesBean> userApplies = new ArrayList<>();
    /**
     * A new dialog is created for each load, and both callbacks update that one dialog.
     */
    private SweetAlertDialog loadingDialog;
    private GhrApi dataLoader;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_assist);
        // This must come before the recycler view setup below, because recyclerViewAssist is only
        // filled by this bind.
        ButterKnife.bind(this);
        // Three columns, so for example seven applications lay out as rows of 3, 3 and 1.
        recyclerViewAssist.setLayoutManager(new GridLayoutManager(this, 3));
        adapter = new AssistAdapter(this, userApplies);
        recyclerViewAssist.setAdapter(adapter);
        // The load starts last, so the adapter and list exist before any callback can use them.
        loadApplies();
    }

    /*加载申请列表*/
    private void loadApplies() {
        loadingDialog = new SweetAlertDialog(this, SweetAlertDialog.PROGRESS_TYPE);
        loadingDialog.setTitleText(getString(R.string.network_loading)).show();
        dataLoader = new GhrApi(((GHRApplication) getApplication()));
        dataLoader.getUserApplies(
                this::handleApplies,
                this::handleError
        );
    }

    /*加载成功后执行的回调操作*/
    void handleApplies(Bean_UserApplies response) {
        // A code above zero counts as success; zero or a negative code is treated as a server-side
        // failure.
        if (response.getCode() > 0) {
            userApplies.addAll(response.getUser_defined_applies());
            adapter.notifyDataSetChanged();
            loadingDialog.dismissWithAnimation();
        } else {
            // On failure the dialog is not dismissed but becomes a warning showing the server's
            // error text.
            loadingDialog.setTitleText(getString(R.string.net_work_fail))
                    .setContentText(response.getError()).changeAlertType(SweetAlertDialog.WARNING_TYPE);
        }
    }

    /*加载失败后执行的回调操作*/
    void handleError(Throwable e) {
        // The throwable is not inspected; only the generic network-failure title is shown.
        loadingDialog.setTitleText(getString(R.string.net_work_fail)).changeAlertType(SweetAlertDialog.WARNING_TYPE);
    }


    @Override
    protected void onResume() {
        super.onResume();
        // The analytics calls pair with the ones in onPause, and the class name serves as the page
        // name.
        MobclickAgent.onResume(this);//数据统计
        MobclickAgent.onPageStart(getClass().getName());
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
        MobclickAgent.onPageEnd(getClass().getName());
    }

    /**
     * The ViewBinder's listeners call this for each of the listed ids, passing the clicked view.
     */
    @OnClick({R.id.imageView_assist_back, R.id.linearLayout_assist_myMission, R.id.textView_assist_myMission, R.id.linearLayout_assist_beHandle, R.id.linearLayout_assist_myObservation})
    public void onClick(View v) {
        // intent stays null for the back button and unknown ids, so only the three list entries
        // start an activity.
        Intent intent = null;
        switch (v.getId()) {
            case R.id.imageView_assist_back:
                finish();
                break;
            case R.id.linearLayout_assist_beHandle:
                intent = new Intent(getApplicationContext(),MissionHandleActivity.class);
                // MissionHandleActivity receives this literal string under the key "type".
                intent.putExtra("type","待我办理");
                break;
            // The "my mission" text and its layout share one branch, so both open the same list.
            case R.id.textView_assist_myMission:
            case R.id.linearLayout_assist_myMission:
                intent = new Intent(getApplicationContext(),MissionHandleActivity.class);
                intent.putExtra("type","我发起的");
                break;
            case R.id.linearLayout_assist_myObservation:
                intent = new Intent(getApplicationContext(),MissionHandleActivity.class);
                intent.putExtra("type","我督办的");
                break;
            default:
                break;
        }
        if (intent != null) startActivity(intent);
    }

    /**
     * This adapter reads the list owned by the activity and has a single item type.
     */
    class AssistAdapter extends RecyclerView.Adapter {

        private ArrayList<Bean_UserApplies.UserDefinedAppliesBean> applies;
        private Context context;

        public AssistAdapter(Context context, ArrayList<Bean_UserApplies.UserDefinedAppliesBean> applies) {
            this.context = context;
            this.applies = applies;
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return createItemHolder(parent, viewType);
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            // The cast holds because createItemHolder only ever returns AssistItemHolder.
            bindItemHolder((AssistItemHolder) holder, position);
        }

        public AssistItemHolder createItemHolder(ViewGroup parent, int viewType) {
            // With attachToRoot false, the parent only supplies layout params, and RecyclerView
            // attaches the item itself.
            return new AssistItemHolder(LayoutInflater.from(context).inflate(R.layout.item_assist, parent, false));
        }

        public void bindItemHolder(AssistItemHolder holder, int position) {
            String url = applies.get(position).getIcon_url();
            if (!(url.contains("http://") || url.contains("https://"))) {
                //如果不包含http://或https://
                url = ((GHRApplication) getApplicationContext()).getUserInfo("ehr_url") + url;
            }
            holder.textViewIAName.setText(applies.get(position).getName());
            // Glide shows the placeholder until the bitmap loads, then center-crops it into the
            // icon view.
            Glide.with(context)
                    .load(url)
                    .asBitmap()
                    .centerCrop()
                    .placeholder(R.mipmap.leave_2x)
                    .into(holder.imageViewIAIcon);
        }

        @Override
        public int getItemCount() {
            // The count follows the shared list, so notifyDataSetChanged after addAll makes the
            // new items appear.
            return applies.size();
        }

        /**
         * The holder is an inner class, so its click handler can read the adapter's applies and
         * context and call the activity's startActivity.
         */
        class AssistItemHolder extends RecyclerView.ViewHolder {
            @BindView(R.id.imageView_IA_icon)
            ImageView imageViewIAIcon;
            @BindView(R.id.textView_IA_name)
            TextView textViewIAName;

            public AssistItemHolder(View itemView) {
                super(itemView);
                // This bind fills the holder's icon and name fields through the holder's
                // ViewBinder.
                ButterKnife.bind(this, itemView);
                //为Item添加点击事件
                itemView.setOnClickListener(this::onItemClick);
            }

            /**
             * The position is read when the click happens, so it matches the item currently shown.
             * The application's name is sent twice, as both "type" and "title".
             */
            final void onItemClick(View view) {
                Intent intent = new Intent(context, ApplyFormActivity.class);
                intent.putExtra("apply_id", applies.get(getAdapterPosition()).getId());
                intent.putExtra("type",applies.get(getAdapterPosition()).getName());
                intent.putExtra("title", applies.get(getAdapterPosition()).getName());
                startActivity(intent);
            }
        }
    }
}
