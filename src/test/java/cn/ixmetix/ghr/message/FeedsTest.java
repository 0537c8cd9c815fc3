/*
 * Checks the two feeds filled from pass_through CMD messages. push sends one such message from a
 * given sender id with string attributes, and the app is then given 200 ms to handle it. After
 * that, G_SecretaryActivity or PassThroughActivity is opened and its rows are read. Setup starts
 * the server and logs the user into the IM so pushes reach ImSession.ME, and teardown closes every
 * screen before stopping the server.
 */
package cn.ixmetix.ghr.message;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import cn.ixmetix.ghr.R;
import cn.ixmetix.ghr.TestServer;
import cn.ixmetix.ghr.bean.Bean_MessageItem;
import cn.ixmetix.ghr.db.LocalStore;
import cn.ixmetix.ghr.mine.AboutWeDetailActivity;
import cn.ixmetix.ghr.start.Phone;

import com.hyphenate.chat.EMServerPush;

import java.util.HashMap;
import java.util.Map;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The official secretary and company helper feeds, filled by CMD messages from the IM. */
@RunWith(RobolectricTestRunner.class)
public class FeedsTest {

    private final Phone phone = new Phone();

    @Before
    public void startServer() throws Exception {
        TestServer.start();
        ImSession.logIn(phone, true);
    }

    @After
    public void stopServer() {
        phone.closeAll();
        TestServer.stop();
    }

    @Test
    public void pushesLandInTheirSendersFeedAndARowOpensItsLink() throws Exception {
        // This push comes from the secretary and the next from the company helper, so the
        // secretary feed must hold only this one. The row shows the brief without its HTML tags,
        // and link is a JSON string whose text labels the row's action.
        push(Bean_MessageItem.FROM_ID_G_SECRETARY, "type", "新闻", "title", "GHR 2.0 发布", "brief", "<b>新功能</b>",
                "img", "img/news.png", "link", "{\"text\":\"查看详情\",\"url\":\"https://www.portal.example/news/1.html\"}");
        push(Bean_MessageItem.FROM_ID_COMPANY_HELPER, "type", "公告", "title", "五一放假通知", "brief", "5月1日至5日放假");
        phone.run(200);

        Activity secretary = phone.open(new Intent(RuntimeEnvironment.getApplication(), G_SecretaryActivity.class));
        RecyclerView list = secretary.findViewById(R.id.recyclerView_GSecretary);
        assertEquals(1, list.getChildCount());
        View news = list.getChildAt(0);
        assertEquals("GHR 2.0 发布", text(news, R.id.textView_ICH_title));
        assertEquals("新功能", text(news, R.id.textView_ICH_secondary));
        assertEquals("查看详情", text(news, R.id.textView_ICH_operation));
        // The row opens AboutWeDetailActivity with the link's url as the url extra and the push's
        // type as the title.
        news.performClick();
        Intent opened = shadowOf(secretary).getNextStartedActivity();
        assertEquals(AboutWeDetailActivity.class.getName(), opened.getComponent().getClassName());
        assertEquals("https://www.portal.example/news/1.html", opened.getStringExtra("url"));
        assertEquals("新闻", opened.getStringExtra("title"));
    }

    @Test
    public void companyHelperShowsNewPushesAndClearEmptiesOnlyItsOwnFeed() throws Exception {
        push(Bean_MessageItem.FROM_ID_G_SECRETARY, "type", "公告", "title", "系统维护");
        push(Bean_MessageItem.FROM_ID_COMPANY_HELPER, "type", "工资发放", "title", "11月工资已发放");
        phone.run(200);
        Activity helper = phone.open(new Intent(RuntimeEnvironment.getApplication(), PassThroughActivity.class));
        RecyclerView list = helper.findViewById(R.id.recyclerView_passThrough_content);
        // Only the company helper's push is listed; the secretary push belongs to the other feed.
        assertEquals("11月工资已发放", text(list.getChildAt(0), R.id.textView_ICH_title));

        // data is a JSON array of field and value pairs, shown one per line as field : value.
        push(Bean_MessageItem.FROM_ID_COMPANY_HELPER, "type", "请假审批", "state", "已通过",
                "data", "[{\"field\":\"天数\",\"value\":\"2\"},{\"field\":\"类型\",\"value\":\"年假\"}]");
        // The screen is still open, so the new push must reach it as a second row.
        phone.waitFor(() -> list.getChildCount() == 2 ? true : null, 10000);
        View approval = list.getChildAt(0);
        assertEquals("已通过", text(approval, R.id.textView_ICH_state));
        assertEquals("天数 : 2\n类型 : 年假", text(approval, R.id.textView_ICH_data));
        // An approval push has no title, and its row hides the date.
        assertEquals(View.GONE, approval.findViewById(R.id.textView_ICH_date).getVisibility());

        push(Bean_MessageItem.FROM_ID_COMPANY_HELPER, "type", "公告", "title", "年会通知");
        // Waits for the adapter count, then runs the looper so the laid-out children match the new
        // first row.
        phone.waitFor(() -> list.getAdapter().getItemCount() == 3 ? true : null, 10000);
        phone.run(200);
        assertEquals("年会通知", text(list.getChildAt(0), R.id.textView_ICH_title));
        for (int i = 0; i < list.getChildCount(); i++) {
            View date = list.getChildAt(i).findViewById(R.id.textView_ICH_date);
            // Rows with a title are notices and show a yyyy-MM-dd date; all other rows hide it.
            boolean notice = !text(list.getChildAt(i), R.id.textView_ICH_title).isEmpty();
            assertEquals(notice ? View.VISIBLE : View.GONE, date.getVisibility());
            assertTrue(!notice || ((TextView) date).getText().toString().matches("\\d{4}-\\d{2}-\\d{2}"));
        }

        helper.findViewById(R.id.textView_PT_clear).performClick();
        phone.run(200);
        assertEquals(0, list.getChildCount());
        // The list is empty, yet the store still holds one record for ME under ghr, so clear does
        // not remove every feed's records.
        assertEquals(1, LocalStore.getInstance(helper).queryPassThroughByBelong(ImSession.ME, "ghr").size());
    }

    @Test
    public void aClosedCompanyHelperNoLongerReloadsOnPushes() throws Exception {
        Activity helper = phone.open(new Intent(RuntimeEnvironment.getApplication(), PassThroughActivity.class));
        RecyclerView list = helper.findViewById(R.id.recyclerView_passThrough_content);
        // Closing before the push checks that a closed screen takes no new items into its adapter.
        phone.closeAll();
        push(Bean_MessageItem.FROM_ID_COMPANY_HELPER, "type", "公告", "title", "年会通知");
        phone.run(200);
        assertEquals(0, list.getAdapter().getItemCount());
    }

    /**
     * attributes alternate key and value, e.g. type, 公告, title, 年会通知 gives {type=公告, title=年会通知};
     * an odd count throws ArrayIndexOutOfBoundsException.
     */
    private static void push(String from, String... attributes) throws Exception {
        Map<String, String> map = new HashMap<>();
        for (int i = 0; i < attributes.length; i += 2) {
            map.put(attributes[i], attributes[i + 1]);
        }
        EMServerPush.sendCmdMessage(from, ImSession.ME, "pass_through", map);
    }

    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }
}
