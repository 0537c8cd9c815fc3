/*
 * Shows the current year's vacation balance. onCreate binds the views and requests this year's
 * data behind a progress dialog. The success action hands the result to onVacationLoaded, which
 * fills the day counts and schedules the proportion animation; the error action hands failures to
 * onVacationError. showProportion closes the dialog and animates MyVacationView.
 */
package cn.ixmetix.ghr.workplace.integrated;

import android.animation.ObjectAnimator;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.ixmetix.ghr.GHRApplication;
import cn.ixmetix.ghr.R;
import cn.ixmetix.ghr.api.GhrApi;
import cn.ixmetix.ghr.bean.Bean_MyVacation;
import cn.ixmetix.ghr.custom.MyVacationView;
import cn.pedant.SweetAlert.SweetAlertDialog;

import com.umeng.analytics.MobclickAgent;

import java.text.SimpleDateFormat;
import java.util.Locale;

public class MyVacationActivity extends AppCompatActivity {

    private GhrApi service;

    @BindView(R.id.imageView_myVacation_back)
    ImageView imageViewMyVacationBack;
    @BindView(R.id.textView_myVacation_surplus)
    TextView textViewMyVacationSurplus;
    @BindView(R.id.textView_myVacation_leaveDays)
    TextView textViewMyVacationLeaveDays;
    @BindView(R.id.textView_myVacation_total)
    TextView textViewMyVacationTotal;
    @BindView(R.id.textView_myVacation_hint)
    TextView textViewMyVacationHint;
    @BindView(R.id.textView_myVacation_rank)
    TextView textViewMyVacationRank;
    @BindView(R.id.myVacationView)
    MyVacationView myVacationView;

    @Override
    protected void onResume() {
        super.onResume();
        MobclickAgent.onResume(this);
        MobclickAgent.onPageStart(this.getClass().getName());
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_vacation);
        ButterKnife.bind(this);
        service = new GhrApi((GHRApplication) getApplication());
        // Runs after service is created, since loadVacation calls it.
        loadVacation();
    }

    private void loadVacation() {
        SweetAlertDialog dialog = new SweetAlertDialog(this, SweetAlertDialog.PROGRESS_TYPE);
        dialog.setTitleText(getString(R.string.network_loading)).show();
        // Only the four-digit current year is sent to getVacation.
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy", Locale.CHINA);
        service.getVacation(
                sdf.format(System.currentTimeMillis()),
                MyVacationLoadSuccessAction.create(this, dialog),
                MyVacationLoadErrorAction.create(this, dialog));
    }

    /**
     * Branches on the response code string: "1" fills the views, "2" turns the dialog into a
     * no-data warning, and "0" shows the server's error text as a warning.
     */
    void onVacationLoaded(SweetAlertDialog dialog, Bean_MyVacation myVacation) {
        if (myVacation.getCode().equals("1")) {//加载成功
            // The task is posted on the hint view's handler to run 500 ms later, and the progress
            // dialog stays visible until then.
            textViewMyVacationHint.postDelayed(MyVacationProportionTask.create(this, dialog, myVacation), 500);
            textViewMyVacationLeaveDays.setText("" + myVacation.getLeave_days());
            // Remaining days are total minus used, so 15 total with 4 taken shows 11.
            textViewMyVacationSurplus.setText("" + (myVacation.getDays() - myVacation.getLeave_days()));
            textViewMyVacationTotal.setText("" + myVacation.getDays());
            // The rank line is the label followed by the start and end dates, joined with a
            // hyphen.
            textViewMyVacationRank.setText(getString(R.string.myVacation_rank) +
                    myVacation.getStart_date() +
                    "-" +
                    myVacation.getEnd_date());
        } else if (myVacation.getCode().equals("2")) {//没有数据
            dialog
                    .setTitleText(getString(R.string.no_data))
                    .changeAlertType(SweetAlertDialog.WARNING_TYPE);
            // The hint view also shows the no-data text.
            textViewMyVacationHint.setText(R.string.no_data);
        } else if (myVacation.getCode().equals("0")) {//失败
            dialog
                    .setTitleText(myVacation.getError())
                    .changeAlertType(SweetAlertDialog.WARNING_TYPE);
        }
    }

    /**
     * proportion is leave over total, so 4 of 15 gives about 0.267, and MyVacationView's
     * proportion is animated from 1 down to about 0.733 over 1.5 s through its setProportion
     * setter. With zero total days, float division yields NaN or infinity rather than throwing.
     */
    final void showProportion(SweetAlertDialog dialog, Bean_MyVacation vacation) {
        // Closes the progress dialog opened in loadVacation.
        dialog.dismissWithAnimation();
        float leaveDays = vacation.getLeave_days();
        float totalDays = vacation.getDays();
        float proportion = leaveDays / totalDays;
        Log.e("VACK", "proportion:" + proportion);
        ObjectAnimator.ofFloat(myVacationView, "proportion", 1f, 1 - proportion)
                .setDuration(1500)
                .start();
    }

    void onVacationError(SweetAlertDialog dialog, Throwable throwable) {
        // The dialog stays open as a warning showing the network-failure text.
        throwable.printStackTrace();
        dialog
                .setTitleText(getString(R.string.net_work_fail))
                .changeAlertType(SweetAlertDialog.WARNING_TYPE);

    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
        MobclickAgent.onPageEnd(this.getClass().getName());
    }

    @OnClick(R.id.imageView_myVacation_back)
    public void onClick() {
        this.finish();
    }
}
