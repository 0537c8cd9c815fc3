/*
 * Drives the mobile sign-in screen of a signed-in user through Robolectric against a local test
 * server. Each test opens the screen from the workplace and waits for the marker info window. It
 * then taps the sign buttons, the address adjustment list, map markers or the history screen, and
 * checks the dialogs, markers and rows that result. The private helpers at the end do the shared
 * work: openSign and openAdjustment move between screens, pick hands a chosen place back as an
 * activity result, signResult reads and closes the answer dialog, and tapAt turns a coordinate
 * into a screen tap. Every test relies on the position fixed in signIn, and on a server started
 * before it and stopped after it.
 */
package cn.ixmetix.ghr.workplace;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.os.SystemClock;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.widget.DatePicker;
import android.widget.TextView;

import cn.ixmetix.ghr.R;
import cn.ixmetix.ghr.TestServer;
import cn.ixmetix.ghr.start.Phone;

import com.amap.api.location.AMapLocationClient;
import com.amap.api.maps.MapView;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Marker;
import com.handmark.pulltorefresh.library.PullToRefreshRecyclerView;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

/**
 * Mobile sign-in, address adjustment, the choice of place and the sign history of
 * zhangwei (13800000001, bound), with the location stand-in at the Haidian position and the POI
 * stand-in over stubs/amap-poi.json.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp")
public class MobileSignTest {

    /**
     * The address the location client reports for the fixed position; it is expected as the info
     * window title, in the sign dialog and as the newest history row.
     */
    private static final String HERE = "北京市海淀区中关村北大街100号";

    /** what the first POI row (海淀科技大厦, about 100 m away) signs with: city, district, street, name */
    private static final String ADJUSTED = "北京市海淀区中关村北大街98号海淀科技大厦";

    /**
     * One driver per test instance; its waitFor, run, dialog and follow calls are what advance the
     * main looper between UI actions.
     */
    private final Phone phone = new Phone();

    @Before
    public void signIn() throws Exception {
        // Set before the server starts and before any screen opens, so every screen opened later
        // reads this position; marker 0 is expected at exactly this latitude.
        AMapLocationClient.setLocation(39.983456, 116.315495, HERE, "北京市");
        TestServer.start();
        // Needs the server from the previous line to be running, which fixes the order of these
        // two calls.
        BoundUser.signIn(phone);
    }

    @After
    public void stopServer() {
        // Pairs with the start in signIn, so each test runs against a server it started itself.
        TestServer.stop();
    }

    @Test
    public void signsInAndOutWithTheOwnPosition() {
        MobileSignActivity sign = openSign();
        // Marker 0 is always the own position; the tolerance of 1e-9 degrees asks for the exact
        // value set in signIn.
        assertEquals(39.983456, sign.aMap.getMapScreenMarkers().get(0).getPosition().latitude, 1e-9);
        assertEquals(HERE, text(sign, R.id.textView_VCMI_title));
        // The expected label is built with the same pattern and the default locale, so the weekday
        // name matches whatever locale the test runs under.
        assertEquals(new SimpleDateFormat("EEEE yyyy-MM-dd").format(new Date()), text(sign, R.id.textView_mobileSign_date));

        // The success dialog shows its content, so signResult joins title and address with a
        // space.
        assertEquals("签到成功 " + HERE, signResult(sign, R.id.textView_mobileSign_sign));
        // The outdoor button is expected to give the same answer as the regular one.
        assertEquals("签到成功 " + HERE, signResult(sign, R.id.textView_mobileSign_outdoorSign));
        // Row 0 of history() is the blank header, so row 1 is the newest record, the one just
        // signed.
        assertEquals(HERE, history().get(1));
    }

    @Test
    public void anAdjustedAddressIsMarkedAndSigned() {
        MobileSignActivity sign = openSign();
        AddressAdjustmentActivity adjust = openAdjustment(sign);
        assertEquals(HERE, text(adjust, R.id.textView_addressAdjustment_current));
        RecyclerView pois = ((PullToRefreshRecyclerView) adjust.findViewById(R.id.recyclerView_addressAdjustment)).getRefreshableView();
        // The lambda returns null until the adapter holds 12 rows, which keeps waitFor polling for
        // up to 5000 ms; once it returns 12, that value is unboxed and compared.
        assertEquals(12, (int) phone.waitFor(() -> pois.getAdapter().getItemCount() == 12 ? 12 : null, 5000));
        assertEquals("海淀科技大厦", rowText(pois, 0, R.id.textView_IAA_title));
        assertEquals("北京市海淀区中关村北大街98号", rowText(pois, 0, R.id.textView_IAA_subTitle));

        // Row 0 is the nearest place; after pick, the sign screen holds it as a second marker.
        pick(sign, adjust, pois, 0);
        // Index 1 is the adjusted place, while index 0 stays the own position.
        Marker adjusted = sign.aMap.getMapScreenMarkers().get(1);
        assertEquals(ADJUSTED, adjusted.getTitle());
        assertEquals(39.984177, adjusted.getPosition().latitude, 1e-9);
        assertEquals(ADJUSTED, text(sign, R.id.textView_VCMI_title));
        // Once a place is chosen, the sign carries its address rather than HERE.
        assertEquals("签到成功 " + ADJUSTED, signResult(sign, R.id.textView_mobileSign_sign));
    }

    @Test
    public void theTappedMarkerChoosesThePlace() {
        // 知新写字楼B座, about 240 m away: its marker is drawn apart from the own one
        String farther = "北京市海淀区成府路20号知新写字楼B座";
        MobileSignActivity sign = openSign();
        AddressAdjustmentActivity adjust = openAdjustment(sign);
        RecyclerView pois = ((PullToRefreshRecyclerView) adjust.findViewById(R.id.recyclerView_addressAdjustment)).getRefreshableView();
        // Any non-empty list will do here, because only row 2 is tapped.
        phone.waitFor(() -> pois.getAdapter().getItemCount() > 0 ? true : null, 5000);
        // Row 2 is the farther place, so its marker lies far enough from the own one for the two
        // taps below to hit different markers.
        pick(sign, adjust, pois, 2);

        List<Marker> markers = sign.aMap.getMapScreenMarkers();
        // Tapping the own marker makes the own address the chosen place again, even though another
        // place was picked.
        tapAt(sign, markers.get(0).getPosition());
        assertEquals(HERE, text(sign, R.id.textView_VCMI_title));
        assertEquals("签到成功 " + HERE, signResult(sign, R.id.textView_mobileSign_sign));

        MapView map = sign.findViewById(R.id.map_mobileSign);
        // A tap 5 px in from the bottom-left corner lands away from both markers and closes the
        // info window, so its title view no longer exists.
        tap(map, 5, map.getHeight() - 5);
        assertEquals(null, sign.findViewById(R.id.textView_VCMI_title));
        // Tapping the second marker reopens the window and makes the farther place the one that is
        // signed.
        tapAt(sign, markers.get(1).getPosition());
        assertEquals(farther, text(sign, R.id.textView_VCMI_title));
        assertEquals("签到成功 " + farther, signResult(sign, R.id.textView_mobileSign_sign));
    }

    @Test
    public void historyListsTheRecordsAndFiltersFromThePickedDate() {
        // Signing once first means the list holds the header, today's record and the server's
        // older record: 3 rows.
        signResult(openSign(), R.id.textView_mobileSign_sign);
        SignHistoryActivity history = (SignHistoryActivity) BoundUser.open(phone, R.id.linearLayout_workplace_sign_history);
        RecyclerView list = history.findViewById(R.id.recyclerView_signHistory);
        assertEquals(3, (int) phone.waitFor(() -> list.getAdapter().getItemCount() == 3 ? 3 : null, 5000));
        // Before any filter is picked, the date label reads the "all" text.
        assertEquals("全部", history.textViewSignHistoryDate.getText().toString());
        String today = new SimpleDateFormat("yyyy-MM-dd").format(new Date());
        // startsWith, because the row shows a time after the date.
        assertTrue(rowText(list, 1, R.id.textView_signHistory_date).startsWith(today));
        assertEquals(HERE, rowText(list, 1, R.id.textView_signHistory_address));
        assertEquals("上海市浦东新区陆家嘴环路1000号", rowText(list, 2, R.id.textView_signHistory_address));

        // Opens the start-date picker dialog.
        history.findViewById(R.id.textView_signHistory_screen).performClick();
        Dialog pick = phone.dialog(1000);
        assertEquals("开始日期", ((TextView) pick.findViewById(R.id.textView_dataPicker_title)).getText().toString());
        Calendar c = Calendar.getInstance();
        // A start date of yesterday keeps today's record and drops the older one, leaving header
        // plus one row: 2.
        c.add(Calendar.DAY_OF_MONTH, -1);
        ((DatePicker) pick.findViewById(R.id.datePicker)).updateDate(c.get(Calendar.YEAR), c.get(Calendar.MONTH), c.get(Calendar.DAY_OF_MONTH));
        pick.findViewById(R.id.dialog_date_confirm).performClick();
        String yesterday = new SimpleDateFormat("yyyy-MM-dd").format(c.getTime());
        // The label switching to yesterday's date is the sign that the filter was applied before
        // the count is checked.
        phone.waitFor(() -> yesterday.equals(history.textViewSignHistoryDate.getText().toString()) ? true : null, 5000);
        assertEquals(2, list.getAdapter().getItemCount());
        assertEquals(HERE, rowText(list, 1, R.id.textView_signHistory_address));
    }

    /** The server refuses a clock without an address (a position the location service could not name). */
    @Test
    public void aRefusedSignShowsTheServersError() {
        // An empty address at the same position: the screen still gets a fix, but the sign attempt
        // is refused.
        AMapLocationClient.setLocation(39.983456, 116.315495, "", "北京市");
        // The refusal dialog hides its content, so only the title comes back.
        assertEquals("未获取到位置信息", signResult(openSign(), R.id.textView_mobileSign_sign));
        // Only the header and the older record: the refused sign added nothing.
        assertEquals("[, 上海市浦东新区陆家嘴环路1000号]", history().toString());
    }

    /** The POI search fails (its data unreadable): the screen stays, and a pull-down leaves no stale rows to tap. */
    @Test
    public void aFailedPoiSearchKeepsTheScreen() throws Exception {
        AddressAdjustmentActivity adjust = openAdjustment(openSign());
        RecyclerView pois = ((PullToRefreshRecyclerView) adjust.findViewById(R.id.recyclerView_addressAdjustment)).getRefreshableView();
        // Waiting for the full first page ensures that the pull-down below, not the initial
        // search, is what meets the bad data.
        phone.waitFor(() -> pois.getAdapter().getItemCount() == 12 ? true : null, 5000);
        // A freshly created temporary file, which the POI search cannot parse.
        File unreadable = File.createTempFile("amap-poi", ".json");
        // Points the POI search at that file; the finally block clears the property so later tests
        // read the usual data again.
        System.setProperty("amap.poi.file", unreadable.getPath());
        try {
            BoundUser.pull(phone, adjust.findViewById(R.id.recyclerView_addressAdjustment));
            phone.run(300);
            assertEquals("网络连接失败", ShadowToast.getTextOfLatestToast());
            // No child views remain, so a tap cannot land on a row from the earlier search.
            assertEquals(0, pois.getChildCount());
        } finally {
            System.clearProperty("amap.poi.file");
            unreadable.delete();
        }
    }

    /** A tap on sign before the location service has given its first fix. */
    @Test
    public void signingBeforeTheFirstFixIsRefused() {
        // Only create() runs, without start or resume, so the location service has not yet
        // delivered a fix when the button is tapped.
        ActivityController<MobileSignActivity> created = Robolectric.buildActivity(MobileSignActivity.class).create();
        assertEquals("未获取到位置信息", signResult(created.get(), R.id.textView_mobileSign_sign));
        // Destroys the activity that was built here, because it was not opened through the phone.
        created.destroy();
    }

    /** Far from every place in the POI data the list stays empty, and pulling up says there is no more. */
    @Test
    public void noPlaceNearbyGivesAnEmptyList() {
        // A position far from every place in the POI data.
        AMapLocationClient.setLocation(31.230416, 121.473701, "上海市黄浦区人民大道200号", "上海市");
        AddressAdjustmentActivity adjust = openAdjustment(openSign());
        assertEquals("上海市黄浦区人民大道200号", text(adjust, R.id.textView_addressAdjustment_current));
        // There are no rows to wait for, so the looper simply runs long enough for the search to
        // answer.
        phone.run(1000);
        PullToRefreshRecyclerView ptr = adjust.findViewById(R.id.recyclerView_addressAdjustment);
        assertEquals(0, ptr.getRefreshableView().getAdapter().getItemCount());
        long down = SystemClock.uptimeMillis();
        // Down at y 400, a move to y 200 and up there: a 200 px drag upward, the pull-up that asks
        // for the next page.
        ptr.dispatchTouchEvent(MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, 100, 400, 0));
        ptr.dispatchTouchEvent(MotionEvent.obtain(down, down + 50, MotionEvent.ACTION_MOVE, 100, 200, 0));
        ptr.dispatchTouchEvent(MotionEvent.obtain(down, down + 100, MotionEvent.ACTION_UP, 100, 200, 0));
        phone.run(200);
        assertEquals("没有更多了", ShadowToast.getTextOfLatestToast());
        // The screen stays open after the empty result.
        assertTrue(!adjust.isFinishing());
    }

    // ---- the phone ----

    private MobileSignActivity openSign() {
        // The info window title appears only after the first fix, so waiting up to 3000 ms for it
        // means the screen has a position.
        MobileSignActivity sign = (MobileSignActivity) BoundUser.open(phone, R.id.linearLayout_workplace_local_sign);
        phone.waitFor(() -> sign.findViewById(R.id.textView_VCMI_title), 3000);
        return sign;
    }

    private AddressAdjustmentActivity openAdjustment(MobileSignActivity sign) {
        // The adjust link sits in the marker info window.
        sign.findViewById(R.id.textView_VCMI_adjustment).performClick();
        // Gives the activity that the sign screen started, waiting up to 2000 ms for it.
        return (AddressAdjustmentActivity) phone.follow(sign, 2000);
    }

    /** Taps the POI row; the chosen place goes back to the sign-in screen as its result. */
    private void pick(MobileSignActivity sign, AddressAdjustmentActivity adjust, RecyclerView pois, int row) {
        pois.findViewHolderForAdapterPosition(row).itemView.performClick();
        // The row click must finish the adjust screen; its result code and intent are then read
        // through its shadow.
        assertTrue(adjust.isFinishing());
        ShadowActivity result = shadowOf(adjust);
        // The result is handed to the sign screen by hand, as if it had come back from the
        // finished screen, and the looper then runs so the new marker is drawn.
        shadowOf(sign).receiveResult(adjust.getIntent(), result.getResultCode(), result.getResultIntent());
        phone.run(200);
    }

    /** Taps the sign button; the text of the dialog the answer leaves (title and content), then closes it. */
    private String signResult(Activity sign, int button) {
        sign.findViewById(button).performClick();
        // Polls for a dialog whose SweetAlert progress view is hidden, meaning it has moved from
        // loading to an answer.
        Dialog dialog = phone.waitFor(() -> {
            Dialog d = phone.dialog(50);
            return d != null && d.findViewById(cn.pedant.SweetAlert.R.id.progress_dialog).getVisibility() != View.VISIBLE ? d : null;
        }, 5000);
        assertNotNull(dialog);
        String title = ((TextView) dialog.findViewById(cn.pedant.SweetAlert.R.id.title_text)).getText().toString();
        TextView content = dialog.findViewById(cn.pedant.SweetAlert.R.id.content_text);
        // Confirming closes the dialog, and the 500 ms run lets it go, so a later signResult does
        // not find this one again.
        dialog.findViewById(cn.pedant.SweetAlert.R.id.confirm_button).performClick();
        phone.run(500);
        // For example, a success gives "title address", and a refusal with hidden content gives
        // only the title.
        return content.getVisibility() == View.VISIBLE ? title + " " + content.getText() : title;
    }

    /** The addresses the sign history screen lists (row 0 is its blank header). */
    private List<String> history() {
        SignHistoryActivity history = (SignHistoryActivity) BoundUser.open(phone, R.id.linearLayout_workplace_sign_history);
        RecyclerView list = history.findViewById(R.id.recyclerView_signHistory);
        // More than one row means at least one record besides the header.
        phone.waitFor(() -> list.getAdapter().getItemCount() > 1 ? true : null, 5000);
        List<String> rows = new java.util.ArrayList<>();
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) rows.add(i == 0 ? "" : rowText(list, i, R.id.textView_signHistory_address));
        return rows;
    }

    /** Taps the map where the place is drawn: the map shows zoom 15 around its camera, the own position. */
    private void tapAt(MobileSignActivity sign, LatLng place) {
        MapView map = sign.findViewById(R.id.map_mobileSign);
        LatLng centre = sign.aMap.getMapScreenMarkers().get(0).getPosition();
        // Web Mercator ground resolution at zoom 15 in dp, converted to pixels by the density: at
        // latitude 39.983456, cos is about 0.766, so 156543.03392 × 0.766 / 32768 gives about 3.66
        // m per pixel at density 1.
        double metresPerPixel = 156543.03392 * Math.cos(Math.toRadians(centre.latitude)) / Math.pow(2, 15)
                / sign.getResources().getDisplayMetrics().density;
        // Degrees of longitude become metres (111320 m per degree at the equator, scaled by cos
        // latitude), then pixels right of the centre.
        float x = (float) (map.getWidth() / 2.0 + (place.longitude - centre.longitude) * 111320.0
                * Math.cos(Math.toRadians(centre.latitude)) / metresPerPixel);
        // Screen y grows downward, so a place further north is above the centre; for example,
        // 39.984177 is 0.000721° north, about 80 m or 22 px above at 3.66 m per pixel.
        float y = (float) (map.getHeight() / 2.0 - (place.latitude - centre.latitude) * 111320.0 / metresPerPixel);
        tap(map, x, y);
    }

    private void tap(View view, float x, float y) {
        long down = SystemClock.uptimeMillis();
        // A down and an up at the same point 50 ms apart make a tap; the 200 ms run then lets the
        // map handle it.
        view.dispatchTouchEvent(MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, x, y, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(down, down + 50, MotionEvent.ACTION_UP, x, y, 0));
        phone.run(200);
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    private static String rowText(RecyclerView list, int position, int id) {
        // Measuring and laying out at the list's current size creates view holders for rows not
        // yet laid out; without it, findViewHolderForAdapterPosition can give null.
        list.measure(View.MeasureSpec.makeMeasureSpec(list.getWidth(), View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(list.getHeight(), View.MeasureSpec.EXACTLY));
        list.layout(list.getLeft(), list.getTop(), list.getRight(), list.getBottom());
        return ((TextView) list.findViewHolderForAdapterPosition(position).itemView.findViewById(id)).getText().toString();
    }
}
