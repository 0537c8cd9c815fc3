/*
 * Shows the stored pass-through entries for the current user that belong to "ghr" in a vertical
 * list. onCreate binds the views and reads user_id from the application, then initView fills the
 * list once. The items list is shared with the adapter, so appending to it and notifying the
 * adapter refreshes the RecyclerView. onResume and onPause report page start and end to the
 * analytics agent under the class name.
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

import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.Map;

/**
 * Description:官方小秘书
 **/
public class G_SecretaryActivity extends AppCompatActivity {

    @BindView(R.id.textView_toolBar_back)
    ImageView textViewToolBarBack;
    @BindView(R.id.textView_toolBar_title)
    TextView textViewToolBarTitle;
    @BindView(R.id.recyclerView_GSecretary)
    RecyclerView recyclerViewGSecretary;
    @BindView(R.id.textView_gSecretary_freshMen)
    TextView textViewGSecretaryFreshMen;
    @BindView(R.id.textView_gSecretary_QAndA)
    TextView textViewGSecretaryQAndA;
    @BindView(R.id.textView_gSecretary_Web)
    TextView textViewGSecretaryWeb;

    private String userId;
    private PassThroughAdapter adapter;
    /**
     * The adapter receives this same list instance, so the list must be changed in place and never
     * reassigned, or the adapter would keep showing the old list.
     */
    private ArrayList<Map<String, String>> items = new ArrayList<>();

    @Override
    protected void onResume() {
        super.onResume();
        MobclickAgent.onResume(this);
        MobclickAgent.onPageStart(this.getClass().getName());
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_g_secretary);
        // Binding must follow setContentView, because the views are looked up in the inflated
        // layout. Until this call returns, every bound field is null.
        ButterKnife.bind(this);
        // userId has to be set before initView, because the list query filters on it.
        userId = ((GHRApplication)getApplication()).getUserInfo("user_id");
        initView();
    }

    private void initView(){
        textViewToolBarTitle.setText(R.string.message_itemTitle_GSecretary);
        recyclerViewGSecretary.setLayoutManager(new LinearLayoutManager(this));
        adapter = new PassThroughAdapter(this,items);
        recyclerViewGSecretary.setAdapter(adapter);
        // Entries load only here, during onCreate and not on resume. Entries stored while the
        // screen stays alive therefore do not appear until the activity is created again.
        items.addAll(LocalStore.getInstance(this).queryPassThroughByBelong(userId,"ghr"));
        adapter.notifyDataSetChanged();
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
        // The page name matches the one passed in onResume, so the analytics agent can pair the
        // start and end of each visit.
        MobclickAgent.onPageEnd(this.getClass().getName());
    }

    @OnClick({R.id.textView_toolBar_back, R.id.textView_gSecretary_freshMen, R.id.textView_gSecretary_QAndA, R.id.textView_gSecretary_Web})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.textView_toolBar_back:
                // The back control closes this screen and returns to the previous one.
                finish();
                break;
            default:
                break;
        }
    }
}
