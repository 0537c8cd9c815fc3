/*
 * Hosts fragments in a bare FragmentActivity without the test server. One test clicks each
 * E-service row and builds the ToolboxActivity it starts, to see which tool fragment that activity
 * shows. The other finds the WorkplaceFragment's banner thread and checks that the thread ends
 * once the fragment is removed. Clicks are enabled again before each test, since ButterKnife may
 * still be blocking them after an earlier test.
 */
package cn.ixmetix.ghr.homepage;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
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

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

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
        // commitNow attaches the fragment synchronously, so getView below is not null.
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();

        int[] rows = {R.id.linearLayout_EServer_socialSecurity, R.id.linearLayout_EServer_personalTax, R.id.linearLayout_EServer_fund};
        Class<?>[] tools = {BaseInsuranceCalculatorFragment.class, TaxCalculatorFragment.class, QueryFundFragment.class};
        for (int i = 0; i < rows.length; i++) {
            fragment.getView().findViewById(rows[i]).performClick();
            // Runs what the click left on the main looper, including ButterKnife's post that
            // enables clicks again, so the next row's click is not ignored.
            shadowOf(Looper.getMainLooper()).idle();
            Intent started = shadowOf(host).getNextStartedActivity();
            assertEquals(ToolboxActivity.class.getName(), started.getComponent().getClassName());
            // The toolbox is built from the started intent itself, so the fragment found there is
            // chosen by that intent alone.
            ToolboxActivity toolbox = Robolectric.buildActivity(ToolboxActivity.class, started).setup().get();
            assertEquals(tools[i], toolbox.getSupportFragmentManager().findFragmentById(R.id.frameLayout_toolbox).getClass());
        }
    }

    @Test
    public void theWorkplaceBannerStopsScrollingWithItsView() throws Exception {
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        WorkplaceFragment fragment = WorkplaceFragment.newInstance();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        // Threads for this fragment that exist before time advances; they are subtracted below so
        // only threads started later are counted.
        List<Thread> earlier = autoScrollThreads(fragment);
        // Advances the main looper by 3.6 seconds, after which exactly one new thread for this
        // fragment must exist.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(3600));
        List<Thread> started = autoScrollThreads(fragment);
        started.removeAll(earlier);
        assertEquals(1, started.size());
        host.getSupportFragmentManager().beginTransaction().remove(fragment).commitNow();
        // Waits at most a second for the thread to end after the removal.
        started.get(0).join(1000);
        assertFalse(started.get(0).isAlive());
    }

    /** Only the given fragment's threads: a banner left by an earlier test may still be cycling. */
    private static List<Thread> autoScrollThreads(WorkplaceFragment owner) throws Exception {
        // this$0 is the inner class's reference to its enclosing WorkplaceFragment; comparing it
        // with owner keeps only this fragment's threads.
        Field outer = WorkplaceFragment.AutoScrollThread.class.getDeclaredField("this$0");
        outer.setAccessible(true);
        List<Thread> threads = new ArrayList<>();
        // getAllStackTraces lists live threads; isAlive drops any that ended after the listing was
        // taken.
        for (Thread thread : Thread.getAllStackTraces().keySet()) {
            if (thread instanceof WorkplaceFragment.AutoScrollThread && thread.isAlive() && outer.get(thread) == owner) {
                threads.add(thread);
            }
        }
        return threads;
    }
}
