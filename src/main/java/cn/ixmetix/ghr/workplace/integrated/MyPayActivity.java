/*
 * Hosts the pay screen. It starts on a query fragment, and when a password is submitted there it
 * swaps in a list fragment built from that password and the chosen month range. Each fragment swap
 * goes through a replace transaction followed by onFragmentChanged, which records the current
 * fragment and shows the date-pick button only while the list is not displayed. The date button
 * opens a start-month picker; picking a start month schedules the end-month picker, and the two
 * results fill startMonth and endMonth for the next submit.
 */
package cn.ixmetix.ghr.workplace.integrated;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.ixmetix.ghr.R;
import cn.ixmetix.ghr.custom.dialog.DatePickDialog;

import com.umeng.analytics.MobclickAgent;

public class MyPayActivity extends AppCompatActivity implements MyPayQueryFragment.OnPwdSubmitListener {

    @BindView(R.id.imageView_myPay_back)
    ImageView imageViewMyPayBack;
    @BindView(R.id.imageView_myPay_datePick)
    ImageView imageViewMyPayDatePick;
    @BindView(R.id.frameLayout_myPay)
    FrameLayout frameLayoutMyPay;

    private FragmentManager fragmentManager;
    private MyPayQueryFragment queryFragment;
    private Fragment currentFragment;

    private DatePickDialog datePickerDialog;

    /**
     * Tells onDatePicked whether the pending result is the start month or the end month.
     */
    private boolean pickingStartDate;

    /**
     * Both stay null until the user picks dates, and they are passed to MyPayListFragment as they
     * are.
     */
    private String startMonth, endMonth;

    @Override protected void onResume() {
        super.onResume();
        MobclickAgent.onResume(this);
        MobclickAgent.onPageStart(this.getClass().getName());
    }

    @Override protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_pay);
        ButterKnife.bind(this);
        fragmentManager = getSupportFragmentManager();
        queryFragment = new MyPayQueryFragment();
        fragmentManager.beginTransaction().replace(R.id.frameLayout_myPay, queryFragment).commit();
        // Records the fragment right after committing it so the back-button logic and the date
        // button's visibility match what is shown.
        onFragmentChanged(queryFragment);
    }

    @Override protected void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
        MobclickAgent.onPageEnd(this.getClass().getName());
    }

    @OnClick({R.id.imageView_myPay_back, R.id.imageView_myPay_datePick})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.imageView_myPay_back:
                // From the list fragment, back returns to the same query fragment instance; from
                // the query fragment, or before any fragment is recorded, it closes the activity.
                if (currentFragment != null && !(currentFragment instanceof MyPayQueryFragment)) {
                    fragmentManager.beginTransaction().replace(R.id.frameLayout_myPay, queryFragment).commit();
                    onFragmentChanged(queryFragment);
                } else {
                    finish();
                }
                break;
            case R.id.imageView_myPay_datePick:
                showDatePicker(true);
                break;
        }
    }

    @Override
    public void onPwdSubmit(String pwd) {
        MyPayListFragment listFragment = MyPayListFragment.newInstance(pwd, startMonth, endMonth);
        fragmentManager.beginTransaction().replace(R.id.frameLayout_myPay, listFragment).commit();
        onFragmentChanged(listFragment);
    }

    /**
     * Picking a start month always builds a new dialog and attaches the date listener. Picking an
     * end month reuses that dialog and only changes its title to the end-date text.
     */
    private void showDatePicker(boolean pickStartDate) {
        pickingStartDate = pickStartDate;
        if (!pickingStartDate && datePickerDialog != null) {
            datePickerDialog.setTitle(R.string.end_date);
            datePickerDialog.show();
        } else {
            datePickerDialog = new DatePickDialog(this);
            datePickerDialog.show();
            datePickerDialog.setTitle(R.string.start_date);
            datePickerDialog.setOnDatePickListener(MyPayActivity.this::onDatePicked);
        }
    }

    final void onDatePicked(String date) {
        // A date longer than seven characters keeps its first seven, so "yyyy-MM-dd" becomes
        // "yyyy-MM"; a shorter string keeps only its first three.
        int subLen = 3;
        if (date.length() > 7) subLen += 4;
        if (pickingStartDate) {
            startMonth = date.substring(0, subLen);
            // The end picker is posted on the date-pick view's handler and opens 200 ms after this
            // callback returns.
            imageViewMyPayDatePick.postDelayed(MyPayActivity.this::showEndDatePicker, 200);
        } else {
            endMonth = date.substring(0, subLen);
        }
    }

    final void showEndDatePicker() {
        showDatePicker(false);
    }

    public void onFragmentChanged(Fragment fragment) {
        currentFragment = fragment;
        // The date-pick button is hidden while the list fragment is shown and visible for any
        // other fragment.
        imageViewMyPayDatePick.setVisibility(fragment instanceof MyPayListFragment ? View.GONE : View.VISIBLE);
    }
}
