package cn.ixmetix.ghr.homepage;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.support.v4.app.FragmentActivity;

import cn.ixmetix.ghr.R;
import cn.ixmetix.ghr.TestServer;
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
    public void eachServiceOpensTheToolbox() {
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        EServerFragment fragment = EServerFragment.newInstance();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();

        int[] rows = {R.id.linearLayout_EServer_socialSecurity, R.id.linearLayout_EServer_personalTax, R.id.linearLayout_EServer_fund};
        for (int row : rows) {
            fragment.getView().findViewById(row).performClick();
            shadowOf(Looper.getMainLooper()).idle();
            assertEquals(ToolboxActivity.class.getName(), shadowOf(host).getNextStartedActivity().getComponent().getClassName());
        }
    }
}
