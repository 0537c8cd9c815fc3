/*
 * Shows the toolbox home: a header image stretched to the screen width and three rows that open
 * the tax, base insurance and fund tools. A row click builds a new tool fragment and passes it to
 * the host activity, which swaps it into its container. The host is captured in onAttach and
 * cleared in onDetach. The back image finishes the activity instead of navigating.
 */
package cn.ixmetix.ghr.mine.toolbox;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.ixmetix.ghr.R;

public class ToolboxFragment extends Fragment {

    @BindView(R.id.imageView_toolbox_back)
    ImageView imageViewToolboxBack;
    @BindView(R.id.imageView_toolbox_header)
    ImageView imageViewToolboxHeader;
    @BindView(R.id.linearLayout_toolbox_taxCalculator)
    LinearLayout linearLayoutToolboxTaxCalculator;
    @BindView(R.id.linearLayout_toolbox_baseInsuranceCalculator)
    LinearLayout linearLayoutToolboxBaseInsuranceCalculator;
    @BindView(R.id.linearLayout_toolbox_queryFund)
    LinearLayout linearLayoutToolboxQueryFund;

    /**
     * Read in onCreateView before setupHeaderImage runs, which uses it for both the width and the
     * scaled height.
     */
    private int screenWidth;

    private ToolboxHost host;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        host = (ToolboxHost)context;
    }

    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup container, Bundle savedInstanceState) {
        View view = layoutInflater.inflate(R.layout.fragment_toolbox,container,false);
        ButterKnife.bind(this,view);
        screenWidth = getResources().getDisplayMetrics().widthPixels;
        setupHeaderImage();
        return view;
    }

    private void setupHeaderImage(){
        // The drawable cast needs the mipmap to load as a BitmapDrawable, and the layout params
        // cast needs the header to sit inside a LinearLayout.
        Bitmap bitmap = ((BitmapDrawable)ContextCompat.getDrawable(getActivity(),R.mipmap.eserver_head)).getBitmap();
        LinearLayout.LayoutParams oldLayoutParams = (LinearLayout.LayoutParams)imageViewToolboxHeader.getLayoutParams();
        oldLayoutParams.width = screenWidth;
        // The height keeps the bitmap's aspect ratio: a 1080-pixel-wide screen and a 750 by 300
        // bitmap give 1080 / 750 * 300 = 432.
        oldLayoutParams.height = (int)((float)screenWidth / (float)bitmap.getWidth() * (float)bitmap.getHeight());
        imageViewToolboxHeader.setLayoutParams(oldLayoutParams);
        imageViewToolboxHeader.setImageBitmap(bitmap);
    }

    @Override
    public void onDetach() {
        super.onDetach();
        host = null;
    }

    @OnClick({R.id.imageView_toolbox_back, R.id.imageView_toolbox_header, R.id.linearLayout_toolbox_taxCalculator, R.id.linearLayout_toolbox_baseInsuranceCalculator, R.id.linearLayout_toolbox_queryFund})
    public void onClick(View view) {
        // Only the three tool rows set a fragment; any other id leaves it null, so nothing is
        // passed to the host.
        Fragment fragment = null;
        switch (view.getId()) {
            case R.id.linearLayout_toolbox_taxCalculator:
                fragment = new TaxCalculatorFragment();
                break;
            case R.id.linearLayout_toolbox_baseInsuranceCalculator:
                fragment = new BaseInsuranceCalculatorFragment();
                break;
            case R.id.linearLayout_toolbox_queryFund:
                fragment = new QueryFundFragment();
                break;
            case R.id.imageView_toolbox_back:
                getActivity().finish();
                break;
        }

        // host is null after onDetach, so navigation expects the click to arrive while the
        // fragment is attached.
        if(fragment!=null){
            host.showFragment(fragment);
        }
    }

    /**
     * Implemented by the activity that attaches these fragments; both onAttach methods cast their
     * context to this type.
     */
    public interface ToolboxHost{
        void showFragment(Fragment fragment);
        void showHome();
    }
}
