/*
 * Runs the launcher path against a fresh test server and checks the order of screens that Phone
 * recorded. MainActivity must come first and a dialog must appear somewhere along the way.
 * HomePageActivity must appear exactly once, and the four tab fragments must be the final four
 * entries, in tab order.
 */
package cn.ixmetix.ghr;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import cn.ixmetix.ghr.homepage.HomePageActivity;
import cn.ixmetix.ghr.start.Phone;

import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class StartTest {

    @Before
    public void startServer() throws Exception {
        TestServer.start();
    }

    @After
    public void stopServer() {
        TestServer.stop();
    }

    @Test
    public void launcherReachesTheHomePageWithItsFourTabs() {
        Phone phone = new Phone();
        assertTrue(cn.ixmetix.ghr.start.AppStart.home(phone) instanceof HomePageActivity);

        List<String> screens = phone.screens();
        assertTrue(screens.get(0), screens.get(0).startsWith("[screen] MainActivity"));
        assertTrue(String.join("\n", screens), screens.stream().anyMatch(s -> s.startsWith("[screen] dialog")));
        String[] tabs = {"MessageFragment", "WorkplaceFragment", "NameListFragment", "MineFragment"};
        // The last four entries are matched to tabs by position, so any screen recorded after the
        // tabs, or a change in tab order, fails this.
        List<String> last = screens.subList(screens.size() - 4, screens.size());
        for (int i = 0; i < 4; i++) {
            assertTrue(last.get(i), last.get(i).startsWith("[screen] " + tabs[i]));
        }
        assertEquals(1, screens.stream().filter(s -> s.startsWith("[screen] HomePageActivity")).count());
    }
}
