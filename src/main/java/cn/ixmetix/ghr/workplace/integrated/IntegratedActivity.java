/*
 * Workplace menu screen. After binding its views, it waits for a tap on the back image, which
 * closes it, or on one of five entries, which open MyAttendanceActivity, CheckInHistoryActivity,
 * MyVacationActivity, MyPayActivity or MySchedulingActivity. Page views are reported to the
 * analytics agent on resume and pause.
 */
package cn.ixmetix.ghr.workplace.integrated;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.ixmetix.ghr.R;

import com.umeng.analytics.MobclickAgent;

public class IntegratedActivity extends AppCompatActivity {
    @BindView(R.id.imageView_integrated_back)
    ImageView imageViewIntegratedBack;
    @BindView(R.id.linearLayout_integrated_myAttendance)
    LinearLayout linearLayoutIntegratedMyAttendance;
    @BindView(R.id.linearLayout_integrated_signHistory)
    LinearLayout linearLayoutIntegratedSignHistory;
    @BindView(R.id.linearLayout_integrated_myVacation)
    LinearLayout linearLayoutIntegratedMyVacation;
    @BindView(R.id.linearLayout_integrated_myPay)
    LinearLayout linearLayoutIntegratedMyPay;
    @BindView(R.id.linearLayout_integrated_myScheduling)
    LinearLayout linearLayoutIntegratedMyScheduling;

    /**
     * Starts the analytics session and page record under the class name, and onPause closes both
     * under the same name, so the pair must stay matched.
     */
    @Override
    protected void onResume() {
        super.onResume();
        MobclickAgent.onResume(this);
        MobclickAgent.onPageStart(getClass().getName());
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_integrated);
        ButterKnife.bind(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
        MobclickAgent.onPageEnd(getClass().getName());
    }

    @OnClick({R.id.imageView_integrated_back, R.id.linearLayout_integrated_myAttendance, R.id.linearLayout_integrated_signHistory, R.id.linearLayout_integrated_myVacation, R.id.linearLayout_integrated_myPay, R.id.linearLayout_integrated_myScheduling})
    public void onClick(View view) {
        // intent stays null for the back view, since finish needs no new screen, and only a
        // matched entry reaches startActivity. An id not listed in the switch also leaves it null
        // and does nothing.
        Intent intent = null;
        switch (view.getId()) {
            case R.id.imageView_integrated_back:
                finish();
                break;
            case R.id.linearLayout_integrated_myAttendance:
                // Intents are built on the application context and name the target class
                // explicitly.
                intent = new Intent(getApplicationContext(), MyAttendanceActivity.class);
                break;
            case R.id.linearLayout_integrated_signHistory:
                intent = new Intent(getApplicationContext(), CheckInHistoryActivity.class);
                break;
            case R.id.linearLayout_integrated_myVacation:
                intent = new Intent(getApplicationContext(), MyVacationActivity.class);
                break;
            case R.id.linearLayout_integrated_myPay:
                intent = new Intent(getApplicationContext(), MyPayActivity.class);
                break;
            case R.id.linearLayout_integrated_myScheduling:
                intent = new Intent(getApplicationContext(), MySchedulingActivity.class);
                break;
        }
        if (intent != null) {
            startActivity(intent);
        }
    }
}
