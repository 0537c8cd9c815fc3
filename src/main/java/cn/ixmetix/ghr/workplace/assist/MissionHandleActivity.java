/*
 * Shows the assist-mission list for the entry type passed in the intent's type extra. It lets the
 * user open one mission or, in the 待我办理 entry, check several and send them to
 * MissionExplainActivity together. Each refresh, run on resume and on every radio switch, empties
 * the shared checkedApplys list, shows a progress dialog and asks GhrApi for the list.
 * HandleListCallback routes the reply to onListLoaded, which refills the list; onListError turns
 * the dialog into a warning. The adapter reads checkedApplys directly, and its row holders store
 * each checkbox state on the bean at their position, which getCheckedApplys later filters on.
 */
package cn.ixmetix.ghr.workplace.assist;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.annotation.IdRes;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnCheckedChanged;
import butterknife.OnClick;

import cn.ixmetix.ghr.GHRApplication;
import cn.ixmetix.ghr.R;
import cn.ixmetix.ghr.api.GhrApi;
import cn.ixmetix.ghr.bean.Bean_AssistMissionList;
import cn.ixmetix.ghr.bean.Bean_AssistMissionList.CheckedApplysBean;
import cn.ixmetix.ghr.custom.XCRoundRectImageView;
import cn.pedant.SweetAlert.SweetAlertDialog;

import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.umeng.analytics.MobclickAgent;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;

/**
 * 【待我办理】和【我已办理】的适配页
 */

public class MissionHandleActivity extends AppCompatActivity {

    /**
     * These fields are filled by ButterKnife.bind in onCreate and are null before that call.
     */
    @BindView(R.id.textView_missionHandle_back)
    ImageView textViewMissionHandleBack;
    @BindView(R.id.textView_missionHandle_title)
    TextView textViewMissionHandleTitle;
    @BindView(R.id.radioButton_handleMission_inRough)
    RadioButton radioButtonHandleMissionInRough;
    @BindView(R.id.radioButton_finish)
    RadioButton radioButtonFinish;
    @BindView(R.id.radioGroup_handleMission)
    RadioGroup radioGroupHandleMission;
    @BindView(R.id.frameLayout_radioGroupWrap)
    FrameLayout frameLayoutRadioGroupWrap;
    @BindView(R.id.recyclerView_missionHandle_content)
    RecyclerView recyclerViewMissionHandleContent;
    @BindView(R.id.checkbox_handleMission_more)
    CheckBox checkboxHandleMissionMore;

    /**
     * Built on the first check of the more box and reused on every later check.
     */
    private PopupWindow morePopup;

    /**
     * Sent to getAssistMissions to choose the list, and set by onHandleModeChanged from the radio
     * selection.
     */
    private boolean isFinish = false;//Finish即【我办理的】
    /**
     * If the extra is absent this is null, and the equals call in initViews then throws
     * NullPointerException.
     */
    private String missionType;//入口类型，同时作为标题
    /**
     * The adapter holds this same list object; it is cleared and refilled in place and never
     * replaced, so the adapter always sees current data.
     */
    private ArrayList<CheckedApplysBean> checkedApplys = new ArrayList<>();

