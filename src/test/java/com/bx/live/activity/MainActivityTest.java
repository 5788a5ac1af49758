/*
 * Tests the live player screen under Robolectric at 960x540 landscape. Before each test the
 * channels are loaded through IndexActivity.loadLiveList against the HTTP server started by
 * StandInServer, and the static channel, index and days state is reset; start then sets the
 * channel to play and builds the screen, and finish tears it down, also between starts within one
 * test. Channels are picked by the scheme prefix of their first URL (tvbus, force, http), because
 * each kind is played differently; playing reads the URI that ExoPlayer has current.
 */
package com.bx.live.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.bx.live.model.ChannelBean;
import com.bx.live.model.TypeBean;
import com.bx.live.service.TaskService;
import com.calvemex.android.iptv.arb.film.MyApplication;
import com.forcetech.android.ForceTV;
import com.google.android.exoplayer2.MediaItem;
import com.google.gson.Gson;
import com.yby.v12.venus.mobile.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import java.io.InputStream;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.List;
import java.util.Scanner;
import java.util.function.BooleanSupplier;

import app.api.ApiConfig;
import app.channel.menu.MenuListFragment;
import app.channel.menu.SearchFragment;
import app.channel.model.FavoriteChannel;
import app.config.AppConfig;
import app.util.AppPrefs;
import server.StandInServer;

