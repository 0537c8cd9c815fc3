/*
 * Shows the signed-in user's stored pass-through messages in a list and keeps it current. onCreate
 * binds the views, registers a listener that reloads on command messages, then builds the adapter
 * over passThroughItems and loads it; onDestroy removes that listener. loadMessages refills the
 * shared list in place from LocalStore for the current user_id and the "ehr" tag, then tells the
 * adapter to redraw. The back button finishes the screen, and the clear button deletes the stored
 * items before reloading. onResume and onPause report page start and end to the analytics agent.
 */
package cn.ixmetix.ghr.message;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.ixmetix.ghr.GHRApplication;
import cn.ixmetix.ghr.R;
import cn.ixmetix.ghr.db.LocalStore;

import com.hyphenate.EMMessageListener;
import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMMessage;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class PassThroughActivity extends AppCompatActivity {

    @BindView(R.id.textView_passThrough_back)
    ImageView textViewPassThroughBack;
    @BindView(R.id.recyclerView_passThrough_content)
    RecyclerView recyclerViewPassThroughContent;
    @BindView(R.id.textView_PT_clear)
    TextView textView_PT_clear;

    private PassThroughAdapter adapter;
    /**
     * The same list object the adapter reads; loadMessages changes it in place rather than
     * replacing it, so the adapter sees new rows without being rebuilt.
     */
    private ArrayList<Map<String, String>> passThroughItems = new ArrayList<>();
    /**
     * Registered in onCreate and removed in onDestroy, so a closed screen no longer reloads.
     */
    private EMMessageListener msgListener;

    @Override
    protected void onResume() {
        super.onResume();
        // Paired with the calls in onPause, which end the page started here, so each visible
        // period is reported once.
        MobclickAgent.onResume(this);
        MobclickAgent.onPageStart(this.getClass().getName());
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pass_through);
        ButterKnife.bind(this);
        // Reload the list whenever a command (pass-through) message arrives
        msgListener = new EMMessageListener() {
            @Override
            public void onMessageReceived(List<EMMessage> messages) {

            }

            @Override
            public void onCmdMessageReceived(List<EMMessage> messages) {
                loadMessages();
            }

            @Override
            public void onMessageRead(List<EMMessage> messages) {

            }

            @Override
            public void onMessageDelivered(List<EMMessage> messages) {

            }

            @Override
            public void onMessageChanged(EMMessage message, Object change) {

            }
        };
        EMClient.getInstance().chatManager().addMessageListener(msgListener);
        setupList();
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
        MobclickAgent.onPageEnd(this.getClass().getName());
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EMClient.getInstance().chatManager().removeMessageListener(msgListener);
    }

    private void setupList() {
        // The adapter must exist before loadMessages runs, because loadMessages ends by calling
        // notifyDataSetChanged on it.
        adapter = new PassThroughAdapter(this, passThroughItems);
        recyclerViewPassThroughContent.setLayoutManager(new LinearLayoutManager(this));
        recyclerViewPassThroughContent.setAdapter(adapter);
        loadMessages();
    }

    private void loadMessages() {
        String userId = ((GHRApplication) getApplicationContext()).getUserInfo("user_id");
        // Clearing first keeps the reload from duplicating rows that were already shown.
        passThroughItems.clear();
        // Rows are filtered by the current user id and the fixed "ehr" tag; the clear action
        // deletes by the same pair.
        passThroughItems.addAll(LocalStore.getInstance(this).queryPassThroughByBelong(userId, "ehr"));
        adapter.notifyDataSetChanged();
    }

    /**
     * 单击事件
     *
     * @param v 控件信息
     */
    @OnClick({R.id.textView_passThrough_back, R.id.textView_PT_clear})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.textView_passThrough_back: {
                finish();
                break;
            }
            case R.id.textView_PT_clear:
                // Deletes the rows for the same user id and "ehr" tag that loadMessages reads,
                // then reloads so the emptied list is drawn.
                LocalStore.getInstance(this).clearPassThrough(((GHRApplication) getApplicationContext()).getUserInfo("user_id"), "ehr");
                loadMessages();
                break;
        }
    }
}