    private MissionHandleAdapter adapter;
    private GhrApi api;
    /**
     * Replaced on each refresh; onListLoaded and onListError act on whichever dialog is current.
     */
    private SweetAlertDialog loadingDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_mission_handle);
        // Must run before any bound field is used, as initViews does right after.
        ButterKnife.bind(this);

        api = new GhrApi((GHRApplication) getApplicationContext());
        missionType = getIntent().getStringExtra("type");
        textViewMissionHandleTitle.setText(missionType);

        initViews();
    }

    private void initViews() {
        // Checked before the listener is attached, so this first selection triggers no refresh;
        // the first load comes from onResume.
        radioButtonHandleMissionInRough.setChecked(true);
        radioGroupHandleMission.setOnCheckedChangeListener(HandleRadioListener.create(this));

        //待我办理才需要多选处理
        checkboxHandleMissionMore.setVisibility(
                "待我办理".equals(missionType) ? View.VISIBLE : View.GONE);

        recyclerViewMissionHandleContent.setLayoutManager(
                new LinearLayoutManager(this));
        // The adapter gets the activity's own list, so later clear and addAll calls change what it
        // shows.
        adapter = new MissionHandleAdapter(this, checkedApplys);
        recyclerViewMissionHandleContent.setAdapter(adapter);

        //我的关注入口没有【待处理】【我处理】切换
        if (missionType.equals(getString(R.string.assist_myObservation))){
            frameLayoutRadioGroupWrap.setVisibility(View.GONE);
        }
    }

    /**
     * Either button updates isFinish and reloads; an id other than the two buttons leaves isFinish
     * unchanged but still reloads.
     */
    final void onHandleModeChanged(RadioGroup group, @IdRes int id){
        switch (id) {
            case R.id.radioButton_handleMission_inRough:
                isFinish = false;
                break;
            case R.id.radioButton_finish:
                isFinish = true;
                break;
        }
        refreshList();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Paired with the calls in onPause, so page time is counted between resume and pause.
        MobclickAgent.onResume(this);
        MobclickAgent.onPageStart(getClass().getName());

        // Runs on every resume, including the first one after onCreate, so the first load of the
        // list happens here.
        refreshList();
    }


    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
        MobclickAgent.onPageEnd(getClass().getName());
    }

    private void refreshList() {
        // Clearing here also discards the checked flags, which live on the beans. The rows go too,
        // so none is left to tap if the reload fails.
        checkedApplys.clear();
        // Notifying right after clear keeps the RecyclerView in step with the empty list before
        // the request goes out.
        adapter.notifyDataSetChanged();
        // A new dialog is made for each refresh. onListLoaded and onListError only ever touch the
        // latest one.
        loadingDialog = new SweetAlertDialog(this, SweetAlertDialog.PROGRESS_TYPE)
                .setTitleText(getString(R.string.network_loading));
        loadingDialog.show();
        // Success goes through HandleListCallback, which casts the result and calls onListLoaded;
        // errors reach onListError through the method reference.
        api.getAssistMissions(missionType, isFinish, HandleListCallback.create(this),
                this::onListError);
    }

    /**
     * The dialog stays open as a warning with the network-failure text, and the list stays empty
     * because refreshList already cleared it.
     */
    final void onListError(Throwable e) {
        e.printStackTrace();
        loadingDialog.setTitleText(getString(R.string.net_work_fail)).changeAlertType(SweetAlertDialog.WARNING_TYPE);
    }

    final void onListLoaded(Bean_AssistMissionList bean) { // 此为此次请求的结果·成功或失败
        // Only code 1 counts as success; any other code keeps the dialog up and shows the bean's
        // error text as a warning.
        if (bean.getCode() == 1) {
            loadingDialog.dismissWithAnimation();

            // Appends to the list refreshList emptied, which is the same list the adapter reads.
            checkedApplys.addAll(bean.getChecked_applys());
            adapter.notifyDataSetChanged();

        } else {// 请求失败，显示错误信息
            loadingDialog.setTitleText(bean.getError()).changeAlertType(SweetAlertDialog.WARNING_TYPE);
        }
    }


    @OnClick(R.id.textView_missionHandle_back)
    public void onClick(View view) {
        // Only the back view is wired to this handler, and it simply closes the page.
        switch (view.getId()){
            case R.id.textView_missionHandle_back:
                finish();
                break;
        }
    }

    /**
     * Runs on every change of the more box: checking shows the popup under the box, and unchecking
     * closes it if it exists.
     */
    @OnCheckedChanged(R.id.checkbox_handleMission_more)
    public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
        if (isChecked) {
            // The popup and its listeners are built once; later checks only show it again.
            if (morePopup==null){
                View contentView = LayoutInflater.from(this).inflate(
                        R.layout.pop_mission_handle_more, null, false);
                // Focusable, with a transparent background and outside touch on, so a touch
                // outside the popup dismisses it.
                morePopup = new PopupWindow(contentView,
                        ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT,
                        true);
                morePopup.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                morePopup.setOutsideTouchable(true);
                // One listener object serves all three entries in the popup.
                View.OnClickListener listener = MissionHandleClickListener.create(this);
                TextView textViewDealS  = (TextView) contentView.findViewById(R.id.textView_PMGM_dealS);
                TextView textViewRejectS = (TextView) contentView.findViewById(R.id.textView_PMGM_rejectS);
                TextView textViewCommentS = (TextView) contentView.findViewById(R.id.textView_PMGM_commentS);
                textViewDealS.setOnClickListener(listener);
                textViewRejectS.setOnClickListener(listener);
                textViewCommentS.setOnClickListener(listener);
            }
            morePopup.showAsDropDown(checkboxHandleMissionMore);
        } else {
            if (morePopup!=null){
                morePopup.dismiss();
            }
        }
    }

    final void openExplain(View view) {
        // At least two rows must be checked; with none or one checked, size is 0 or 1 and only the
        // toast appears.
        if (adapter.getCheckedApplys().size()<=1){
            Toast.makeText(getApplicationContext(), "请选择多个处理内容", Toast.LENGTH_LONG).show();
        } else {
            Intent intent = new Intent(getApplicationContext(), MissionExplainActivity.class);
            // Stays empty if the view is none of the three entries, and that empty type is still
            // sent on.
            String explainType = "";
            switch (view.getId()){
                case R.id.textView_PMGM_dealS:
                    explainType = "同意";
                    break;
                case R.id.textView_PMGM_rejectS:
                    explainType = "驳回";
                    break;
                case R.id.textView_PMGM_commentS:
                    explainType = "评论";
                    break;
            }
            intent.putExtra("type", explainType);
            // The checked beans travel as a Gson JSON array string in the data extra, taken from a
            // fresh getCheckedApplys result.
            intent.putExtra("data", new Gson().toJson(adapter.getCheckedApplys()));
            startActivity(intent);
        }
    }

    /**
     * Renders the activity's shared list; it holds that list by reference and never copies it.
     */
    class MissionHandleAdapter extends RecyclerView.Adapter<MissionHandleAdapter.MHViewHolder> {

        /**
         * Formats apply dates as year-month-day; a single instance serves all rows of this
         * adapter.
         */
        private SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd");
        private Context context;
        private ArrayList<CheckedApplysBean> applys;

        /**
         * Holds one row's views and handles its checkbox and click, always indexing the shared
         * list by getAdapterPosition.
         */
        public class MHViewHolder extends RecyclerView.ViewHolder {

            @BindView(R.id.avatar_IAL)
            XCRoundRectImageView avatarIAL;
            @BindView(R.id.textView_IAL_title)
            TextView textViewIALTitle;
            @BindView(R.id.textView_IAL_state)
            TextView textViewIALState;
            @BindView(R.id.textView_IAL_date)
            TextView textViewIALDate;
            @BindView(R.id.checkbox_IAL)
            CheckBox checkboxIAL;

            public MHViewHolder(View itemView) {
                super(itemView);
                ButterKnife.bind(this, itemView);
                // Row checkboxes appear only in the 待我办理 entry, the same rule initViews uses for
                // the more box.
                checkboxIAL.setVisibility("待我办理".equals(missionType) ?
                        View.VISIBLE : View.GONE);
                checkboxIAL.setOnCheckedChangeListener(MissionHandleCheckListener.create(this));
                itemView.setOnClickListener(MissionHandleHolderClickListener.create(this));
            }

            final void onItemCheckedChanged(CompoundButton compoundButton, boolean isChecked){
                // The state is stored on the bean and not the view because views are reused;
                // onBindViewHolder reads it back with setChecked.
                applys.get(getAdapterPosition()).setChecked(isChecked);
            }

            final void onItemClick(View view){
                // Rows whose status contains 草稿 reopen in ApplyFormActivity as drafts; all other
                // rows open MissionDetailActivity.
                if (applys.get(getAdapterPosition()).getStatus().contains("草稿")){
                    Intent intent = new Intent(getApplicationContext(), ApplyFormActivity.class);
                    // Appending the empty string turns the id into the String that the extra
                    // carries.
                    intent.putExtra("apply_id", applys.get(getAdapterPosition()).getId() + "");
                    intent.putExtra("type", applys.get(getAdapterPosition()).getType());
                    intent.putExtra("title", applys.get(getAdapterPosition()).getType());
                    intent.putExtra("isDraft", true);
                    startActivity(intent);
                } else {
                    Intent intent = new Intent(getApplicationContext(), MissionDetailActivity.class);
                    intent.putExtra("mission_id", applys.get(getAdapterPosition()).getId() + "");
                    intent.putExtra("type",
                            applys.get(getAdapterPosition()).getType());
                    // Also passes the entry type and the current isFinish mode, so the detail page
                    // knows which list the row came from.
                    intent.putExtra("from", missionType);
                    intent.putExtra("applicant", applys.get(getAdapterPosition()).getApplicant());
                    intent.putExtra("isFinish", isFinish);
                    startActivity(intent);
                }
            }
        }


        public MissionHandleAdapter(Context context, ArrayList<CheckedApplysBean> applys) {
            this.context = context;
            this.applys = applys;
        }

        @Override
        public MHViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return new MHViewHolder(LayoutInflater.from(context).
                    inflate(R.layout.item_apply_list, parent, false));
        }

        @Override
        public void onBindViewHolder(MHViewHolder holder, int position) {
            String avatar = applys.get(position).getApplicant_avatar();
            String url;
            if (!avatar.contains("https://") && !avatar.contains("http://")) {
                url = "https://portal.example/app-web/" + avatar;
            } else {
                url = avatar;
            }
            // Loaded as a center-cropped bitmap, with the same fallback image shown while loading
            // and on failure.
            Glide.with(context).load(url).asBitmap().centerCrop().error(R.mipmap.no_icon_image_2x)
                    .placeholder(R.mipmap.no_icon_image_2x).into(holder.avatarIAL);

            holder.textViewIALTitle.setText(
                    applys.get(position).getApplicant() + "的" + applys.get(position).getType());
            holder.textViewIALState.setText(applys.get(position).getStatus());
            // This setChecked also fires the row's check listener, which writes the same value
            // back to the bean.
            holder.checkboxIAL.setChecked(applys.get(position).isChecked());
            holder.textViewIALDate.setText(
                    dateFormat.format(Long.valueOf(applys.get(position).getApplydate())));
        }

        @Override
        public int getItemCount() {
            return applys.size();
        }

        /**
         * Builds a new list on each call holding the checked beans in list order; it is empty when
         * nothing is checked.
         */
        public List<CheckedApplysBean> getCheckedApplys(){
            List<CheckedApplysBean> showChecked = new ArrayList<>();
            for (CheckedApplysBean bean : applys){
                if (bean.isChecked())
                    showChecked.add(bean);
            }
            return showChecked;
        }
    }
}
