/*
 * Lists forward candidates from the JSON array in the "data" extra and passes the chosen one to
 * MissionExplainActivity. The adapter is created over forwardList before loadForwardList fills
 * that list, so the fill ends with notifyDataSetChanged. Each entry holds name, account, dept and
 * a show_name abbreviation of the name. Tapping a row opens the explain screen with the target
 * plus type and mission_id, then finishes this screen. An empty array shows a warning dialog
 * instead of a list.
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
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.ixmetix.ghr.R;
import cn.ixmetix.ghr.api.CommonUtils;
import cn.pedant.SweetAlert.SweetAlertDialog;

import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;

/**
 * 查看转发对象列表，选择之后进入填写审批意见界面。
 */

public class MissionForwardActivity extends AppCompatActivity {

    @BindView(R.id.textView_toolBar_back)
    ImageView textViewToolBarBack;
    @BindView(R.id.textView_toolBar_title)
    TextView textViewToolBarTitle;
    /**
     * The adapter keeps this same instance, so the list is cleared and refilled in place and never
     * replaced.
     */
    private ArrayList<Map<String, String>> forwardList = new ArrayList<>();
    private String forwardListJson;
    @BindView(R.id.recyclerView_missionForward_content)
    RecyclerView recyclerViewMissionForwardContent;
    private MissionForwardAdapter adapter;
    private String type;
    private String missionId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_mission_forward);
        ButterKnife.bind(this);
        forwardListJson = getIntent().getStringExtra("data");
        type = getIntent().getStringExtra("type");
        missionId = getIntent().getStringExtra("mission_id");
        setupRecyclerView();
        loadForwardList();
    }

    private void setupRecyclerView() {
        recyclerViewMissionForwardContent.setLayoutManager(new LinearLayoutManager(this));
        adapter = new MissionForwardAdapter(this, forwardList);
        recyclerViewMissionForwardContent.setAdapter(adapter);
    }

    /**
     * Declared as an inner class so its view holders can read type and missionId and call the
     * activity's startActivity and finish.
     */
    class MissionForwardAdapter extends RecyclerView.Adapter<MissionForwardAdapter.MFViewHolder> {
        private Context context;
        private ArrayList<Map<String, String>> forwardList;

        public MissionForwardAdapter(Context context, ArrayList<Map<String, String>> forwardList) {
            this.context = context;
            this.forwardList = forwardList;
        }

        @Override
        public MFViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return new MFViewHolder(LayoutInflater.from(context).inflate(R.layout.item_mission_forward, parent, false));
        }

        @Override
        public void onBindViewHolder(MFViewHolder holder, int position) {
            holder.textViewIMFTextAvatar.setText(forwardList.get(position).get("show_name"));
            holder.textViewIMFName.setText(forwardList.get(position).get("name"));
            holder.textViewIMFDept.setText(forwardList.get(position).get("dept"));
            // A new drawable is created and tinted on every bind, so an avatar's color can change
            // each time its row is rebound, for example after scrolling.
            VectorDrawableCompat drawable = VectorDrawableCompat.create(getResources(), R.drawable.text_avatar_bg, getTheme());
            drawable.setColorFilter(Color.parseColor(CommonUtils.randomHexColor()), PorterDuff.Mode.SRC_IN);
            holder.textViewIMFTextAvatar.setBackground(drawable);
        }

        @Override
        public int getItemCount() {
            return forwardList.size();
        }

        public class MFViewHolder extends RecyclerView.ViewHolder {
            @BindView(R.id.textView_IMF_textAvatar)
            TextView textViewIMFTextAvatar;
            @BindView(R.id.textView_IMF_name)
            TextView textViewIMFName;
            @BindView(R.id.textView_IMF_dept)
            TextView textViewIMFDept;

            public MFViewHolder(View itemView) {
                super(itemView);
                ButterKnife.bind(this, itemView);
                itemView.setOnClickListener(this::openForwardTarget);
            }

            final void openForwardTarget(View v) {
                Intent intent = new Intent(getApplicationContext(), MissionExplainActivity.class);
                // getAdapterPosition is read at click time, so the entry matches the row's current
                // position rather than the position at bind time.
                intent.putExtra("to_account", forwardList.get(getAdapterPosition()).get("account"));
                intent.putExtra("forward_to", forwardList.get(getAdapterPosition()).get("name"));
                intent.putExtra("type", type);
                intent.putExtra("mission_id", missionId);
                startActivity(intent);
                // Finishing here means going back from the explain screen skips this list.
                finish();
            }
        }
    }

    private void loadForwardList() {
        forwardList.clear();
        // 解析json数据
        try {
            // Malformed JSON throws JSONException and is only printed, leaving the list empty with
            // no dialog.
            JSONArray jsonArray = new JSONArray(forwardListJson);
            if (jsonArray.length() < 1) {
                new SweetAlertDialog(this, SweetAlertDialog.WARNING_TYPE).setTitleText(getString(R.string.handleMission_canNotForward)).show();
            } else {
                for (int i = 0; i < jsonArray.length(); i++) {
                    Map<String, String> forwardItem = new HashMap<>();
                    // A missing "name", "account" or "dept" key throws and ends the loop. Entries
                    // already added stay in the list, but notifyDataSetChanged is skipped.
                    String name = jsonArray.getJSONObject(i).getString("name");
                    forwardItem.put("name", name);
                    forwardItem.put("account", jsonArray.getJSONObject(i).getString("account"));
                    // The abbreviation is used as the text of the round avatar.
                    forwardItem.put("show_name", CommonUtils.getNameAbbreviation(name));
                    forwardItem.put("dept", jsonArray.getJSONObject(i).getString("dept"));
                    forwardList.add(forwardItem);
                }
                adapter.notifyDataSetChanged();
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        MobclickAgent.onResume(this);
        MobclickAgent.onPageStart(getClass().getName());
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
        MobclickAgent.onPageEnd(getClass().getName());
    }

    @OnClick(R.id.textView_toolBar_back)
    public void onClick() {
        // The toolbar back icon closes the screen without choosing a target.
        finish();
    }
}
