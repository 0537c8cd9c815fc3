/*
 * Hosts the toolbox screens in a single container and implements ToolboxHost for its fragments.
 * onCreate chooses the first fragment from the intent. Later, showFragment and showHome replace
 * the container's content with a tool fragment or the home fragment.
 */
package cn.ixmetix.ghr.mine.toolbox;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.app.AppCompatActivity;
import android.widget.FrameLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.ixmetix.ghr.R;

public class ToolboxActivity extends AppCompatActivity implements ToolboxFragment.ToolboxHost {

    @BindView(R.id.frameLayout_toolbox)
    FrameLayout frameLayoutToolbox;

    /**
     * The home instance created in onCreate is reused by every showHome call, so returning home
     * does not build a new fragment.
     */
    private Fragment homeFragment;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_toolbox);
        ButterKnife.bind(this);

        homeFragment = new ToolboxFragment();
        // The e-services open on the tool named by "type"; otherwise the home list shows.
        String type = getIntent().getStringExtra("type");
        Fragment first = "insured".equals(type) ? new BaseInsuranceCalculatorFragment()
                : "tax".equals(type) ? new TaxCalculatorFragment()
                : "fund".equals(type) ? new QueryFundFragment() : homeFragment;
        // This transaction also runs when the activity is recreated, so it replaces whatever
        // fragment was restored; none of these transactions is added to the back stack.
        getSupportFragmentManager().beginTransaction()
                .replace(R.id.frameLayout_toolbox, first)
                .commit();

    }

    @Override
    public void showFragment(Fragment fragment) {
        getSupportFragmentManager().beginTransaction()
                .replace(R.id.frameLayout_toolbox, fragment)
                .commit();
    }

    @Override
    public void showHome() {
        getSupportFragmentManager().beginTransaction()
                .replace(R.id.frameLayout_toolbox, homeFragment)
                .commit();
    }
}
