/*
 * Shows the workplace home tab: a three-image banner that advances on its own, and a set of
 * entries that each open a workplace screen. onCreateView inflates the layout, binds views through
 * ButterKnife, then builds the banner. Every page selection restarts a background
 * AutoScrollThread; after autoScrollDelay ms it asks autoScrollHandler to advance the pager, and
 * that advance selects a page again, so the cycle keeps itself going until onDestroyView removes
 * the listener. Banner taps open a detail page for the current image, while entry clicks open an
 * activity only once the user is logged in and bound.
 */
package cn.ixmetix.ghr.homepage;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.ixmetix.ghr.GHRApplication;
import cn.ixmetix.ghr.R;
import cn.ixmetix.ghr.custom.WorkPlacePointer;
import cn.ixmetix.ghr.mine.AboutWeDetailActivity;
import cn.ixmetix.ghr.workplace.AssistActivity;
import cn.ixmetix.ghr.workplace.CompanyDynamicActivity;
import cn.ixmetix.ghr.workplace.CompanyIntroductionActivity;
import cn.ixmetix.ghr.workplace.CompanyNoticeActivity;
import cn.ixmetix.ghr.workplace.CompanySpaceActivity;
import cn.ixmetix.ghr.workplace.MobileSignActivity;
import cn.ixmetix.ghr.workplace.SignHistoryActivity;
import cn.ixmetix.ghr.workplace.integrated.IntegratedActivity;

import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;

public class WorkplaceFragment extends HomeBaseFragment {
    @BindView(R.id.viewPager_workPlace)
    ViewPager viewPagerWorkPlace;

    @BindView(R.id.workPlacePointer_workPlace)
    WorkPlacePointer workPlacePointerWorkPlace;

    @BindView(R.id.linearLayout_workplace_company_info)
    LinearLayout linearLayoutWorkplaceCompanyInfo;

    @BindView(R.id.linearLayout_workplace_company_dynamic)
    LinearLayout linearLayoutWorkplaceCompanyDynamic;

    @BindView(R.id.linearLayout_workplace_company_space)
    LinearLayout linearLayoutWorkplaceCompanySpace;

    @BindView(R.id.linearLayout_workplace_company_notice)
    LinearLayout linearLayoutWorkplaceCompanyNotice;

    @BindView(R.id.linearLayout_workplace_company_assist)
    LinearLayout linearLayoutWorkplaceCompanyAssist;

    @BindView(R.id.linearLayout_workplace_search_overall)
    LinearLayout linearLayoutWorkplaceSearchOverall;

    @BindView(R.id.linearLayout_workplace_local_sign)
    LinearLayout linearLayoutWorkplaceLocalSign;

    @BindView(R.id.linearLayout_workplace_sign_history)
    LinearLayout linearLayoutWorkplaceSignHistory;

    @BindView(R.id.linearLayout_workplace_manager)
    LinearLayout linearLayoutWorkplaceManager;

    @BindView(R.id.textView_workPlace_allServer)
    TextView textViewWorkPlaceAllServer;

    @BindView(R.id.linearLayout_workPlace_recommendServer)
    LinearLayout linearLayoutWorkPlaceRecommendServer;

    /**
     * Used both as the AutoScrollThread sleep and as the delay of the first post in setupBanner,
     * so the first and later advances are spaced alike.
     */
    private final static int autoScrollDelay = 3500; //自动滚动延迟

    /**
     * Only the most recently started timer thread; the previous one is interrupted first, so a
     * manual swipe is not followed by that older thread's advance.
     */
    private AutoScrollThread autoScrollThread;
    /**
     * Banner images in page order; the length sets the page count, the pointer's size and the
     * modulus used for wrapping.
     */
    private final int[] headerImages = {R.mipmap.header1, R.mipmap.header2, R.mipmap.header3};
    /**
     * titleResIds and urls are indexed by the banner's current page, so each needs at least as
     * many entries as headerImages.
     */
    private final int[] titleResIds = new int[]{R.string.workplace_workplace_assist, R.string.workplace_local_sign
            , R.string.workplace_search_overall};
    /**
     * Page addresses sent as the url extra, in the same order as the titles above.
     */
    private final String[] urls = new String[]{
            "https://www.portal.example/Mobile-page/xtbg.html"
            , "https://www.portal.example/Mobile-page/ydkq.html"
            , "https://www.portal.example/Mobile-page/zhcx.html"
    };


