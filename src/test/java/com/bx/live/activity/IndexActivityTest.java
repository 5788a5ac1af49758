/*
 * Tests the live launcher's start-up chain under Robolectric against the HTTP server started by
 * StandInServer: permissions, then the remote steps, ending at the login form when registration is
 * refused. Tests either grant the permissions so the whole chain runs (startGranted) or leave them
 * ungranted so it stops at the request, and then drive single steps by hand through their
 * callbacks (startHalted). setUp clears the static channel and days state that other tests leave
 * behind.
 */
package com.bx.live.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Looper;
import android.provider.Settings;
import android.view.View;
import android.widget.PopupWindow;

import com.bx.live.model.AiMode;
import com.calvemex.android.iptv.arb.film.MyApplication;
import com.google.gson.Gson;
import com.liulishuo.filedownloader.services.FileDownloadService;
import com.lzy.okgo.OkGo;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.time.Duration;
import java.util.Arrays;
import java.util.Scanner;
import java.util.function.BooleanSupplier;

import app.api.ApiConfig;
import app.index.callback.ChannelListLoader;
import app.index.callback.ConfigCallback;
import app.index.callback.ProgressPoller;
import app.index.callback.UpgradeCallback;
import app.web.H5;
import server.StandInServer;

/** The live launcher's chain against the stand-in server. */
@RunWith(RobolectricTestRunner.class)
public class IndexActivityTest {

    private Application app;

    @Before
    public void setUp() throws Exception {
        StandInServer.start();
        app = RuntimeEnvironment.getApplication();
        // A fixed ANDROID_ID gives every run the same device identity.
        Settings.Secure.putString(app.getContentResolver(), Settings.Secure.ANDROID_ID, "0123456789abcdef");
        MyApplication.serverAddress = "";
        MyApplication.currentList = -1;
        MyApplication.currentChannel = null;
    }

    private static void waitFor(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 1000 && !done.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue("timed out", done.getAsBoolean());
    }

    private static String get(String url) throws Exception {
        try (Scanner s = new Scanner(new java.net.URL(url).openStream(), "UTF-8")) {
            // The \A delimiter matches only the start of input, so next() returns the whole body
            // as one token.
            return s.useDelimiter("\\A").next();
        }
    }

    private IndexActivity startGranted() {
        // Granting before setup lets the chain run past its permission check without a dialog.
        shadowOf(app).grantPermissions(IndexActivity.PERMISSIONS);
        return Robolectric.buildActivity(IndexActivity.class).setup().get();
    }

    /** The launcher with the permissions not granted: the chain stops at their request (dropped here). */
    private IndexActivity startHalted() {
        IndexActivity a = Robolectric.buildActivity(IndexActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        // Robolectric records the system permission request as a started activity with this
        // action; nothing answers it.
        assertEquals("android.content.pm.action.REQUEST_PERMISSIONS", shadowOf(a).getNextStartedActivity().getAction());
        return a;
    }

    @Test
    public void startupRunsToTheRefusedLogin() throws Exception {
        IndexActivity a = startGranted();
        // permissions, JNI, IP, config, no upgrade (same version), register answers -5: the form shows
        waitFor(() -> a.registerLayout.getVisibility() == View.VISIBLE);
        // The info line, the JNI API and the hidden progress bar show that the earlier steps ran
        // and no download began.
        assertTrue(a.infoText.getText().toString().startsWith("inf : "));
        assertNotNull(MyApplication.getJniApi());
        assertEquals(View.GONE, a.resumeInput.getVisibility());
        assertEquals(View.GONE, a.progressLayout.getVisibility());

        a.userInput.setText("ABCDEFGHIJKL");
        a.pwdInput.setText("123456789012");
        a.loginButton.performClick();
        // The login answer arrives off the main thread; the status line then carries "--err:" and
        // the server's refusal.
        waitFor(() -> a.statusText.getText().toString().contains("--err:"));
        assertTrue(a.statusText.getText().toString().contains("activation code refused"));
        // A refused login leaves the days empty, the live check false and no next screen.
        assertEquals("", MyApplication.serverAddress);
        assertFalse(IndexActivity.isLiveAuthorized(a));
        assertNull(shadowOf(a).getNextStartedActivity());
    }

    @Test
    public void loginFormRefusesShortFieldsWithoutARequest() throws Exception {
        IndexActivity a = startHalted();
        // A five-letter user against 12-character fields fails the check before any request:
        // toast, field error, and the button stays enabled.
        a.userInput.setText("SHORT");
        a.pwdInput.setText("123456789012");
        a.loginButton.performClick();
        assertEquals(a.getString(com.yby.v12.venus.mobile.R.string.login_input_error), ShadowToast.getTextOfLatestToast());
        assertNotNull(a.userInput.getError());
        assertTrue(a.loginButton.isEnabled());
    }

    @Test
    public void refusedPermissionsGrantedInSettingsRunTheChainOnReturn() throws Exception {
        ActivityController<IndexActivity> controller = Robolectric.buildActivity(IndexActivity.class).setup();
        IndexActivity a = controller.get();
        shadowOf(Looper.getMainLooper()).idle();
        shadowOf(a).getNextStartedActivity(); // the permission request, refused:
        // Reports the third permission denied, which opens the popup offering the app's settings.
        a.onRequestPermissionsResult(IndexActivity.REQUEST_PERMISSIONS, IndexActivity.PERMISSIONS,
                new int[]{PackageManager.PERMISSION_GRANTED, PackageManager.PERMISSION_GRANTED, PackageManager.PERMISSION_DENIED});
        PopupWindow dialog = shadowOf(app).getLatestPopupWindow();
        assertTrue(dialog.isShowing());
        dialog.getContentView().findViewById(com.yby.v12.venus.mobile.R.id.setup).performClick();
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, shadowOf(a).getNextStartedActivity().getAction());
        // Leaving for settings is pause and stop; granting while away and coming back through
        // restart and resume reruns the chain up to the login form.
        controller.pause().stop();
        shadowOf(app).grantPermissions(IndexActivity.PERMISSIONS);
        controller.restart().resume();
        waitFor(() -> a.registerLayout.getVisibility() == View.VISIBLE);
    }

