/*
 * Robolectric tests of FtvHomeActivity: the title row and tab pager, category tiles that open
 * second-level screens, the speech search, search and history buttons, tiles without entries,
 * recreation, and the update broadcast that downloads an APK. home builds the screen from a titles
 * JSON in list_guide and, in map_guide, a map from each tab id to that tab's JSON read from the
 * server. Tests move the focus along the title row as a remote would, then wait on the main looper
 * for the pager, the pages and started intents. Setup clears the static speech keyword and the
 * FileProvider root cache, because both outlive a single test.
 */
package com.nornenix.activity;

import android.content.Intent;
import android.widget.TextView;

import com.calvemex.android.activity.HistoryActivity;
import com.calvemex.android.activity.Search_OnlineSpeechActivity;
import com.calvemex.android.broadcast.MsgBroadcastReceiver;
import com.calvemex.android.iptv.arb.film.MyApplication;
import com.calvemex.android.model.Main_model;
import com.calvemex.android.newhome.NewSearchActivity;
import com.calvemex.android.player.BaseVideoViewActivity;
import com.ev.player.model.VodProgram;
import com.liulishuo.okdownload.OkDownloadProvider;
import com.yby.v12.venus.mobile.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

import java.io.File;
import java.io.FileOutputStream;
import java.util.HashMap;

import app.config.AppConfig;
import app.home.adapter.TabPagerAdapter;
import app.home.frame.KidsFragment;
import app.util.Md5Util;
import server.Catalog;
import server.StandInServer;

import static com.nornenix.activity.VodTestSupport.fetch;
import static com.nornenix.activity.VodTestSupport.genres;
import static com.nornenix.activity.VodTestSupport.ids;
import static com.nornenix.activity.VodTestSupport.text;
import static com.nornenix.activity.VodTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w960dp-h540dp-land")
public class FtvHomeActivityTest {

    /**
     * Five titles: 8888 has isclass 0, and 14, 13, 25 and 16 have isclass 1; home() loads a tab
     * JSON for each of these ids in this order.
     */
    static final String TITLES = "{\"code\":0,\"data\":[{\"name\":\"推薦\",\"id\":8888,\"isclass\":0},{\"name\":\"電影\",\"id\":14,\"isclass\":1},"
            + "{\"name\":\"電視劇\",\"id\":13,\"isclass\":1},{\"name\":\"動漫\",\"id\":25,\"isclass\":1},{\"name\":\"少兒\",\"id\":16,\"isclass\":1}],\"msg\":\"success\"}";

    @Before
    public void server() throws Exception {
        StandInServer.start();
        // A non-empty static keyword makes the home open the speech search as soon as it is built
        // (see the voice test), so it is reset for every other test.
        MyApplication.speechKeyword = "";
        // Registers OkDownloadProvider with Robolectric under this authority before any activity
        // is built.
        Robolectric.setupContentProvider(OkDownloadProvider.class, "com.yby.v12.venus.mobile.com.liulishuo.okdownload");
        // FileProvider keeps the roots of the first data folder it saw in a static cache; each test has its own folder.
        java.lang.reflect.Field roots = androidx.core.content.FileProvider.class.getDeclaredField("sCache");
        // sCache is a private static field, so it is opened by reflection, then read with a null
        // receiver and cleared.
        roots.setAccessible(true);
        ((java.util.Map<?, ?>) roots.get(null)).clear();
    }

    private static FtvHomeActivity home() throws Exception {
        // Default home: the TITLES row with a tab JSON for each of its five ids.
        return home(TITLES, 8888, 14, 13, 25, 16);
    }

