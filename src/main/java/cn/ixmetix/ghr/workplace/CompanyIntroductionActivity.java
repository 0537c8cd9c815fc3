/*
 * Shows the company introduction text fetched from the server, with a back image that closes the
 * screen. onCreate binds the views and starts one request through GhrApi. On success the intro
 * text goes into the content view; on failure a short toast appears and the text view keeps
 * whatever the layout gave it. onResume and onPause report page start and end to the analytics
 * agent under the class name.
 */
package cn.ixmetix.ghr.workplace;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.ixmetix.ghr.GHRApplication;
import cn.ixmetix.ghr.R;
import cn.ixmetix.ghr.api.GhrApi;
import cn.ixmetix.ghr.bean.Bean_CompanyIntroduce;

import com.umeng.analytics.MobclickAgent;

/**
 * 工作内页-公司介绍
 */

public class CompanyIntroductionActivity extends AppCompatActivity {

    @BindView(R.id.imageView_companyIntroduction_back)
    ImageView imageViewCompanyIntroductionBack;
    @BindView(R.id.textView_companyIntroduction_content)
    TextView textViewCompanyIntroductionContent;

    @Override
    protected void onResume() {
        super.onResume();
        MobclickAgent.onResume(this);
        MobclickAgent.onPageStart(getClass().getName());
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_company_introduction);

        // Binding comes first because showIntroduction writes to the bound text view.
        ButterKnife.bind(this);
        // 获取企业介绍
        loadIntroduction();

    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
        MobclickAgent.onPageEnd(getClass().getName());
    }

    /**
     * This runs once, from onCreate, and the two callbacks split the outcome between
     * showIntroduction and onLoadFailed.
     */
    private void loadIntroduction() {
        new GhrApi((GHRApplication) getApplicationContext()).getCompanyIntroduce(
                introduce -> showIntroduction(introduce),
                throwable -> onLoadFailed(throwable));
    }

    void showIntroduction(Bean_CompanyIntroduce introduce) {
        textViewCompanyIntroductionContent.setText(introduce.getIntro());
    }

    /**
     * The throwable is not used; the user sees only the general network failure text.
     */
    void onLoadFailed(Throwable throwable) {
        Toast.makeText(this, getString(R.string.net_work_fail), Toast.LENGTH_SHORT).show();
    }

    @OnClick(R.id.imageView_companyIntroduction_back)
    public void onClick() {
        finish();
    }
}
