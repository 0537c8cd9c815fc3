/*
 * Shows a service screen made of a header image, stretched to the screen width, and three rows.
 * Each row opens ToolboxActivity with a "type" extra of insured, tax or fund. onCreateView
 * inflates the layout, binds the views and reads the screen width, and only then sizes the image,
 * since adjustHeadImage needs both. Page start and end are reported to Umeng analytics in onResume
 * and onPause.
 */
package cn.ixmetix.ghr.homepage;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.ixmetix.ghr.R;
import cn.ixmetix.ghr.mine.toolbox.ToolboxActivity;

import com.umeng.analytics.MobclickAgent;

public class EServerFragment extends HomeBaseFragment {

    @BindView(R.id.imageView_eServer_head)
    ImageView imageViewEServerHead;
    @BindView(R.id.linearLayout_EServer_socialSecurity)
    LinearLayout linearLayoutEServerSocialSecurity;
    @BindView(R.id.linearLayout_EServer_personalTax)
    LinearLayout linearLayoutEServerPersonalTax;
    @BindView(R.id.linearLayout_EServer_fund)
    LinearLayout linearLayoutEServerFund;
    /**
     * Screen width in pixels, set in onCreateView just before adjustHeadImage reads it.
     */
    private int screenWidth;

    public EServerFragment() {
        // Required empty public constructor
    }

    public static EServerFragment newInstance() {
        EServerFragment fragment = new EServerFragment();
        Bundle args = new Bundle();
        // The bundle is empty, so getArguments in onCreate is non-null but holds nothing.
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onResume() {  // 重写该方法，用于统计页面
        super.onResume();
        // The runtime class name is the page name, matched by onPageEnd in onPause.
        MobclickAgent.onPageStart(getClass().getName());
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
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_eserver, container, false);
        // Must run before adjustHeadImage, which reads imageViewEServerHead.
        ButterKnife.bind(this, view);
        //获取屏幕信息
        DisplayMetrics dm = getResources().getDisplayMetrics();
        screenWidth = dm.widthPixels;
        //调整图片大小
        adjustHeadImage();
        return view;
    }

    @Override
    public void onPause() {    // 重写该方法，用于统计页面
        super.onPause();
        MobclickAgent.onPageEnd(getClass().getName());
    }

    private void adjustHeadImage() {
        // The cast needs the resource to be a bitmap, whose pixel size drives the height.
        BitmapDrawable headDrawable = (BitmapDrawable) ContextCompat.getDrawable(getActivity(), R.mipmap.eserver_head);
        // The cast needs the image's parent to be a LinearLayout.
        LinearLayout.LayoutParams bannerParams = (LinearLayout.LayoutParams) imageViewEServerHead.getLayoutParams();
        bannerParams.width = screenWidth;
        // Keeps the bitmap's aspect ratio. A 750×300 bitmap on a 1080-pixel screen gives
        // 1080/750×300 = 432. The float cast stops integer division from truncating the ratio to
        // 1.
        bannerParams.height = (int) (screenWidth / (float) headDrawable.getBitmap().getWidth() * headDrawable.getBitmap().getHeight());
        imageViewEServerHead.setLayoutParams(bannerParams);
        imageViewEServerHead.setImageDrawable(headDrawable);
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
    }

    @Override
    String getTitle() {
        return getString(R.string.title_eserver);
    }

    @OnClick({R.id.imageView_eServer_head, R.id.linearLayout_EServer_socialSecurity, R.id.linearLayout_EServer_personalTax, R.id.linearLayout_EServer_fund})
    public void onClick(View view) {
        // The header image is in the click set but matches no case, so its click leaves intent
        // null and nothing starts.
        Intent intent = null;
        switch (view.getId()) {
            case R.id.linearLayout_EServer_socialSecurity:
                intent = new Intent(getActivity(), ToolboxActivity.class);
                intent.putExtra("type", "insured");
                break;
            case R.id.linearLayout_EServer_personalTax:
                intent = new Intent(getActivity(), ToolboxActivity.class);
                intent.putExtra("type", "tax");
                break;
            case R.id.linearLayout_EServer_fund:
                intent = new Intent(getActivity(), ToolboxActivity.class);
                intent.putExtra("type", "fund");
                break;
        }
        if (intent != null) {
            startActivity(intent);
        }
    }
}
