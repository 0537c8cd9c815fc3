/*
 * Opens the about screen and follows both of its entries. The agreement page is checked by its
 * title and by the URL its WebView last loaded. The feature introduction is checked as a five-page
 * ViewPager that can be moved to its last page. No server is started, because these screens load
 * nothing from it.
 */
package cn.ixmetix.ghr.mine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.webkit.WebView;
import android.widget.TextView;

import cn.ixmetix.ghr.R;
import cn.ixmetix.ghr.start.Phone;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class AboutTest {

    private final Phone phone = new Phone();

    @Test
    public void aboutPagesAndTheFeatureIntroduction() {
        Activity about = phone.open(new Intent(RuntimeEnvironment.getApplication(), AboutWeActivity.class));
        Account.tap(phone, about.findViewById(R.id.textView_aboutWe_agreement));
        Activity detail = phone.follow(about, 1000);
        assertEquals(detail.getString(R.string.mine_about_we),
                ((TextView) detail.findViewById(R.id.textView_aboutWe_title)).getText().toString());
        String url = shadowOf((WebView) detail.findViewById(R.id.webView_aboutWe_content)).getLastLoadedUrl();
        // Only the end of the path is checked, so the host the page comes from does not matter.
        assertTrue(url, url.endsWith("/pdf_agreement.html"));

        Account.tap(phone, about.findViewById(R.id.textView_aboutWe_function));
        Activity introduce = phone.follow(about, 1000);
        ViewPager pager = introduce.findViewById(R.id.viewPage_introduce);
        assertEquals(5, pager.getAdapter().getCount());
        // Index 4 is the last of the five pages. run(500) gives the pager time to settle before
        // its current item is read.
        pager.setCurrentItem(4);
        phone.run(500);
        assertEquals(4, pager.getCurrentItem());
    }
}