    private static FtvHomeActivity home(String titles, int... ids) throws Exception {
        HashMap<Integer, String> map = new HashMap<>();
        // Each tab's JSON is read from /vod/home/<id>.json on the server; an id the server lacks
        // makes fetch throw.
        for (int id : ids) map.put(id, text("/vod/home/" + id + ".json"));
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), FtvHomeActivity.class).putExtra("list_guide", titles).putExtra("map_guide", map);
        return Robolectric.buildActivity(FtvHomeActivity.class, intent).setup().get();
    }

    /** Moves the focus along the title row from the first title to the given one, as the remote does. */
    private static void moveToTitle(FtvHomeActivity a, int index) {
        // Taking the focus from touch on the first title leaves touch mode, so the plain
        // requestFocus that follows acts like a key move that the title row reacts to by paging.
        a.hgTitle.getChildAt(0).findViewById(R.id.tv_main_title).requestFocusFromTouch();
        shadowOf(android.os.Looper.getMainLooper()).idle();
        a.hgTitle.getChildAt(index).findViewById(R.id.tv_main_title).requestFocus();
    }

    /** Whether this process holds a descriptor open on the file (Linux lists them in /proc/self/fd). */
    private static boolean isOpen(File file) throws Exception {
        // Descriptor links resolve to canonical paths, so the file's path is made canonical before
        // comparing.
        String path = file.getCanonicalPath();
        for (File fd : new File("/proc/self/fd").listFiles()) {
            try {
                // A descriptor can close between the listing and the link read, which throws
                // IOException; that entry is skipped.
                if (java.nio.file.Files.readSymbolicLink(fd.toPath()).toString().equals(path)) return true;
            } catch (java.io.IOException closedMeanwhile) {
            }
        }
        return false;
    }

    /** Titles over pages; moving the titles pages; the tiles show the server's tab; OK on a programme plays it. */
    @Test
    public void titlesPageTheTabsWhoseTilesShowTheServersDataAndPlay() throws Exception {
        FtvHomeActivity a = home();
        // One title per TITLES entry.
        assertEquals(5, a.titleRecyclerAdapter.size());
        moveToTitle(a, 1);
        waitFor(() -> a.viewPager.getCurrentItem() == 1);
        assertEquals(1, a.currentIndex);

        // Page 1 is the tab for class 14, the second title.
        android.view.View page = ((TabPagerAdapter) a.viewPager.getAdapter()).getItem(1).getView();
        Catalog.Programme first = Catalog.programme(ids(14, null).get(0));
        // Tile 3 shows the first programme of class 14 once the page has its data, and tile 1
        // shows the class's first genre.
        waitFor(() -> first.name.equals(((TextView) page.findViewById(R.id.tv_type_name3)).getText().toString()));
        assertEquals(genres(14).get(0), ((TextView) page.findViewById(R.id.tv_type_name1)).getText().toString());

        // OK on tile 3 must start the player with that programme's id as the sid.
        page.findViewById(R.id.fr_img3).performClick();
        Intent play = shadowOf(a).getNextStartedActivity();
        assertEquals(BaseVideoViewActivity.class.getName(), play.getComponent().getClassName());
        assertEquals(String.valueOf(first.id), ((VodProgram) play.getSerializableExtra("intent_param1")).getSid());
    }

    /** A category tile fetches the second-level info, caches it and opens the category screen with that category chosen. */
    @Test
    public void categoryTileOpensTheSecondLevelFromTheServer() throws Exception {
        FtvHomeActivity a = home();
        moveToTitle(a, 1);
        waitFor(() -> a.currentIndex == 1);
        android.view.View page = ((TabPagerAdapter) a.viewPager.getAdapter()).getItem(1).getView();
        waitFor(() -> !((TextView) page.findViewById(R.id.tv_type_name1)).getText().toString().isEmpty());
        // Dropping the cached info for class 14 makes the tile click fetch it from the server, and
        // the test then checks it was stored.
        Main_model.Second_Info.remove(14);
        page.findViewById(R.id.fr_img1).performClick();
        // The channel name is set on click, before the next screen starts, to the tile's genre,
        // which that screen uses to preselect its category.
        assertEquals(genres(14).get(0), MyApplication.currentChannelName);
        // A one-slot array lets the lambda keep the intent it found.
        Intent[] next = new Intent[1];
        waitFor(() -> (next[0] = shadowOf(a).getNextStartedActivity()) != null);
        assertEquals(FtvSecondActivity.class.getName(), next[0].getComponent().getClassName());
        assertEquals(14, next[0].getIntExtra("classId", 0));
        assertNotNull(Main_model.Second_Info.get(14));

        // Once cached, the title itself opens the screen at once.
        a.onTitleClick();
        // With the info cached, onTitleClick starts the screen at once, without waiting.
        assertEquals(FtvSecondActivity.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());
    }

    private static int background(FtvHomeActivity a) {
        // Resource id the main page's background drawable was loaded from.
        return shadowOf(a.findViewById(R.id.main_page).getBackground()).getCreatedFromResId();
    }

    /** The welcome's 少兒 title is the kids page, on the kids background: a category tile opens the kids category screen. */
    @Test
    public void kidsCategoryTileOpensTheKidsScreen() throws Exception {
        FtvHomeActivity a = home();
        moveToTitle(a, 4);
        waitFor(() -> a.currentIndex == 4);
        // The kids tab switches the background to bg_kids, tab 3 sets index_bg back, and returning
        // to tab 4 restores bg_kids.
        waitFor(() -> background(a) == R.drawable.bg_kids);
        a.viewPager.setCurrentItem(3);
        assertEquals(R.drawable.index_bg, background(a));
        a.viewPager.setCurrentItem(4);
        assertEquals(R.drawable.bg_kids, background(a));
        // Removing the class 16 info makes the kids tile fetch it as well.
        Main_model.Second_Info.remove(16);
        ((TabPagerAdapter) a.viewPager.getAdapter()).getItem(4).getView().findViewById(R.id.fr_img_kids1).performClick();
        assertEquals(genres(16).get(0), MyApplication.currentChannelName);
        Intent[] next = new Intent[1];
        waitFor(() -> (next[0] = shadowOf(a).getNextStartedActivity()) != null);
        assertEquals(FtvChildSecondActivity.class.getName(), next[0].getComponent().getClassName());
        assertEquals(16, next[0].getIntExtra("classId", 0));
        // The kids screen receives the title's name as its name extra.
        assertEquals("少兒", next[0].getStringExtra("name"));
    }

    /** A voice keyword left for the home opens the speech search with it; the search and history buttons open their screens. */
    @Test
    public void voiceKeywordSearchAndHistoryOpenTheirScreens() throws Exception {
        // Set before home() so that the screen's start-up sees the keyword.
        MyApplication.speechKeyword = "river";
        FtvHomeActivity a = home();
        Intent speech = shadowOf(a).getNextStartedActivity();
        assertEquals(Search_OnlineSpeechActivity.class.getName(), speech.getComponent().getClassName());
        assertEquals("river", speech.getStringExtra("keyword"));
        a.searchLayout.performClick();
        assertEquals(NewSearchActivity.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());
        a.historyLayout.performClick();
        assertEquals(HistoryActivity.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());
    }

    /** Tiles past a tab's last entry (kids tile 9 of eight entries, an empty 4K and an empty plain tab) ignore OK. */
    @Test
    public void tilesWithoutAnEntryIgnoreTheClick() throws Exception {
        FtvHomeActivity a = home("{\"code\":0,\"data\":[{\"name\":\"少兒\",\"id\":16,\"isclass\":1},{\"name\":\"4K\",\"id\":98,\"isclass\":0},"
                + "{\"name\":\"體育\",\"id\":99,\"isclass\":1}],\"msg\":\"success\"}", 16, 98, 99);
        // Selecting page 2 and idling makes the third page's view exist before its tile is
        // clicked.
        a.viewPager.setCurrentItem(2);
        shadowOf(android.os.Looper.getMainLooper()).idle();
        TabPagerAdapter pages = (TabPagerAdapter) a.viewPager.getAdapter();
        // Kids tile 9 lies past the eight entries, tab 98 is empty, and tab 99 is empty, so none
        // of these clicks may start a screen.
        pages.getItem(0).getView().findViewById(R.id.fr_img_kids9).performClick();
        pages.getItem(1).getView().findViewById(R.id.fr_img_rec1).performClick();
        pages.getItem(2).getView().findViewById(R.id.fr_img1).performClick();
        assertNull(shadowOf(a).getNextStartedActivity());
    }

    /** The kids page the system recreates (rotation, process restore) shows its tiles again. */
    @Test
    public void recreatedKidsPageKeepsItsTiles() throws Exception {
        HashMap<Integer, String> map = new HashMap<>();
        for (int id : new int[]{8888, 14, 13, 25, 16}) map.put(id, text("/vod/home/" + id + ".json"));
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), FtvHomeActivity.class).putExtra("list_guide", TITLES).putExtra("map_guide", map);
        ActivityController<FtvHomeActivity> controller = Robolectric.buildActivity(FtvHomeActivity.class, intent).setup();
        // The kids page is selected before recreating so that the recreated pager restores a
        // KidsFragment.
        controller.get().viewPager.setCurrentItem(4);
        shadowOf(android.os.Looper.getMainLooper()).idle();
        controller.recreate();
        android.view.View[] page = new android.view.View[1];
        // The fragment is found among those the manager restored; if none is a KidsFragment,
        // page[0] stays null and the wait fails.
        for (androidx.fragment.app.Fragment f : controller.get().getSupportFragmentManager().getFragments()) {
            if (f instanceof KidsFragment) page[0] = f.getView();
        }
        waitFor(() -> genres(16).get(0).equals(((TextView) page[0].findViewById(R.id.tv_type_name1)).getText().toString()));
    }

    private static Intent update(String md5) {
        // Builds an update broadcast for the server's APK; with pkgname venus and version 2, the
        // tests expect the file at venus_2.apk in the files folder.
        return new Intent(AppConfig.UpdateActions.UPDATE_ACTION).putExtra("url", StandInServer.baseUrl() + "/vod/apk/venus.apk")
                .putExtra("version", "2").putExtra("pkgname", "venus").putExtra("md5", md5).putExtra("type", "1").putExtra("msg", "new");
    }

    /** The update broadcast downloads the APK, checks its MD5 and ends in the system installer. */
    @Test
    public void updateBroadcastDownloadsTheApkAndOpensTheInstaller() throws Exception {
        FtvHomeActivity a = home();
        // Allowing install requests lets the receiver go on to the installer intent.
        shadowOf(a.getPackageManager()).setCanRequestPackageInstalls(true);
        // The expected MD5 comes from a temporary copy of the same bytes fetched straight from the
        // server.
        File expected = File.createTempFile("apk", ".apk");
        try (FileOutputStream out = new FileOutputStream(expected)) {
            out.write(fetch("/vod/apk/venus.apk"));
        }
        a.sendBroadcast(update(Md5Util.fileMd5(expected)));
        Intent[] next = new Intent[1];
        waitFor(() -> (next[0] = shadowOf(a).getNextStartedActivity()) != null);
        assertEquals(Intent.ACTION_VIEW, next[0].getAction());
        assertEquals("application/vnd.android.package-archive", next[0].getType());
        File apk = new File(a.getFilesDir(), "venus_2.apk");
        // The downloaded file must not be held open by this process once the installer has
        // started.
        assertFalse(isOpen(apk));
        assertEquals(Md5Util.fileMd5(expected), Md5Util.fileMd5(apk));

        // The receiver's own installer hands the APK over through the FileProvider too, as Android 7+ needs.
        MsgBroadcastReceiver.launchInstaller(a.msgReceiver);
        // launchInstaller starts from the application context, and its data URI must use the
        // content scheme.
        assertEquals("content", shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getData().getScheme());
    }

    /** An APK already present with the right MD5 is installed as it is, not downloaded again. */
    @Test
    public void presentApkWithTheRightMd5IsNotDownloadedAgain() throws Exception {
        FtvHomeActivity a = home();
        shadowOf(a.getPackageManager()).setCanRequestPackageInstalls(true);
        File apk = new File(a.getFilesDir(), "venus_2.apk");
        try (FileOutputStream out = new FileOutputStream(apk)) {
            // These bytes are not an APK; the broadcast carries their MD5, so a match must lead
            // straight to the installer.
            out.write("already here".getBytes("UTF-8"));
        }
        String md5 = Md5Util.fileMd5(apk);
        a.sendBroadcast(update(md5));
        Intent[] next = new Intent[1];
        waitFor(() -> (next[0] = shadowOf(a).getNextStartedActivity()) != null);
        assertEquals(Intent.ACTION_VIEW, next[0].getAction());
        // An unchanged MD5 shows the file was not downloaded again over the present one.
        assertEquals(md5, Md5Util.fileMd5(apk));
    }
}
