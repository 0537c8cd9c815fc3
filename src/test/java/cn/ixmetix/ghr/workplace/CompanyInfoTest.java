/*
 * Tests the company information reached from the Workplace tab, signed in as the bound account
 * against the test server's EHR endpoints: the auto-advancing banner, the introduction, the news
 * list with pull-to-refresh, the notices with search and a read mark kept in LocalStore, the file
 * space with folders, and loads that fail without a session. Each test starts the server and signs
 * in fresh. Lists are checked by polling the adapter's item count, then by reading a row's visible
 * texts in layout order.
 */
package cn.ixmetix.ghr.workplace;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.PullToRefreshRecyclerView;

import cn.ixmetix.ghr.R;
import cn.ixmetix.ghr.TestServer;
import cn.ixmetix.ghr.db.LocalStore;
import cn.ixmetix.ghr.mine.AboutWeDetailActivity;
import cn.ixmetix.ghr.start.Phone;

import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

/**
 * The company information on the Workplace tab of zhangwei (13800000001, bound), against
 * the server replacement's EHR endpoints.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h1200dp")
public class CompanyInfoTest {

    private final Phone phone = new Phone();

    @Before
    public void signIn() throws Exception {
        TestServer.start();
        // Signing in after the server starts gives each test a new EHR session on that server.
        BoundUser.signIn(phone);
    }

    @After
    public void stopServer() {
        TestServer.stop();
    }

    @Test
    public void bannerAdvancesAndOpensItsPage() {
        AppCompatActivity home = BoundUser.workplace(phone);
        ViewPager pager = home.findViewById(R.id.viewPager_workPlace);
        assertEquals(0, pager.getCurrentItem());
        // The banner must advance to its second page by itself; the poll gives null until then,
        // for up to 15000 ms.
        assertTrue(phone.waitFor(() -> pager.getCurrentItem() == 1 ? true : null, 15000));
        // every page's image has the one listener, which opens the page the pager shows
        pager.getChildAt(0).performClick();
        Activity page = phone.follow(home, 2000);
        assertTrue(page instanceof AboutWeDetailActivity);
        assertEquals("移动签到", text(page, R.id.textView_aboutWe_title));
        assertEquals("https://www.portal.example/Mobile-page/ydkq.html",
                shadowOf((WebView) page.findViewById(R.id.webView_aboutWe_content)).getLastLoadedUrl());
    }

    @Test
    public void introductionShowsTheCompanyText() {
        Activity intro = BoundUser.open(phone, R.id.linearLayout_workplace_company_info);
        assertTrue(intro instanceof CompanyIntroductionActivity);
        // Empty text counts as not yet loaded, so the poll waits for the real content.
        String text = phone.waitFor(() -> nonEmpty(text(intro, R.id.textView_companyIntroduction_content)), 5000);
        assertTrue(text, text.startsWith("明德科技有限公司成立于2008年"));
    }

    @Test
    public void newsListsRefreshesAndOpensAnArticle() {
        Activity news = BoundUser.open(phone, R.id.linearLayout_workplace_company_dynamic);
        assertTrue(news instanceof CompanyDynamicActivity);
        RecyclerView list = ((PullToRefreshRecyclerView) news.findViewById(R.id.ptrRecyclerView_companyDynamic_content)).getRefreshableView();
        assertEquals(3, (int) phone.waitFor(() -> count(list, 3), 5000));
        // The latest dialog here is the loading dialog, and the rows are read only after it
        // closes.
        Dialog loading = ShadowDialog.getLatestDialog();
        assertTrue(phone.waitFor(() -> loading.isShowing() ? null : true, 3000));
        assertEquals("[公司荣获年度优秀软件企业称号, 2017-03-18, 感谢每一位同事的努力]", rowTexts(list, 0).toString());
        assertEquals("[移动办公平台正式上线, 2017-02-20, 请假、报销、出差审批均可在手机上办理]", rowTexts(list, 2).toString());
        // The picture (news/news_award.png on the EHR server, 270x150) is stretched to the screen's width.
        ImageView picture = list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.imageView_ICD_pic);
        // The size is set once the image arrives, so the drawable is waited for first.
        phone.waitFor(() -> picture.getDrawable(), 5000);
        int width = news.getResources().getDisplayMetrics().widthPixels;
        assertEquals(width, picture.getLayoutParams().width);
        // Height keeps the image's 270:150 ratio by integer division; at 360 px wide it is 360 *
        // 150 / 270 = 200.
        assertEquals(width * 150 / 270, picture.getLayoutParams().height);

        // A refresh must replace the rows, not add to them, so the count stays 3, and the spinner
        // must have stopped.
        BoundUser.pull(phone, news.findViewById(R.id.ptrRecyclerView_companyDynamic_content));
        assertEquals(3, (int) phone.waitFor(() -> count(list, 3), 5000));
        assertFalse(refreshing(news));

        // The second row opens an article screen whose body is loaded into the WebView as HTML
        // data, not as a URL.
        list.findViewHolderForAdapterPosition(1).itemView.performClick();
        Activity article = phone.follow(news, 2000);
        assertEquals("春季团建活动圆满结束", text(article, R.id.textView_aboutWe_title));
        assertTrue(shadowOf((WebView) article.findViewById(R.id.webView_aboutWe_content)).getLastLoadDataWithBaseURL()
                .data.contains("全体员工赴惠州参加春季团建"));
    }

    @Test
    public void noticesSearchAndAReadMarkThatStays() {
        Activity notices = BoundUser.open(phone, R.id.linearLayout_workplace_company_notice);
        RecyclerView list = notices.findViewById(R.id.recyclerView_companyNotice);
        assertEquals(4, (int) phone.waitFor(() -> count(list, 4), 5000));
        // Each notice row shows title, date and a read mark, and the first is still unread.
        assertEquals("[清明节放假通知, 2017-03-28, 未读]", rowTexts(list, 0).toString());

        ((TextView) notices.findViewById(R.id.editText_companyNotice_search)).setText("工资");
        // The search button sends the keyword typed above, and only one notice matches.
        notices.findViewById(R.id.textView_companyNotice_search).performClick();
        assertEquals(1, (int) phone.waitFor(() -> count(list, 1), 5000));
        list.findViewHolderForAdapterPosition(0).itemView.performClick();
        Activity notice = phone.follow(notices, 2000);
        assertEquals("三月份工资发放通知", text(notice, R.id.textView_aboutWe_title));
        assertTrue(shadowOf((WebView) notice.findViewById(R.id.webView_aboutWe_content)).getLastLoadDataWithBaseURL()
                .data.contains("本月15日发放"));
        notice.finish();
        phone.run(300);
        // Coming back from the notice, the searched row must show the read mark without a reload.
        assertEquals("[三月份工资发放通知, 2017-03-10, 已读]", rowTexts(list, 0).toString());
        // The read mark is stored under user id 10001 as the notice id 3.
        assertEquals("[3]", LocalStore.getInstance(RuntimeEnvironment.getApplication()).queryReadNoticeIds("10001").toString());

        Activity again = BoundUser.open(phone, R.id.linearLayout_workplace_company_notice);
        RecyclerView all = again.findViewById(R.id.recyclerView_companyNotice);
        assertEquals(4, (int) phone.waitFor(() -> count(all, 4), 5000));
        // In a new notices screen the full list comes back, and the stored mark shows on the read
        // notice, now at position 2, while its neighbour stays unread.
        assertEquals("[三月份工资发放通知, 2017-03-10, 已读]", rowTexts(all, 2).toString());
        assertEquals("[关于调整考勤时间的通知, 2017-03-15, 未读]", rowTexts(all, 1).toString());
        // The read filter keeps only notices with a stored read mark, here the one.
        again.findViewById(R.id.radioButton_notice_read).performClick();
        phone.run(200);
        assertEquals(1, list(all).getItemCount());
    }

    @Test
    public void spaceShowsSharedAndOwnFilesAndOpensAFile() {
        Activity space = BoundUser.open(phone, R.id.linearLayout_workplace_company_space);
        RecyclerView list = space.findViewById(R.id.recyclerView_companySpace_content);
        assertEquals(2, (int) phone.waitFor(() -> count(list, 2), 5000));
        // The root holds one folder row and one file row; the last text marks each kind.
        assertEquals("[规章制度, 2017-01-03, 目录]", rowTexts(list, 0).toString());
        assertEquals("[2017年放假安排.html, 2016-12-20, 文件]", rowTexts(list, 1).toString());

        // Opening the folder lists an up row first, then its two entries.
        list.findViewHolderForAdapterPosition(0).itemView.performClick();
        phone.run(200);
        assertEquals(3, list(list).getItemCount());
        assertEquals("/...", rowTexts(list, 0).get(0));
        list.findViewHolderForAdapterPosition(2).itemView.performClick();
        Activity file = phone.follow(space, 2000);
        assertEquals("考勤制度.html", text(file, R.id.textView_aboutWe_title));
        String url = shadowOf((WebView) file.findViewById(R.id.webView_aboutWe_content)).getLastLoadedUrl();
        // The file's URL path carries the folder and file names percent-encoded as UTF-8 under the
        // public space path.
        assertTrue(url, url.endsWith("/ehr/files/space/public/%E8%A7%84%E7%AB%A0%E5%88%B6%E5%BA%A6/%E8%80%83%E5%8B%A4%E5%88%B6%E5%BA%A6.html"));
        // The up row leads back to the two root entries.
        list.findViewHolderForAdapterPosition(0).itemView.performClick();
        phone.run(200);
        assertEquals(2, list(list).getItemCount());

        // The own-files tab shows the user's own space, which holds one folder.
        space.findViewById(R.id.radioButton_myFile).performClick();
        phone.waitFor(() -> count(list, 1), 5000);
        assertEquals("[我的文档, 2017-02-10, 目录]", rowTexts(list, 0).toString());
    }

    /** The EHR session is gone (the server restarted): the loads fail as the code shows it, and work again after a new sign-in. */
    @Test
    public void loadsWithoutASessionFail() throws Exception {
        Activity news = BoundUser.open(phone, R.id.linearLayout_workplace_company_dynamic);
        RecyclerView list = ((PullToRefreshRecyclerView) news.findViewById(R.id.ptrRecyclerView_companyDynamic_content)).getRefreshableView();
        assertEquals(3, (int) phone.waitFor(() -> count(list, 3), 5000));
        // Starting the server again leaves the app's EHR session unknown to it, so the following
        // loads fail.
        TestServer.start();
        BoundUser.pull(phone, news.findViewById(R.id.ptrRecyclerView_companyDynamic_content));
        // Dialogs are polled until one shows the SweetAlert warning frame, which sets the failure
        // apart from the loading dialog.
        Dialog failed = phone.waitFor(() -> warning(phone.dialog(100)), 5000);
        assertEquals("网络连接失败", ((TextView) failed.findViewById(cn.pedant.SweetAlert.R.id.title_text)).getText().toString());
        failed.findViewById(cn.pedant.SweetAlert.R.id.confirm_button).performClick();
        // A failed load empties the list, both the adapter and its child views, and still stops
        // the spinner.
        assertEquals(0, list(list).getItemCount());
        assertEquals(0, list.getChildCount());
        assertFalse(refreshing(news));
        // A new sign-in stores a new session, after which the same pull loads the 3 rows again.
        BoundUser.signIn(phone);
        BoundUser.pull(phone, news.findViewById(R.id.ptrRecyclerView_companyDynamic_content));
        assertEquals(3, (int) phone.waitFor(() -> count(list, 3), 5000));

        // Drops the session again, so the space screen's first load fails too.
        TestServer.start();
        Activity space = BoundUser.open(phone, R.id.linearLayout_workplace_company_space);
        Dialog spaceFailed = phone.waitFor(() -> warning(phone.dialog(100)), 5000);
        assertEquals("网络连接失败", ((TextView) spaceFailed.findViewById(cn.pedant.SweetAlert.R.id.title_text)).getText().toString());
        assertEquals(0, list((RecyclerView) space.findViewById(R.id.recyclerView_companySpace_content)).getItemCount());

        // the notices answer carries its code, and the screen shows the server's error text
        BoundUser.open(phone, R.id.linearLayout_workplace_company_notice);
        Dialog noticesFailed = phone.waitFor(() -> warning(phone.dialog(100)), 5000);
        assertEquals("登录已失效，请重新登录", ((TextView) noticesFailed.findViewById(cn.pedant.SweetAlert.R.id.title_text)).getText().toString());
    }

    // ---- what the user sees ----

    private static Dialog warning(Dialog dialog) {
        // A null dialog gives null, so the poll keeps waiting; a dialog without a visible warning
        // frame is passed over too.
        return dialog != null && dialog.findViewById(cn.pedant.SweetAlert.R.id.warning_frame).getVisibility() == View.VISIBLE ? dialog : null;
    }

    private static boolean refreshing(Activity activity) {
        // The pull view's first child is the SwipeRefreshLayout that holds the refreshing state.
        return ((SwipeRefreshLayout) ((ViewGroup) activity.findViewById(R.id.ptrRecyclerView_companyDynamic_content)).getChildAt(0)).isRefreshing();
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    private static String nonEmpty(String text) {
        // Turns an empty text into null, the value on which a poll keeps waiting.
        return text.isEmpty() ? null : text;
    }

    private static RecyclerView.Adapter list(RecyclerView list) {
        return list.getAdapter();
    }

    private static Integer count(RecyclerView list, int expected) {
        // Gives the expected count back only on an exact match, else null, so the poll waits until
        // the adapter holds that many items.
        return list.getAdapter().getItemCount() == expected ? expected : null;
    }

    /** The texts of the row at the adapter position, laid out as the list shows it. */
    private static List<String> rowTexts(RecyclerView list, int position) {
        // Measuring and laying out at the current size binds rows for the current data before one
        // is looked up by position.
        list.measure(View.MeasureSpec.makeMeasureSpec(list.getWidth(), View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(list.getHeight(), View.MeasureSpec.EXACTLY));
        list.layout(list.getLeft(), list.getTop(), list.getRight(), list.getBottom());
        List<String> texts = new ArrayList<>();
        collect(list.findViewHolderForAdapterPosition(position).itemView, texts);
        return texts;
    }

    private static void collect(View view, List<String> texts) {
        // A hidden or gone view is skipped with all its children.
        if (view.getVisibility() != View.VISIBLE) return;
        // Texts are gathered depth-first in child order, skipping empty ones, so a news row reads
        // as title, date and summary.
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) texts.add(((TextView) view).getText().toString());
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) collect(((ViewGroup) view).getChildAt(i), texts);
        }
    }
}