    @Test
    public void failedPrimaryConfigFallsBackToTheSecondCopy() throws Exception {
        IndexActivity a = startHalted();
        // bindUrl is cleared so its return shows the fallback config was read.
        H5.bindUrl = "";
        // Simulates a failed first config request; the second copy then fills config and sets
        // bindUrl back to the server's bind address.
        new ConfigCallback(a).onFailure(null, new java.io.IOException("unreachable"));
        waitFor(() -> a.config != null);
        assertEquals(StandInServer.baseUrl() + "/user/bind?data=", H5.bindUrl);
    }

    @Test
    public void offeredUpgradeIsDownloadedAndHandedToTheInstaller() throws Exception {
        FileDownloadService.SeparateProcessService service = Robolectric.setupService(FileDownloadService.SeparateProcessService.class);
        // Binds the downloader's separate-process service inside the test process, so downloads
        // run here.
        shadowOf(app).setComponentNameAndServiceForBindService(
                new ComponentName(app, FileDownloadService.SeparateProcessService.class),
                service.onBind(new Intent(app, FileDownloadService.SeparateProcessService.class)));
        // Without install permission, the installer step must first open the unknown-sources
        // setting.
        shadowOf(app.getPackageManager()).setCanRequestPackageInstalls(false);
        IndexActivity a = startHalted();
        // The upgrade check for version 0 gets the server's offer; UpgradeCallback then starts the
        // download and shows the progress bar.
        OkGo.get(StandInServer.baseUrl() + "/app/upgrade?version=0").execute(new UpgradeCallback(a));
        waitFor(() -> a.progressLayout.getVisibility() == View.VISIBLE);
        // installs from the app not allowed yet: their setting opens once; the return installs
        // (the downloader's messages are delayed: the clock runs while waiting)
        waitFor(() -> {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            return shadowOf(a).peekNextStartedActivity() != null;
        });
        Intent setting = shadowOf(a).getNextStartedActivity();
        assertEquals(Settings.ACTION_MANAGE_UNKNOWN_APP_SOURCES, setting.getAction());
        assertNull(shadowOf(a).getNextStartedActivity());
        shadowOf(app.getPackageManager()).setCanRequestPackageInstalls(true);
        // Returning from the setting with the permission now granted hands the APK to the
        // installer: one VIEW intent of the package archive type, nothing more.
        shadowOf(a).receiveResult(setting, 0, null);
        Intent install = shadowOf(a).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, install.getAction());
        assertEquals("application/vnd.android.package-archive", install.getType());
        assertNull(shadowOf(a).getNextStartedActivity());
        // The APK file at apkPath is non-empty, so the download completed.
        File apk = new File(IndexActivity.apkPath(a));
        assertTrue(apk.length() > 0);
        // the progress poller ends with the download
        waitFor(() -> Thread.getAllStackTraces().keySet().stream()
                .noneMatch(t -> Arrays.toString(t.getStackTrace()).contains(ProgressPoller.class.getName())));
    }

    @Test
    public void channelListStepFillsTheChannelsFromTheEncryptedList() throws Exception {
        IndexActivity a = startHalted();
        // The config is parsed from the server's own answer, since the halted chain never fetched
        // it.
        a.config = new Gson().fromJson(get(ApiConfig.UrlConfig.configUrl), AiMode.class);
        IndexActivity.loadLiveList(a);
        // access$mac becomes true once the list has been parsed; it is polled because loading runs
        // in the background.
        waitFor(() -> IndexActivity.access$mac(a));
        MyApplication my = MyApplication.getInstance();
        assertEquals(server.Catalog.CHANNELS.size(), my.channelBeans.size());
        // Type 1000 comes first, there are six types in all, and the current channel is id 1 with
        // currentList pointing at its type.
        assertEquals(1000, my.typeBeans.get(0).getClassfyId());
        assertEquals(6, my.typeBeans.size());
        assertEquals(1, MyApplication.currentChannel.getChannelId());
        assertEquals(MyApplication.currentChannel.getClassifyId(), my.typeBeans.get(MyApplication.currentList).getClassfyId());
        // not authorized by a login: the launcher stays
        assertNull(shadowOf(a).getNextStartedActivity());
    }

    @Test
    public void brokenListIsNotMarkedParsed() throws Exception {
        // Built without setup, so only the loader runs: neither a code 3 answer with no data nor
        // text that is not JSON may set the parsed flag.
        IndexActivity a = Robolectric.buildActivity(IndexActivity.class).get();
        new ChannelListLoader(a, "{\"code\":3,\"data\":[]}").run();
        assertFalse(IndexActivity.access$mac(a));
        new ChannelListLoader(a, "not json").run();
        assertFalse(IndexActivity.access$mac(a));
    }
}
