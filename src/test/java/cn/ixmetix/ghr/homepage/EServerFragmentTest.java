package cn.ixmetix.ghr.homepage;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.FragmentActivity;

import cn.ixmetix.ghr.R;
import cn.ixmetix.ghr.TestServer;
import cn.ixmetix.ghr.mine.toolbox.BaseInsuranceCalculatorFragment;
import cn.ixmetix.ghr.mine.toolbox.QueryFundFragment;
import cn.ixmetix.ghr.mine.toolbox.TaxCalculatorFragment;
import cn.ixmetix.ghr.mine.toolbox.ToolboxActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class EServerFragmentTest {

    @Before
    public void enableClicks() {
        TestServer.enableClicks();
    }

    @Test
    public void eachServiceOpensTheToolboxOnItsOwnTool() {
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        EServerFragment fragment = EServerFragment.newInstance();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();

        int[] rows = {R.id.linearLayout_EServer_socialSecurity, R.id.linearLayout_EServer_personalTax, R.id.linearLayout_EServer_fund};
        Class<?>[] tools = {BaseInsuranceCalculatorFragment.class, TaxCalculatorFragment.class, QueryFundFragment.class};
        for (int i = 0; i < rows.length; i++) {
            fragment.getView().findViewById(rows[i]).performClick();
            shadowOf(Looper.getMainLooper()).idle();
            Intent started = shadowOf(host).getNextStartedActivity();
            assertEquals(ToolboxActivity.class.getName(), started.getComponent().getClassName());
            ToolboxActivity toolbox = Robolectric.buildActivity(ToolboxActivity.class, started).setup().get();
            assertEquals(tools[i], toolbox.getSupportFragmentManager().findFragmentById(R.id.frameLayout_toolbox).getClass());
        }
    }
}