/**
 * The live screen, started directly (it stands behind the licence check) once the app's own
 * chain (IndexActivity step 5: ForceTV, the encrypted list, ChannelListLoader) has loaded the
 * stand-in server's channels.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w960dp-h540dp-land")
public class MainActivityTest {
    private ActivityController<MainActivity> controller;
    private MyApplication app;

    @Before
    public void loadChannels() throws Exception {
        MyApplication.currentChannel = null;
        MyApplication.currentList = -1;
        MyApplication.selectedIndex = -1;
        // The last-selection indexes are all reset so no test inherits another's menu position.
        MyApplication.lastTypeIndex = MyApplication.lastChannelIndex = MyApplication.lastEpgIndex = -1;
        // Thirty days remain, which the settings panel shows.
        MyApplication.serverAddress = "30";
        // showAll is reset to false; with it the menus list every type but the last, as the counts
        // below expect.
        AppConfig.showAll = false;
        StandInServer.start();
        app = MyApplication.getInstance();
        // The launcher is only built, not created, so none of its own chain runs; its config is
        // set by hand from the server's answer.
        IndexActivity index = Robolectric.buildActivity(IndexActivity.class).get();
        index.config = new Gson().fromJson(get(ApiConfig.UrlConfig.configUrl), com.bx.live.model.AiMode.class);
        IndexActivity.loadLiveList(index);
        waitFor(() -> IndexActivity.access$mac(index));
    }

    @After
    public void finish() {
        if (controller != null) {
            controller.pause().stop().destroy();
            // Nulling the controller lets the @After call skip a screen a test already closed.
            controller = null;
        }
    }

    private MainActivity start(ChannelBean channel) {
        // Set before setup so the new screen starts on this channel.
        MyApplication.currentChannel = channel;
        controller = Robolectric.buildActivity(MainActivity.class).setup();
        idle();
        return controller.get();
    }

    private ChannelBean channelOf(String prefix, int skip) {
        for (ChannelBean c : app.channelBeans) {
            // skip-- runs only on a prefix match, so skip counts matches: channelOf("tvbus", 3)
            // returns the fourth tvbus channel; with too few matches it throws AssertionError.
            if (c.getPlayUrls().get(0).getPath().startsWith(prefix) && skip-- == 0) return c;
        }
        throw new AssertionError("no " + prefix + " channel");
    }

    private static String playing(MainActivity a) {
        MediaItem item = a.player.getCurrentMediaItem();
        // Null when nothing is queued; otherwise the URI of the current media item.
        return item == null ? null : item.localConfiguration.uri.toString();
    }

    @Test
    public void menusListEachEntryOnceWhenTheirViewsAreRecreated() {
        MainActivity a = start(channelOf("tvbus", 0));
        SearchFragment person = openPerson(a, 0);
        MenuListFragment menu = a.menuListFragment;
        for (androidx.fragment.app.Fragment f : new androidx.fragment.app.Fragment[]{person, menu}) {
            // Detach then attach destroys and rebuilds each fragment's views; the counts below
            // must not grow, so re-created views add no duplicate rows.
            a.mFragmentManager.beginTransaction().detach(f).commitNow();
            a.mFragmentManager.beginTransaction().attach(f).commitNow();
        }
        // Four panels, 24 letters, and every type but the hidden last one.
        assertEquals(4, person.nameList.getAdapter().getCount());
        assertEquals(24, person.letterGrid.getAdapter().getCount());
        assertEquals(app.typeBeans.size() - 1, menu.typeList.getAdapter().getCount());
    }

    @Test
    public void playsEachUrlKind() throws Exception {
        // tvbus: TVCore starts it, its onPrepared event hands over the local http address
        ChannelBean tvbus = channelOf("tvbus", 0);
        String url = tvbus.getPlayUrls().get(0).getPath();
        MainActivity a = start(tvbus);
        // tvbus plays from a local address with the same last path segment as the channel URL.
        assertTrue(playing(a).startsWith("http://127.0.0.1:"));
        assertTrue(playing(a).endsWith(url.substring(url.lastIndexOf('/'))));
        finish();

        // force: the local engine switches the channel, then its local stream plays
        ChannelBean force = channelOf("force", 0);
        // The channel id is the text after the last slash of the force URL.
        String id = force.getPlayUrls().get(0).getPath().substring(force.getPlayUrls().get(0).getPath().lastIndexOf('/') + 1);
        MainActivity b = start(force);
        // The loading layout shows while the engine switches; the local stream is then awaited.
        assertEquals(View.VISIBLE, b.loadingLayout.getVisibility());
        waitFor(() -> ("http://127.0.0.1:" + ForceTV.port + "/" + id).equals(playing(b)));
        finish();

        // http goes straight to ExoPlayer (the server's live http streams are HLS)
        ChannelBean http = channelOf("http", 0);
        a = start(http);
        // http URLs are played unchanged.
        assertEquals(http.getPlayUrls().get(0).getPath(), playing(a));
    }

    @Test
    public void downKeySwitchesToTheNextChannelAlsoThroughForceTv() throws Exception {
        // the News type: http, tvbus, force, ...; the menu lists the playing type from the start
        ChannelBean first = channelOf("tvbus", 0);
        MainActivity a = start(first);
        List<ChannelBean> type = app.channelsByType.get(first.getClassifyId());
        assertEquals(type, a.menuListFragment.channels);
        // The list selection is where the key moves from, so it is set on the playing channel
        // first.
        a.menuListFragment.channelList.setSelection(type.indexOf(first));
        idle();
        a.onKeyDown(KeyEvent.KEYCODE_DPAD_DOWN, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DPAD_DOWN));
        // 100 ms of clock lets the delayed switch run.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        // The next channel of the same type is a force one, so the switch also goes through the
        // local engine's port.
        ChannelBean next = type.get(type.indexOf(first) + 1);
        assertEquals(next.getChannelName(), MyApplication.currentChannel.getChannelName());
        assertTrue(next.getPlayUrls().get(0).getPath().startsWith("force"));
        String id = next.getPlayUrls().get(0).getPath().substring(next.getPlayUrls().get(0).getPath().lastIndexOf('/') + 1);
        waitFor(() -> ("http://127.0.0.1:" + ForceTV.port + "/" + id).equals(playing(a)));
    }

    @Test
    public void channelMenuListsPlaysAndKeepsFavourites() throws Exception {
        MainActivity a = start(channelOf("tvbus", 0));
        MenuListFragment menu = a.menuListFragment;
        List<TypeBean> types = app.typeBeans;
        // favourites first, the last type hidden
        assertEquals(1000, types.get(0).getClassfyId());
        assertEquals(types.size() - 1, menu.typeList.getAdapter().getCount());

        // The centre key opens the menu layout.
        a.onKeyDown(KeyEvent.KEYCODE_DPAD_CENTER, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DPAD_CENTER));
        assertEquals(View.VISIBLE, a.topLayout.getVisibility());
        showType(menu, 2);
        List<ChannelBean> sports = app.channelsByType.get(types.get(2).getClassfyId());
        // The header shows the type's name, and tv_size ends with "/" and its channel count.
        assertEquals(types.get(2).getName(), ((TextView) menu.rootView.findViewById(R.id.tv_type)).getText().toString());
        assertTrue(((TextView) menu.rootView.findViewById(R.id.tv_size)).getText().toString().endsWith("/" + sports.size()));
        assertEquals(sports.size(), menu.channelList.getAdapter().getCount());

        // long-press toggles the favourite in the store and in the Favourites type; the mark stays across types
        ListView list = menu.channelList;
        // Long-pressing row 1 adds it to the store and to type 0; a second long-press removes it
        // from both.
        list.getOnItemLongClickListener().onItemLongClick(list, null, 1, 1);
        assertTrue(hasFavorite(sports.get(1).getChannelId()));
        showType(menu, 0);
        assertTrue(menu.channels.contains(sports.get(1)));
        showType(menu, 2);
        list.getOnItemLongClickListener().onItemLongClick(list, null, 1, 1);
        assertFalse(hasFavorite(sports.get(1).getChannelId()));
        showType(menu, 0);
        assertFalse(menu.channels.contains(sports.get(1)));
        showType(menu, 2);

        // a click plays the channel (a tvbus one: its local address) and hides the menu
        list.performItemClick(null, 1, 1);
        idle();
        assertEquals(sports.get(1), MyApplication.currentChannel);
        String url = sports.get(1).getPlayUrls().get(0).getPath();
        assertTrue(playing(a).endsWith(url.substring(url.lastIndexOf('/'))));
        assertEquals(View.INVISIBLE, a.topLayout.getVisibility());
    }

    private static void showType(MenuListFragment menu, int position) {
        menu.typeList.performItemClick(null, position, position);
        // 200 ms of clock lets the delayed list refresh after a type click.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
    }

    private boolean hasFavorite(int id) {
        for (FavoriteChannel f : MyApplication.sharedStore.getFavorites()) {
            // The store keeps channel ids as strings, hence String.valueOf.
            if (f.getChannelId().equals(String.valueOf(id))) return true;
        }
        return false;
    }

    private SearchFragment openPerson(MainActivity a, int panel) {
        a.personLayout.performClick();
        idle();
        SearchFragment person = a.searchFragment;
        // Panels by index: 0 search, 1 favourites, 2 PIN, 3 settings, as the tests use them.
        person.nameList.performItemClick(null, panel, panel);
        idle();
        return person;
    }

    @Test
    public void personPanelSearchesByLetters() {
        MainActivity a = start(channelOf("tvbus", 0));
        SearchFragment person = openPerson(a, 0);
        // an empty query shows its toast
        person.rootView.findViewById(R.id.fl_back).performClick();
        assertEquals(a.getString(R.string.person_please_input_channle_name), ShadowToast.getTextOfLatestToast());

        // Grid position is the letter minus 'A', so 'K' is 10 and types K into the query.
        person.letterGrid.performItemClick(null, 'K' - 'A', 0);
        assertEquals("K", person.keyInput.getText().toString());
        assertEquals(View.VISIBLE, person.searchResultLayout.getVisibility());
        for (ChannelBean c : person.searchResults) {
            assertTrue(c.getChannelName().toUpperCase().contains("K"));
            // Results all contain K in their name, and none belongs to the type
            // MyApplication.selectedIndex names.
            assertNotEquals(MyApplication.selectedIndex, c.getClassifyId());
        }
        assertFalse(person.searchResults.isEmpty());
        int row = 0;
        while (!person.searchResults.get(row).getPlayUrls().get(0).getPath().startsWith("tvbus")) row++;
        ChannelBean chosen = person.searchResults.get(row);
        person.resultList.performItemClick(null, row, row);
        idle();
        assertEquals(chosen, MyApplication.currentChannel);
    }

    @Test
    public void favouriteClickPlaysTheFavouriteClicked() throws Exception {
        ChannelBean one = app.channelBeans.get(1);
        ChannelBean two = app.channelBeans.get(4);
        // Two favourites (entries 1 and 4 of the channel list) are stored before start so panel 1
        // lists them.
        MyApplication.sharedStore.addFavorite(new FavoriteChannel(one.getChannelId() + "", one.getChannelName(), one.getChannelIcon(), one.getOrder()));
        MyApplication.sharedStore.addFavorite(new FavoriteChannel(two.getChannelId() + "", two.getChannelName(), two.getChannelIcon(), two.getOrder()));
        MainActivity a = start(channelOf("tvbus", 0));
        SearchFragment person = openPerson(a, 1);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(150));
        waitFor(() -> person.favoriteList.getAdapter().getCount() == 2);
        // The test does not fix the list order, so the row of the second favourite is found first.
        int row = ((FavoriteChannel) person.favoriteList.getAdapter().getItem(0)).getChannelId().equals(two.getChannelId() + "") ? 0 : 1;
        person.favoriteList.performItemClick(null, row, row);
        idle();
        assertEquals(two, MyApplication.currentChannel);
    }

    @Test
    public void pinUnlocksTheHiddenTypeAndSettingsShowTheDays() {
        MainActivity a = start(channelOf("tvbus", 0));
        int types = app.typeBeans.size();
        SearchFragment person = openPerson(a, 2);
        // A two-digit PIN is refused: the type count stays without the hidden type.
        person.pwdInput.setText("12");
        person.rootView.findViewById(R.id.pwd_setup).performClick();
        assertEquals(types - 1, a.menuListFragment.typeList.getAdapter().getCount());

        // A four-digit PIN is set and unlocks the hidden type; a different one then fails as not
        // the current PIN.
        person.pwdInput.setText("1234");
        person.rootView.findViewById(R.id.pwd_setup).performClick();
        assertEquals(a.getString(R.string.person_pwd_has_set), ShadowToast.getTextOfLatestToast());
        assertEquals(types, a.menuListFragment.typeList.getAdapter().getCount());
        person.pwdInput.setText("4321");
        person.rootView.findViewById(R.id.pwd_setup).performClick();
        assertEquals(a.getString(R.string.person_original_not_same), ShadowToast.getTextOfLatestToast());
        // the current PIN, then a new one, changes it
        person.pwdInput.setText("1234");
        person.rootView.findViewById(R.id.pwd_setup).performClick();
        assertEquals(a.getString(R.string.person_input_new_pwd), ShadowToast.getTextOfLatestToast());
        person.pwdInput.setText("5678");
        person.rootView.findViewById(R.id.pwd_setup).performClick();
        // The new PIN is stored under the "cr_key" preference.
        assertEquals("5678", AppPrefs.get(a, "cr_key", ""));

        person.nameList.performItemClick(null, 3, 3);
        assertEquals(View.VISIBLE, person.settingLayout.getVisibility());
        // Panel 3 shows the days from serverAddress "30".
        assertEquals("30 Dias", person.user_days.getText().toString());
    }

    @Test
    public void tapOpensTheMenuUnlessLockedAndBackClosesThenLeaves() {
        MainActivity a = start(channelOf("tvbus", 0));
        // One ACTION_DOWN at (10, 10), handed straight to onDown.
        MotionEvent tap = MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 10, 10, 0);
        a.onDown(tap);
        assertEquals(View.VISIBLE, a.topLayout.getVisibility());
        assertEquals(View.VISIBLE, a.lockIcon.getVisibility());
        // Back first closes an open menu; once the lock sets menuDisabled, a tap no longer opens
        // it and back leaves the screen.
        a.onBackPressed();
        assertEquals(View.INVISIBLE, a.topLayout.getVisibility());
        a.lockIcon.performClick();
        assertTrue(a.menuDisabled);
        a.onDown(tap);
        assertNotEquals(View.VISIBLE, a.topLayout.getVisibility());
        a.onBackPressed();
        assertTrue(a.isFinishing());
    }

    @Test
    public void dueReminderPlaysItsChannel() throws Exception {
        MainActivity a = start(channelOf("tvbus", 0));
        ChannelBean target = channelOf("tvbus", 3);
        // The entry id is the channel id, an underscore and a start time long past, so the service
        // finds it due at once.
        String id = target.getChannelId() + "_2000-01-01 00:00";
        app.schedulesById.put(id, new app.entity.ScheduleEntry(id));
        TaskService service = Robolectric.buildService(TaskService.class).create().get();
        waitFor(() -> target.equals(MyApplication.currentChannel));
        // A due entry is removed once played.
        assertTrue(app.schedulesById.isEmpty());
        // The service is stopped by hand; the player keeps its stream.
        service.onDestroy();
        assertNotNull(playing(a));
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static void waitFor(BooleanSupplier done) throws InterruptedException {
        // Up to 400 rounds 50 ms apart, about 20 s, idling the main looper each round.
        for (int i = 0; i < 400 && !done.getAsBoolean(); i++) {
            idle();
            Thread.sleep(50);
        }
        idle();
        assertTrue(done.getAsBoolean());
    }

    private static String get(String url) throws Exception {
        try (InputStream in = new URL(url).openStream(); Scanner s = new Scanner(in, StandardCharsets.UTF_8.name())) {
            // Reads the whole body as one token.
            return s.useDelimiter("\\A").next();
        }
    }
}
