/*
 * Tests the live home screen under Robolectric at a 960x540 landscape size against the HTTP server
 * started by StandInServer. setUp fixes the inputs the screen reads from static state: two banner
 * image URLs, an empty domain-config URL, the bind URL, the user name, and
 * MyApplication.serverAddress, which the tests read as the remaining days (30). Network work runs
 * off the main thread, so its results are awaited with waitFor, while timed UI work is moved on
 * with the looper's idleFor.
 */
package com.bx.live.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.provider.Settings;
import android.util.Base64;

import com.bx.live.dialog.CustomDialogFragment;
import com.calvemex.android.iptv.arb.film.MyApplication;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.Result;
import com.journeyapps.barcodescanner.BarcodeResult;
import com.yby.v12.venus.mobile.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.function.BooleanSupplier;

import app.api.ApiConfig;
import app.api.prefs.IntPrefs;
import app.index.callback.DomainUpdateCallback;
import app.index.callback.ScanResultCallback;
import app.util.AppPrefs;
import app.web.H5;
import server.StandInServer;

/** The live home screen, started directly (it stands behind the licence check), with the days set by the test. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w960dp-h540dp-land")
public class HomeActivityTest {

    private final String base = StandInServer.baseUrl();

    @Before
    public void setUp() throws Exception {
        StandInServer.start();
        // A fixed ANDROID_ID keeps the device identity the same in every run.
        Settings.Secure.putString(RuntimeEnvironment.getApplication().getContentResolver(), Settings.Secure.ANDROID_ID, "0123456789abcdef");
        // Two comma-separated URLs give the two banner pages checked below.
        H5.ad_img = base + "/img/banner_1.png," + base + "/img/banner_2.png";
        // Empty unless a test needs the domain list fetched.
        H5.vod_config = "";
        H5.bindUrl = base + "/user/bind?data=";
        H5.sub = false;
        MyApplication.username = "ABCDEFGHIJKL";
        MyApplication.serverAddress = "30";
    }

    private static void waitFor(BooleanSupplier done) throws InterruptedException {
        // Polls up to 1000 times, 20 ms apart (about 20 s), running queued main-thread work each
        // round so posted callbacks can change the condition; the last idle and assert fail the
        // test on timeout.
        for (int i = 0; i < 1000 && !done.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue("timed out", done.getAsBoolean());
    }

    private HomeActivity start() {
        // setup() runs create, start and resume, so the screen is fully shown when returned.
        return Robolectric.buildActivity(HomeActivity.class).setup().get();
    }

    @Test
    public void homeShowsBannersUserAndDaysAndAdvances() {
        HomeActivity a = start();
        assertEquals("ABCDEFGHIJKL", a.userIdText.getText().toString());
        // The days line is the serverAddress number, a space and the home_day string.
        assertEquals("30 " + a.getString(R.string.home_day), a.userDaysText.getText().toString());
        assertEquals(2, a.viewPager.getAdapter().getItemCount());
        assertEquals(2, a.indicatorLayout.getChildCount());
        // Moving the clock 3.1 s turns the two-page banner once, from page 0 to 1.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(3100));
        assertEquals(1, a.currentPage);
        assertEquals(1, a.viewPager.getCurrentItem());
    }

    @Test
    public void liveAndVodOpenOnlyWhileDaysRemain() {
        HomeActivity a = start();
        a.liveLayout.performClick();
        assertEquals(MainActivity.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());
        a.vodLayout.performClick();
        assertEquals(com.calvemex.android.activity.IndexActivity.class.getName(),
                shadowOf(a).getNextStartedActivity().getComponent().getClassName());

        // Days set to "0" after start: both entries then start nothing and show the expired toast.
        MyApplication.serverAddress = "0";
        a.liveLayout.performClick();
        a.vodLayout.performClick();
        assertNull(shadowOf(a).getNextStartedActivity());
        assertEquals("抱歉，啟動碼已過期。", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void daysAboveTenYearsShowUnlimited() {
        // 3651 is one more than ten 365-day years.
        MyApplication.serverAddress = "3651";
        HomeActivity a = start();
        assertEquals(a.getString(R.string.home_limit_day), a.userDaysText.getText().toString());
    }

    @Test
    public void domainListIsDecryptedIntoTheMapAndCached() throws Exception {
        ApiConfig.domainIpMap.clear();
        H5.vod_config = base + "/config/domain";
        HomeActivity a = start();
        waitFor(() -> ApiConfig.domainIpMap.containsKey("127.0.0.1"));
        assertEquals("127.0.0.1", ApiConfig.domainIpMap.get("127.0.0.1"));
        // The raw answer is also stored under the "domain" preference, which the next start reads.
        assertFalse(((String) IntPrefs.get(a, "domain", "")).isEmpty());
        // the next start reads the cached copy before (here: without) asking the server
        ApiConfig.domainIpMap.clear();
        H5.vod_config = "";
        start();
        assertEquals("127.0.0.1", ApiConfig.domainIpMap.get("127.0.0.1"));
        // an error answer without an exception leaves the map as it was
        new DomainUpdateCallback(a).onError(null, null, null);
        assertEquals("127.0.0.1", ApiConfig.domainIpMap.get("127.0.0.1"));
    }

    @Test
    public void firstScanShowsTheDialogThenTheTipThenTheScanner() {
        // With the "first" preference true, the scanner entry goes through the dialog and tip
        // screens before scanning.
        AppPrefs.put(RuntimeEnvironment.getApplication(), "first", true);
        HomeActivity a = start();
        a.scannerLayout.performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        dialog.findViewById(R.id.btn_confirm).performClick();
        assertFalse(dialog.isShowing());
        Intent tip = shadowOf(a).getNextStartedActivity();
        assertEquals(ScannerTipActivity.class.getName(), tip.getComponent().getClassName());

        // The tip screen is built from the intent the home screen sent, so it gets the same
        // extras.
        ScannerTipActivity t = Robolectric.buildActivity(ScannerTipActivity.class, tip).setup().get();
        t.findViewById(R.id.btn_scan).performClick();
        assertEquals(ScanActivity.class.getName(), shadowOf(t).getNextStartedActivity().getComponent().getClassName());
        assertTrue(t.isFinishing());

        // A second click goes straight to ScanActivity: the confirmed dialog is not shown again.
        a.scannerLayout.performClick();
        assertEquals(ScanActivity.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void scanResultIsBoundOnResumeAndTheRefusalShown() throws Exception {
        ActivityController<HomeActivity> c = Robolectric.buildActivity(HomeActivity.class).setup();
        HomeActivity a = c.get();
        // The JNI API must be set up before its encodeAESbyComm builds the scanned payload: the
        // AES-encrypted JSON, Base64 without line breaks.
        MyApplication.initJniApi();
        String payload = Base64.encodeToString(
                MyApplication.getJniApi().encodeAESbyComm("{\"sid\":\"phone-1\"}".getBytes()), Base64.NO_WRAP);
        ScanActivity scan = Robolectric.buildActivity(ScanActivity.class).create().get();
        // The callback is fed a QR result carrying that payload; handling it finishes the scan
        // screen.
        new ScanResultCallback(scan).barcodeResult(
                new BarcodeResult(new Result(payload, null, null, BarcodeFormat.QR_CODE), null));
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(scan.isFinishing());

        // The bind runs when the home screen resumes, hence pause then resume.
        c.pause().resume();
        assertFalse(H5.sub);
        // The server refuses: its code and message arrive as the dialog's arguments, H5.sub stays
        // false and the days stay 30.
        waitFor(() -> a.getFragmentManager().findFragmentByTag("CustomDialog") != null);
        CustomDialogFragment shown = (CustomDialogFragment) a.getFragmentManager().findFragmentByTag("CustomDialog");
        assertEquals("1", shown.getArguments().getString("code"));
        assertEquals("bind refused", shown.getArguments().getString("message"));
        assertEquals("30", MyApplication.serverAddress);
    }
}