    /**
     * Attaches an empty arguments Bundle, so getArguments returns a Bundle that holds nothing.
     */
    public static WorkplaceFragment newInstance() {
        WorkplaceFragment fragment = new WorkplaceFragment();
        Bundle args = new Bundle();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Android re-creates fragments through a public no-argument constructor, so this one has to
     * remain.
     */
    public WorkplaceFragment() {



    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_workplace, container, false);
        // Binding has to come before setupBanner, which uses the bound pager and pointer.
        ButterKnife.bind(this, view);
        setupBanner();
        return view;

    }

    private void setupBanner() {
        // Sizes the pointer to the image count; onPageSelected later moves it to the selected
        // page.
        workPlacePointerWorkPlace.setUpView(headerImages.length);
        ArrayList<ImageView> images = new ArrayList<>();
        for (int i = 0; i < headerImages.length; i++) {
            // 初始化三张图片
            ImageView image = new ImageView(getActivity());
            image.setLayoutParams(new ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            image.setImageResource(headerImages[i]);
            image.setScaleType(ImageView.ScaleType.FIT_XY);

            // The handler ignores which image was tapped and reads the pager's current item
            // instead.
            image.setOnClickListener(this::openBannerDetail);
            images.add(image);
        }
        viewPagerWorkPlace.setAdapter(new ImagePagerAdapter(images));
        viewPagerWorkPlace.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                // Cancels the pending advance so that the wait restarts from this page; the
                // interrupted thread ends in its catch block without sending a message.
                if (autoScrollThread != null) {
                    autoScrollThread.interrupt();
                }
                autoScrollThread = new AutoScrollThread();
                autoScrollThread.start();
                workPlacePointerWorkPlace.setCurrentPosition(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });
        // View.postDelayed runs the posted runnable on the UI thread after the delay.
        viewPagerWorkPlace.postDelayed(WorkplaceRunnable.create(this), autoScrollDelay);
    }

    final void openBannerDetail(View view) {
        Intent intent = new Intent(getActivity(), AboutWeDetailActivity.class);
        // Title and url both come from the current item; for example, on page 1 the intent carries
        // urls[1] with the workplace_local_sign title.
        String title = getString(titleResIds[viewPagerWorkPlace.getCurrentItem()]);
        intent.putExtra("url", urls[viewPagerWorkPlace.getCurrentItem()]);
        intent.putExtra("title", title);
        startActivity(intent);
    }

    final void scrollToNext() {
        // Wraps past the last image: with three images, item 2 gives (2 + 1) % 3 = 0, back to the
        // first.
        int nextPosition = (viewPagerWorkPlace.getCurrentItem() + 1) % headerImages.length;
        viewPagerWorkPlace.setCurrentItem(nextPosition, true);
    }

    /**
     * One-shot timer that sleeps, sends one message and ends; the page selection that results from
     * that message starts the next timer.
     */
    class AutoScrollThread extends Thread {

        @Override
        public void run() {
            try {
                sleep(autoScrollDelay);
                // The pager is not touched from this thread; the change is handed to
                // autoScrollHandler, and the message code is never read.
                autoScrollHandler.sendEmptyMessage(1);
            } catch (InterruptedException e) {
            }
        }

    }

