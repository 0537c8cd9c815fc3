/*
 * Shows one mission: its applicant, department, form fields and the ordered list of processing
 * steps, plus action buttons that open follow-up screens. onCreate reads the mission id, the title
 * parts, a source label and a finished flag from the launching Intent, then binds the views and
 * decides which buttons to show. Each onResume requests the detail again through GhrApi.
 * onDetailLoaded stores a loaded bean and renders it through showDetail, which refills the
 * processes list shared with the nested adapter. onClick opens the action screens only after a
 * detail has been stored, passing the mission id and an action label.
 */
package cn.ixmetix.ghr.workplace.assist;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.os.Bundle;
import android.support.graphics.drawable.VectorDrawableCompat;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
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
import cn.ixmetix.ghr.api.CommonUtils;
import cn.ixmetix.ghr.api.GhrApi;
import cn.ixmetix.ghr.bean.Bean_MissionDetail;
import cn.ixmetix.ghr.custom.NameValueTextView;
import cn.ixmetix.ghr.custom.XCRoundRectImageView;
import cn.ixmetix.ghr.mine.AboutWeDetailActivity;

import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

public class MissionDetailActivity extends AppCompatActivity {

    /**
     * ButterKnife.bind in onCreate fills these fields; each id must exist in
     * activity_mission_detail, or binding throws.
     */
    @BindView(R.id.imageView_missionDetail_back)
    ImageView imageViewMissionDetailBack;
    @BindView(R.id.textView_missionDetail_title)
    TextView textViewMissionDetailTitle;
    @BindView(R.id.textView_missionDetail_lastProgressText)
    TextView textViewMissionDetailLastProgressText;
    @BindView(R.id.textView_missionDetail_lastProgressName)
    TextView textViewMissionDetailLastProgressName;
    @BindView(R.id.textView_missionDetail_lastProgressState)
    TextView textViewMissionDetailLastProgressState;
    @BindView(R.id.textView_missionDetail_department)
    TextView textViewMissionDetailDepartment;
    @BindView(R.id.linearLayout_missionDetail_content)
    LinearLayout linearLayoutMissionDetailContent;
    @BindView(R.id.recyclerView_nameList_content)
    RecyclerView recyclerViewNameListContent;

    /**
     * setupViews hides a subset of these six action buttons by source, and every one of them is
     * routed through onClick.
     */
    @BindView(R.id.textView_missionDetail_deal)
    TextView textViewMissionDetailDeal;
    @BindView(R.id.textView_missionDetail_reject)
    TextView textViewMissionDetailReject;
    @BindView(R.id.textView_missionDetail_forward)
    TextView textViewMissionDetailForward;
    @BindView(R.id.textView_missionDetail_comment)
    TextView textViewMissionDetailComment;
    @BindView(R.id.textView_missionDetail_urg)
    TextView textViewMissionDetailUrg;
    @BindView(R.id.textView_missionDetail_cancel)
    TextView textViewMissionDetailCancel;

    @BindView(R.id.linearLayout_missionDetail_bottom)
    LinearLayout linearLayoutMissionDetailBottom;

    /**
     * From the mission_id extra; sent to getMissionDetail and forwarded to every action screen.
     */
    private String missionId;
    private String missionType;
    private String applicant;
    /**
     * Null until the first detail arrives; onClick treats a non-null value as the signal that
     * action buttons may open their screens.
     */
    private Bean_MissionDetail detail;
    /**
     * From the from extra; setupViews uses it to choose which action buttons stay visible.
     */
    private String source;
    /**
     * From the isFinish extra, defaulting to false; when true, the whole bottom action bar is
     * hidden.
     */
    private boolean finished = false;

    private MissionDetailProgressAdapter progressAdapter;
    private GhrApi dataManager;
    /**
     * The adapter holds this same list object, and showDetail clears and refills it in place.
     * Assigning a new list here would leave the adapter reading the old one.
     */
    private ArrayList<Bean_MissionDetail.ProcessesBean> processes = new ArrayList<>();

    /**
     * 复写onResume方法
     */
    @Override
    protected void onResume() {
        super.onResume();
        MobclickAgent.onResume(this);
        // Page tracking is keyed by the class name; onPause ends the page under the same key.
        MobclickAgent.onPageStart(this.getClass().getName());

        // Reloaded on every resume, not only after create, so the steps are fetched again after an
        // action screen closes.
        loadDetail();
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_mission_detail);
        ButterKnife.bind(this);

        missionType = getIntent().getStringExtra("type");
        applicant = getIntent().getStringExtra("applicant");
        // Applicant and type are joined by two spaces; a missing extra appears as the text null.
        textViewMissionDetailTitle.setText(applicant + "  " + missionType);

