/*
 * Hosts the home screen: a ViewPager of four fragments kept in step with a bottom tab host.
 * onCreate binds the views. setupViews then builds the fragment list and adapter, sends tab taps
 * to selectPage and sends swipe-driven page changes back to the tab host. On Android M and later,
 * if any listed permission is missing, all of them are requested together. Any result for that
 * request shows a dialog whose confirm button ends the process.
 */
package cn.ixmetix.ghr.homepage;

import android.Manifest;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.ixmetix.ghr.R;
import cn.ixmetix.ghr.custom.HomeTabHost;
import cn.pedant.SweetAlert.SweetAlertDialog;

import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;

public class HomePageActivity extends AppCompatActivity {
    @BindView(R.id.viewPage_homePage)
    ViewPager viewPageHomePage;
    @BindView(R.id.homeTabHost)
    HomeTabHost homeTabHost;

    /**
     * The pager's fragments in page order. The adapter reads this list, and instantiateItem
     * replaces entries with the fragments actually shown.
     */
    private ArrayList<HomeBaseFragment> fragments;
    private static final int REQUEST_PERMISSIONS_CODE = 1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_home_page);
        ButterKnife.bind(this);
        //设置View
        setupViews();
        //验证权限
        checkPermissions();
    }

    @Override
    public void onResume() {
        super.onResume();
        MobclickAgent.onResume(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }

    /**
     * 权限验证
     */
    private void checkPermissions() {
        // Runtime permission checks apply only from Android M onward.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            String[] permissions = new String[]{
                    Manifest.permission.WRITE_EXTERNAL_STORAGE,
                    Manifest.permission.RECORD_AUDIO,
                    Manifest.permission.READ_CONTACTS,
                    Manifest.permission.ACCESS_COARSE_LOCATION,
                    Manifest.permission.READ_PHONE_STATE,
            };
            for (int i = 0; i < permissions.length; i++) {
                // The first missing permission triggers one request for the whole array, including
                // ones already granted, and the loop then stops.
                if (ContextCompat.checkSelfPermission(this, permissions[i]) != PackageManager.PERMISSION_GRANTED) {
                    ActivityCompat.requestPermissions(this, permissions, REQUEST_PERMISSIONS_CODE);
                    return;
                }
            }
        }
    }


    private void setupViews() {
        fragments = new ArrayList<>();
        fragments.add(MessageFragment.newInstance());
        fragments.add(WorkplaceFragment.newInstance());
        fragments.add(NameListFragment.newInstance());
        fragments.add(MineFragment.newInstance());
        viewPageHomePage.setAdapter(new HomePageAdapter(getSupportFragmentManager()));
        // A limit of 4 covers every other page of the four, so all fragments stay created once
        // built.
        viewPageHomePage.setOffscreenPageLimit(4);
        homeTabHost.setOnTabSelectListener(this::selectPage);
        viewPageHomePage.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            // 只有经过滑动选中的页面才同步底部标签位置
            private boolean pageScrolled = false;

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                // Set by any scroll callback, whether the scroll came from a swipe or from
                // setCurrentItem.
                pageScrolled = true;
            }

            @Override
            public void onPageSelected(int position) {
                // Only a selection preceded by a scroll updates the tab host, and the flag is
                // reset for the next one.
                if (pageScrolled) {
                    homeTabHost.setCurrentPosition(position);
                    pageScrolled = false;
                }
                // Index 2 is NameListFragment in setupViews' order, so its contacts reload each
                // time that page is selected. Reordering the list means updating this index and
                // the cast.
                if (position == 2) {
                    ((NameListFragment) fragments.get(position)).loadContacts();
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });
    }


    /**
     * Tab host listener. It moves the pager, which then fires onPageSelected.
     */
    final void selectPage(int page) {
        viewPageHomePage.setCurrentItem(page);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        switch (requestCode) {
            // The dialog appears for any result with this code, whether or not the permissions
            // were granted.
            case REQUEST_PERMISSIONS_CODE:
                //请求权限完成
                new SweetAlertDialog(this, SweetAlertDialog.SUCCESS_TYPE)
                        .setTitleText(getString(R.string.request_permission_complete))
                        .setContentText(getString(R.string.restart_app))
                        .setConfirmText(getString(R.string.app_confirm)).setConfirmClickListener(HomePageActivity::restartApp)
                        .setCancelText(getString(R.string.app_cancel)).setCancelClickListener(HomePageActivity::dismissDialog)
                        .show();
                break;
        }
    }

    /**
     * 关闭对话框
     */
    static void dismissDialog(SweetAlertDialog dialog) {
        dialog.dismissWithAnimation();
    }

    /**
     * 关闭对话框并重启应用
     */
    static void restartApp(SweetAlertDialog dialog) {
        dialog.dismissWithAnimation();
        // Killing its own process ends the app, so the new grants apply on the next launch.
        android.os.Process.killProcess(android.os.Process.myPid());    //获取PID
    }

    class HomePageAdapter extends FragmentPagerAdapter {

        public HomePageAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {
            // FragmentPagerAdapter calls getItem only when the fragment manager has no fragment
            // for this position yet.
            return fragments.get(position);
        }

        @Override
        public int getCount() {
            return fragments.size();
        }

        /**
         * A recreated activity gets back the fragments that the fragment manager restored, not the
         * new ones in fragments, so the list takes the page's fragment that is actually shown.
         */
        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            HomeBaseFragment fragment = (HomeBaseFragment) super.instantiateItem(container, position);
            fragments.set(position, fragment);
            return fragment;
        }
    }
}