    /**
     * Built with the no-argument constructor, so it handles messages on the Looper of the thread
     * that constructed the fragment.
     */
    private Handler autoScrollHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // Same wrapping step as scrollToNext; the page selection it causes starts the next
            // AutoScrollThread.
            int nextPosition = (viewPagerWorkPlace.getCurrentItem() + 1) % headerImages.length;
            viewPagerWorkPlace.setCurrentItem(nextPosition, true);
        }
    };

    /**
     * Serves the prebuilt ImageViews as pages and uses each view itself as that page's key.
     */
    public static class ImagePagerAdapter extends PagerAdapter {
        private ArrayList<ImageView> images;

        public ImagePagerAdapter(ArrayList<ImageView> images) {
            this.images = images;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            // Removing the view lets instantiateItem add the same view again later, because a view
            // can have only one parent.
            container.removeView(images.get(position));
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            container.addView(images.get(position));
            return images.get(position);
        }

        @Override
        public int getCount() {
            return images.size();
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            // An identity check is enough because instantiateItem returns the very view it added.
            return view == object;
        }
    }

    @Override
    public void onResume() {
        // The same class name goes to onPageStart here and to onPageEnd in onPause, so the
        // analytics library can pair the two calls into one page visit.
        super.onResume();
        //友盟事件统计
        MobclickAgent.onPageStart(getClass().getName());
    }

    @Override
    public void onPause() {
        super.onPause();
        //友盟事件统计
        MobclickAgent.onPageEnd(getClass().getName());
    }

    /**
     * The banner cycle ends with its view: no later page change starts another AutoScrollThread,
     * and the sleeping one is interrupted. onCreateView starts a new cycle through setupBanner.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        viewPagerWorkPlace.setOnPageChangeListener(null);
        if (autoScrollThread != null) {
            autoScrollThread.interrupt();
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
    }

    @Override
    String getTitle() {
        return getString(R.string.title_workplace);
    }

    @OnClick({R.id.linearLayout_workplace_company_info, R.id.linearLayout_workplace_company_dynamic
            , R.id.linearLayout_workplace_company_space, R.id.linearLayout_workplace_company_notice
            , R.id.linearLayout_workplace_company_assist, R.id.linearLayout_workplace_search_overall
            , R.id.linearLayout_workplace_local_sign, R.id.linearLayout_workplace_sign_history
            , R.id.linearLayout_workplace_manager, R.id.textView_workPlace_allServer})
    public void onClick(View view) {
        // Both values come from the application's stored user info; login is checked first, so a
        // user with neither value sees only the login tip.
        String ehr_url = ((GHRApplication) getActivity().getApplicationContext()).getUserInfo("ehr_url");
        String userId = ((GHRApplication) getActivity().getApplicationContext()).getUserInfo("user_id");
        if(userId.isEmpty()){
            Toast.makeText(getActivity(), getString(R.string.tip_non_login), Toast.LENGTH_SHORT).show();
            return;
        }else if(ehr_url.isEmpty()){
            Toast.makeText(getActivity(), getString(R.string.tip_non_bind),
                    Toast.LENGTH_SHORT).show();
            return;
        }
        // Stays null for ids with no target activity, and the check at the end then starts
        // nothing.
        Intent intent = null;
        switch (view.getId()) {
            case R.id.linearLayout_workplace_company_info:
                intent = new Intent(getActivity(), CompanyIntroductionActivity.class);
                break;

            case R.id.linearLayout_workplace_company_dynamic:
                intent = new Intent(getActivity(), CompanyDynamicActivity.class);
                break;

            case R.id.linearLayout_workplace_company_space:
                intent = new Intent(getActivity(), CompanySpaceActivity.class);
                break;

            case R.id.linearLayout_workplace_company_notice:
                intent = new Intent(getActivity(), CompanyNoticeActivity.class);
                break;

            case R.id.linearLayout_workplace_company_assist:
                intent = new Intent(getActivity(), AssistActivity.class);
                break;

            case R.id.linearLayout_workplace_search_overall:
                intent = new Intent(getActivity(), IntegratedActivity.class);
                break;

            case R.id.linearLayout_workplace_local_sign:
                intent = new Intent(getActivity(), MobileSignActivity.class);
                break;

            case R.id.linearLayout_workplace_sign_history:
                intent = new Intent(getActivity(), SignHistoryActivity.class);
                break;

            case R.id.linearLayout_workplace_manager:

                break;

            case R.id.textView_workPlace_allServer:

                break;

            default:
                break;
        }

        if (intent != null) startActivity(intent);
    }

}