        missionId = getIntent().getStringExtra("mission_id");
        source = getIntent().getStringExtra("from");
        finished = getIntent().getBooleanExtra("isFinish",false);

        // The cast requires the app's application object to be a GHRApplication.
        dataManager = new GhrApi(((GHRApplication)getApplicationContext()));
        // Must run after bind and after the extras are read, because it depends on finished and
        // source.
        setupViews();
    }

    private void setupViews() {
        recyclerViewNameListContent.setLayoutManager(new LinearLayoutManager(this));
        progressAdapter = new MissionDetailProgressAdapter(this, processes);
        recyclerViewNameListContent.setAdapter(progressAdapter);

        // A finished mission hides the whole bar, which hides every button no matter which branch
        // below runs.
        if (finished)
            linearLayoutMissionDetailBottom.setVisibility(View.GONE);

        // With 待我办理, deal, reject, forward and comment stay visible; with 我发起的, urge, cancel and
        // comment stay; any other label leaves only comment. Comment is never hidden here.
        if (source.equals("待我办理")) {
            textViewMissionDetailUrg.setVisibility(View.GONE);
            textViewMissionDetailCancel.setVisibility(View.GONE);

        } else if (source.equals("我发起的")) {

            textViewMissionDetailDeal.setVisibility(View.GONE);
            textViewMissionDetailReject.setVisibility(View.GONE);
            textViewMissionDetailForward.setVisibility(View.GONE);


        } else {
            textViewMissionDetailUrg.setVisibility(View.GONE);
            textViewMissionDetailCancel.setVisibility(View.GONE);
            textViewMissionDetailForward.setVisibility(View.GONE);
            textViewMissionDetailReject.setVisibility(View.GONE);
            textViewMissionDetailDeal.setVisibility(View.GONE);
        }
    }

    private void loadDetail() {
        dataManager.getMissionDetail(missionId, MissionDetailDataAction.create(this), StackTraceEchoAction.getInstance());

    }

    /**
     * 回调获取并显示详情
     */
    final void onDetailLoaded(Bean_MissionDetail bean){
        // Stored before rendering, so onClick starts acting on action buttons once a detail has
        // arrived.
        detail = bean;
        showDetail(detail);
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
        // Closes the page that onResume opened; the two calls must stay paired.
        MobclickAgent.onPageEnd(this.getClass().getName());
    }

    private void showDetail(Bean_MissionDetail detail) {
        // Emptied first so a reload on resume does not append the steps again after the old ones.
        processes.clear();
        textViewMissionDetailLastProgressName.setText(detail.getApplicant());
        textViewMissionDetailDepartment.setText(detail.getDept());
        // Form rows are added only while the container is empty, so later reloads keep the rows
        // from the first load rather than adding them again.
        if (linearLayoutMissionDetailContent.getChildCount() < 1) {
            List<Bean_MissionDetail.ContentBean> contents = detail.getContent();
            for (int i = 0; i < contents.size(); i++) {
                String title = contents.get(i).getField_cn();
                String content = contents.get(i).getValue();
                // A select field holds an option value; the loop replaces it with the name of the
                // matching option. Example: value 2 with options (1, A) and (2, B) shows B. The
                // last match wins, and with no match the raw value stays.
                if (contents.get(i).getType().equals("select")) {

                    for (Bean_MissionDetail.ContentBean.OptionsBean options :
                            contents.get(i).getOptions()) {
                        if (options.getValue().equals(content)) {
                            content = options.getName();
                        }
                    }
                }

                NameValueTextView nameValueTextView = new NameValueTextView(this);
                nameValueTextView.setUpView(title, content);
                linearLayoutMissionDetailContent.addView(nameValueTextView);
            }
        }

        // The last entry in processes is the latest step. Its full user name, set first, is
        // replaced by the abbreviation a few lines down, and its process text becomes the state.
        String name = detail.getProcesses().get(detail.getProcesses().size() - 1).getUser();
        textViewMissionDetailLastProgressText.setText(detail.getProcesses().get(detail.getProcesses().size() - 1).getUser());
        textViewMissionDetailLastProgressState.setText(detail.getProcesses().get(detail.getProcesses().size() - 1).getProcess());
        name = CommonUtils.getNameAbbreviation(name);
        textViewMissionDetailLastProgressText.setText(name);
        // The avatar bubble is a vector drawable tinted in SRC_IN mode with the color string that
        // CommonUtils.randomHexColor returns.
        VectorDrawableCompat vectorDrawableCompat = VectorDrawableCompat.create(getResources(),
                R.drawable.text_avatar_bg, this.getTheme());
        vectorDrawableCompat.setColorFilter(Color.parseColor(CommonUtils.randomHexColor()), PorterDuff.Mode.SRC_IN);
        textViewMissionDetailLastProgressText.setBackground(vectorDrawableCompat);

        // Filled after the header is set; notifyDataSetChanged then redraws every row from the
        // refilled list.
        processes.addAll(detail.getProcesses());

        progressAdapter.notifyDataSetChanged();
    }

    /**
     * The back arrow always finishes; the six action buttons do nothing until a detail has been
     * stored.
     */
    @OnClick({R.id.imageView_missionDetail_back, R.id.textView_missionDetail_deal,
            R.id.textView_missionDetail_reject, R.id.textView_missionDetail_forward,
            R.id.textView_missionDetail_comment, R.id.textView_missionDetail_urg,
            R.id.textView_missionDetail_cancel})
    public void onClick(View view) {
        if (view.getId() == R.id.imageView_missionDetail_back) {
            finish();
        } else if (detail != null) {
            Intent intent = null;
            // Every branch except forward opens MissionExplainActivity and differs only in the
            // type label; forward opens MissionForwardActivity and also sends the forwards list.
            switch (view.getId()) {
                case R.id.textView_missionDetail_deal: {
                    intent = new Intent(getApplicationContext(), MissionExplainActivity.class); //办理

                    intent.putExtra("type", "办理");
                    intent.putExtra("mission_id", missionId);
                    break;
                }
                case R.id.textView_missionDetail_reject: {
                    intent = new Intent(getApplicationContext(), MissionExplainActivity.class); //驳回

                    intent.putExtra("type", "驳回");
                    intent.putExtra("mission_id", missionId);
                    break;
                }
                case R.id.textView_missionDetail_forward: {
                    intent = new Intent(getApplicationContext(), MissionForwardActivity.class); // 转办

                    Gson gson = new Gson();
                    // Gson turns the forwards list into a JSON string so it fits in a string
                    // extra.
                    intent.putExtra("data", gson.toJson(detail.getForwards()));
                    intent.putExtra("type", "转办");
                    intent.putExtra("mission_id", missionId);
                    break;
                }
                case R.id.textView_missionDetail_comment: {
                    intent = new Intent(getApplicationContext(), MissionExplainActivity.class); //评论

                    intent.putExtra("type", "评论");
                    intent.putExtra("mission_id", missionId);
                    break;
                }
                case R.id.textView_missionDetail_urg: {
                    intent = new Intent(getApplicationContext(), MissionExplainActivity.class); //催办

                    intent.putExtra("type", "催办");
                    intent.putExtra("mission_id", missionId);
                    break;
                }
                case R.id.textView_missionDetail_cancel: {
                    intent = new Intent(getApplicationContext(), MissionExplainActivity.class); // 作废

                    intent.putExtra("type", "作废");
                    intent.putExtra("mission_id", missionId);
                    break;
                }
            }
            // intent stays null only for an id that no case lists.
            if (intent != null)
                startActivity(intent);
        }
    }

    /**
     * An inner class, so bindHolder and openAttachment can use the activity's getApplication and
     * startActivity; it reads the list it is given, which is the activity's processes.
     */
    class MissionDetailProgressAdapter extends RecyclerView.Adapter<MissionDetailProgressAdapter.MDPViewHolder> {


        private Context context;
        private ArrayList<Bean_MissionDetail.ProcessesBean> processes;

        public MissionDetailProgressAdapter(Context context, ArrayList<Bean_MissionDetail.ProcessesBean> processes) {
            this.context = context;
            this.processes = processes;
        }

        @Override
        public MissionDetailProgressAdapter.MDPViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return createHolder(parent, viewType);
        }

        public MDPViewHolder createHolder(ViewGroup parent, int viewType) {
            // Inflated without attaching to parent, because RecyclerView adds the row itself.
            return new MDPViewHolder(LayoutInflater.from(context).inflate(R.layout.item_apply_detail_progress, parent, false));
        }

        @Override
        public void onBindViewHolder(MissionDetailProgressAdapter.MDPViewHolder holder, int position) {
            bindHolder(holder, position);
        }

        public void bindHolder(MDPViewHolder holder, int position) {

            String avatarString = processes.get(position).getUser_avatar();
            if (!avatarString.contains("http://") && !avatarString.contains("https://")) {
                avatarString = "https://portal.example/web/" + avatarString;
            }
            // Glide shows the same fallback image while loading and on error, so a row never keeps
            // a previous step's avatar.
            Glide.with(context).load(avatarString).asBitmap().placeholder(R.mipmap.no_icon_image_2x).error(R.mipmap.no_icon_image_2x).centerCrop().into(holder.avatarIADP);

            holder.textViewIADPName.setText(processes.get(position).getUser());
            holder.textViewIADPDate.setText(processes.get(position).getTime());
            //附件部分
            // A reused row may still hold another step's thumbnails and a hidden state text.
            holder.linearLayoutIADPAttachments.removeAllViews();
            holder.textViewIADPState.setVisibility(View.VISIBLE);
            // A step with no attachments, whether the list is null or empty, shows its process in
            // a colored font followed by its advice. A step with attachments hides that text and
            // shows thumbnails instead.
            if ((processes.get(position).getAttachments() == null) || (processes.get(position).getAttachments().size() <= 0)) {
                holder.textViewIADPState.setText(Html.fromHtml("<font color='#44bf57'>" + processes.get(position).getProcess() + "   </font>" + processes.get(position).getOpAdvice()));
            } else {
                // The container was emptied above, so the thumbnails are this step's own.
                if (holder.linearLayoutIADPAttachments.getChildCount() < 1) {
                    holder.textViewIADPState.setVisibility(View.GONE);

                    for (Bean_MissionDetail.ProcessesBean.AttachmentsBean attachment :
                            processes.get(position).getAttachments()) {
                        XCRoundRectImageView imageView = new XCRoundRectImageView(context);
                        // LayoutParams takes raw pixels, so each thumbnail is 100 by 100 pixels
                        // whatever the screen density.
                        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(100, 100);

                        imageView.setLayoutParams(lp);
                        // Attachment URLs are relative to the user's ehr_url, read from the
                        // application for each attachment; the same base goes to the click
                        // listener.
                        String ehrUrl = ((GHRApplication) getApplication()).getUserInfo("ehr_url");
                        Glide.with(context).load(ehrUrl + attachment.getUrl()).asBitmap().fitCenter().into(imageView);

                        // Each thumbnail gets its own listener, built from this adapter, the base
                        // address and that attachment.
                        imageView.setOnClickListener(MissionDetailAttachmentClickListener.create(this, ehrUrl, attachment));

                        holder.linearLayoutIADPAttachments.addView(imageView);
                    }
                }
            }

            //流程图标
            String process = processes.get(position).getProcess();
            int imageId;
            // 同意, 已转交, or any text containing 发起了申请, gets the accept icon; 转办, 驳回 and 评论 each get
            // their own icon. Every other value, unknown ones included, gets the waiting icon.
            if (process.equals("同意") || process.equals("已转交") || process.contains("发起了申请")) {
                imageId = R.mipmap.state_accept_2x;
            } else if (process.equals("转办")) {
                imageId = R.mipmap.state_forward_2x;
            } else if (process.equals("驳回")) {
                imageId = R.mipmap.state_declined_2x;
            } else if (process.equals("评论")) {
                imageId = R.mipmap.state_comment_2x;
            } else {
                imageId = R.mipmap.state_waiting_2x;
            }

            holder.imageViewIADPState.setImageResource(imageId);
        }

        final void openAttachment(String ehrUrl, Bean_MissionDetail.ProcessesBean.AttachmentsBean attachment, View v) {
            // Wraps the absolute image URL in an img tag and passes it as HTML content, with the
            // attachment's name as the title.
            Intent intent = new Intent(getApplicationContext(), AboutWeDetailActivity.class);
            intent.putExtra("content", "<img src=\"" + ehrUrl + attachment.getUrl() + "\"/>");
            intent.putExtra("title", attachment.getName());
            startActivity(intent);
        }

        @Override
        public int getItemCount() {
            // Follows the shared list, so the count is zero until the first detail loads.
            return processes.size();
        }

        public class MDPViewHolder extends RecyclerView.ViewHolder {
            public MDPViewHolder(View view) {
                super(view);
                // Runs once per holder; recycled holders keep these views, which is why bindHolder
                // resets the attachments and the state text every time.
                ButterKnife.bind(this, view);
            }

            @BindView(R.id.imageView_IADP_state)
            ImageView imageViewIADPState;
            @BindView(R.id.avatar_IADP)
            XCRoundRectImageView avatarIADP;
            @BindView(R.id.textView_IADP_date)
            TextView textViewIADPDate;
            @BindView(R.id.textView_IADP_name)
            TextView textViewIADPName;
            @BindView(R.id.textView_IADP_state)
            TextView textViewIADPState;
            @BindView(R.id.linearLayout_IADP_attachments)
            LinearLayout linearLayoutIADPAttachments;

        }
    }
}
