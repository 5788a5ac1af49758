package com.calvemex.android.player;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import org.robolectric.RuntimeEnvironment;

import cn.tordarel.p2ptrans.P2PTrans;
import cn.tordarel.utils.common.DLString;

import com.calvemex.android.activity.OneKeyCruiseActivity;
import com.calvemex.android.player.cover.ErrorCover;
import com.ev.player.model.VodProgram;
import com.forcetech.android.ForceTV;
import com.google.gson.Gson;
import com.liulishuo.okdownload.OkDownloadProvider;
import com.liulishuo.okdownload.core.cause.EndCause;
import com.kk.taurus.playerbase.entity.ContentInfo;
import com.kk.taurus.playerbase.entity.DataSource;
import com.kk.taurus.playerbase.receiver.ReceiverGroup;
import com.kk.taurus.playerbase.widget.BaseVideoView;
import com.owen.tvrecyclerview.widget.TvRecyclerView;
import com.yby.v12.venus.mobile.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import app.config.AppConfig;
import app.data.db.store.collection.CollectionStore;
import app.dialog.WhatsAppDialog;
import app.play.control.DownloadStateListener;
import app.play.control.PlayController;
import app.player.cover.CoverFactory;
import app.player.cover.impl.TvControllerCover;
import lib.player.core.ui.render.ScreenRatio;
import server.Catalog;
import server.StandInServer;

/** The VOD detail and player screen against the stand-in server. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w960dp-h540dp-land")
public class BaseVideoViewActivityTest {

    // Catalog: 1013 is a series of 3 http episodes, 1016 a series of 6 torrent episodes, 1022 of 12 http episodes;
    // the sixth programme of each class has ForceTV episodes.
    private static final String HTTP_SERIES = "1013";
    private static final String TORRENT_SERIES = "1016";
    private static final String LONG_SERIES = "1022";

    /**
     * The server must answer and OkDownload must have its context before any screen is opened.
     * Wi-Fi is the default, and the mobile test replaces it before opening.
     */
    @Before
    public void setUp() throws Exception {
        StandInServer.start();
        // Robolectric does not create the providers of the manifest; OkDownload takes its context from its own
        Robolectric.setupContentProvider(OkDownloadProvider.class);
        network(ConnectivityManager.TYPE_WIFI);
    }

    /**
     * Replaces the active network with a connected, available one of the given type. Only a mobile
     * type gets the LTE subtype; other types get subtype 0.
     */
    private static void network(int type) {
        ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(cm).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED, type,
                type == ConnectivityManager.TYPE_MOBILE ? android.telephony.TelephonyManager.NETWORK_TYPE_LTE : 0, true, NetworkInfo.State.CONNECTED));
    }

    /**
     * Up to 1000 passes, each advancing the main looper clock by 100 ms and sleeping 20 ms, so at
     * most about 100 s of simulated time and 20 s of real time. Advancing the clock lets delayed
     * posts fire, not just pending ones.
     */
    private static void waitFor(BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 1000 && !condition.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(20);
        }
        assertTrue("condition not reached", condition.getAsBoolean());
    }

    private static ActivityController<BaseVideoViewActivity> open(String sid) {
        VodProgram program = new VodProgram();
        program.setSid(sid);
        // The name is left empty, so the title checked in detailFillsTheScreenFromTheServer must
        // come from the server's detail.
        program.setName("");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), BaseVideoViewActivity.class).putExtra("intent_param1", program);
        // setup runs create, start and resume. The controller is returned so a test can pause,
        // resume or destroy the activity later.
        return Robolectric.buildActivity(BaseVideoViewActivity.class, intent).setup();
    }

    @Test
    public void detailFillsTheScreenFromTheServer() throws Exception {
        // Expected values are read straight from the catalog for the same id.
        Catalog.Programme p = Catalog.programme(Integer.parseInt(TORRENT_SERIES));
        BaseVideoViewActivity a = open(TORRENT_SERIES).get();
        // Waits on the type line as the sign that the detail has been applied to the views.
        waitFor(() -> a.videoType.getText().length() > 0);
        assertEquals(p.name, a.video_name.getText().toString());
        assertEquals(String.valueOf(p.year), a.tvYearData.getText().toString());
        assertTrue(a.videoType.getText().toString().contains(p.director));
        assertTrue(a.videoActors.getText().toString().contains(p.actors));
        assertTrue(a.videoIntroduction.getText().toString().contains(p.intro));
        assertEquals(View.GONE, a.loadingAnim2.getVisibility());
        // The controller is set separately from the text fields, so it gets its own wait before
        // the lists are read.
        waitFor(() -> a.controller != null);
        // six episodes make one group of up to ten; the recommendations are the other series of the class
        assertEquals(1, a.episodesMenuAdapter.getItemCount());
        assertEquals(p.episodes.size(), a.episodesListAdapter.getItemCount());
        assertEquals(View.VISIBLE, a.layoutSemuaEpisode.getVisibility());
        assertEquals(6, a.recommendAdapter.getItemCount());
    }

    @Test
    public void undecryptableDetailShowsTheToast() throws Exception {
        // AppConfig.detail is static and shared by every test in the run, so it is restored in
        // finally even when the wait fails.
        String detail = AppConfig.detail;
        AppConfig.detail = StandInServer.baseUrl() + "/subtitle/"; // answers plain text, not the AES body
        try {
            open(HTTP_SERIES);
            waitFor(() -> "-301".equals(ShadowToast.getTextOfLatestToast()));
        } finally {
            AppConfig.detail = detail;
        }
    }

    @Test
    public void httpEpisodePlaysAndCompletionMovesToTheNext() throws Exception {
        BaseVideoViewActivity a = open(HTTP_SERIES).get();
        waitFor(() -> a.videoView.getState() == 3);
        // The test keeps this reference and later reads the next episode from it, so it relies on
        // the activity updating the same DataSource in place.
        DataSource ds = a.mDataSource;
        assertEquals("http", ds.getPlayType());
        assertTrue(ds.getData().endsWith("/media/1013_1.mp4"));
        assertNotNull(ds.getExtra().get("ss"));
        View loading = a.loadingCover.getView();
        assertEquals(View.GONE, loading.getVisibility());
        // 25 s of media: seek near the end, the complete cover asks the controller for episode 2
        a.videoView.seekTo(24000);
        waitFor(() -> "2".equals(ds.getPlayingPos()) && a.videoView.getState() == 3);
        assertTrue(ds.getData().endsWith("/media/1013_2.mp4"));
    }

    @Test
    public void torrentEpisodePlaysThroughTheP2PEngine() throws Exception {
        BaseVideoViewActivity a = open(TORRENT_SERIES).get();
        waitFor(() -> a.videoView.getState() == 3);
        DataSource ds = a.mDataSource;
        assertEquals("DL", ds.getPlayType());
        // Torrent episodes are served by the local P2P engine over loopback, on
        // DLString.serverPort under /stream/.
        assertTrue(ds.getData().startsWith("http://127.0.0.1:" + DLString.serverPort + "/stream/"));
        assertNotNull(ds.getStreamId());
        // The engine must answer code 0 for the stream id held by the data source.
        assertEquals(0, P2PTrans.getStreamInfo(DLString.serverPort, ds.getStreamId()).getCode());
        // key 6 opens the P2P diagnostics for this stream
        a.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_6));
        Intent next = shadowOf(a).getNextStartedActivity();
        assertEquals(OneKeyCruiseActivity.class.getName(), next.getComponent().getClassName());

        // a download that completes without its seed file, with no retry left, falls back to the episode's http url
        a.controller.retryLimit = 0;
        ContentInfo.CliList episode = ds.getCliListList().get(0);
        // taskEnd is called directly with COMPLETED and a seed file name that does not exist; the
        // other three arguments are null.
        new DownloadStateListener(a.controller, "absent.torrent", ds, episode, episode.getDlurl()).taskEnd(null, EndCause.COMPLETED, null, null);
        // The fallback url for episode 1 ends with /media/1016_1.mp4, and playback must reach
        // state 3 again.
        waitFor(() -> ds.getData().endsWith("/media/" + TORRENT_SERIES + "_1.mp4") && a.videoView.getState() == 3);
    }

    @Test
    public void forceEpisodePlaysThroughTheForceTvEngineAndEmptyListShowsTheError() throws Exception {
        new ForceTV().dJ(); // the launcher starts the engine
        List<Catalog.Programme> force = new ArrayList<>();
        // Collects the programmes whose first episode url uses the force scheme. At least two are
        // needed because the second one is opened.
        for (Catalog.Programme p : Catalog.PROGRAMMES) if (p.episodes.get(0).url.startsWith("force://")) force.add(p);
        assertTrue(force.size() >= 2);
        String sid = String.valueOf(force.get(1).id);
        BaseVideoViewActivity a = open(sid).get();
        // the engine serves only the channel it was switched to, so playing proves the switch
        waitFor(() -> a.videoView.getState() == 3);
        assertEquals("force", a.mDataSource.getPlayType());
        // The data points at the engine over loopback on ForceTV.port, with the path made of the
        // sid plus "_1" for episode 1.
        assertEquals("http://127.0.0.1:" + ForceTV.port + "/" + sid + "_1", a.mDataSource.getData());

        // a programme without episodes, or an episode without a url: the error cover says the resource is being
        // updated, with no retry
        Context context = RuntimeEnvironment.getApplication();
        // Two cases: an empty episode list, and a single episode with only a title.
        for (String list : new String[]{"[]", "[{\"title\":\"1\"}]"}) {
            ContentInfo empty = new Gson().fromJson("{\"code\":0,\"data\":{\"list\":" + list + "}}", ContentInfo.class);
            // A standalone video view with the default covers and a PlayController over the parsed
            // content checks the error cover without the activity.
            ReceiverGroup group = CoverFactory.get().createDefaultCovers(context);
            BaseVideoView emptyView = new BaseVideoView(context);
            emptyView.setReceiverGroup(group);
            emptyView.setDataProvider(new PlayController(empty, context));
            DataSource source = new DataSource();
            // Playing position "1" asks the controller for the first episode, which is missing or
            // has no url.
            source.setPlayingPos("1");
            emptyView.setDataSource(source);
            emptyView.start();
            // Idling runs the posted cover updates before the view is read.
            shadowOf(Looper.getMainLooper()).idle();
            View error = group.getReceiver("error_cover").getView();
            assertEquals(View.VISIBLE, error.getVisibility());
            assertEquals("資源更新中...", ((TextView) error.findViewById(R.id.tv_error_info)).getText().toString());
            assertEquals(View.GONE, error.findViewById(R.id.tv_retry).getVisibility());
        }
    }

    @Test
    public void keysClicksAndLifecycle() throws Exception {
        ActivityController<BaseVideoViewActivity> ac = open(LONG_SERIES);
        BaseVideoViewActivity a = ac.get();
        waitFor(() -> a.videoView.getState() == 3);
        // twelve episodes: groups 1-10 and 11-12; choosing the second group lists its two episodes
        assertEquals(2, a.episodesMenuAdapter.getItemCount());
        a.episodesMenuList.findViewHolderForAdapterPosition(1).itemView.performClick();
        // The wait also needs the second row's view holder, because the click below goes through
        // it.
        waitFor(() -> a.episodesListAdapter.getItemCount() == 2 && a.episodesList.findViewHolderForAdapterPosition(1) != null);
        // an episode click plays it in full screen
        a.episodesList.findViewHolderForAdapterPosition(1).itemView.performClick();
        waitFor(() -> "12".equals(a.mDataSource.getPlayingPos()) && a.videoView.getState() == 3);
        assertTrue(a.mDataSource.getData().endsWith("/media/" + LONG_SERIES + "_12.mp4"));
        assertTrue(a.isFullScreen);
        // BACK in full screen leaves full screen, not the screen; the full-screen button enters it again
        a.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        a.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(a.isFullScreen);
        assertFalse(a.isFinishing());
        a.llFull.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(a.isFullScreen);

        // The favourite button toggles: the first click stores the series, and the second removes
        // it.
        a.llFavorite.performClick();
        assertNotNull(CollectionStore.getInstance(a).findBySid(LONG_SERIES));
        a.llFavorite.performClick();
        assertNull(CollectionStore.getInstance(a).findBySid(LONG_SERIES));

        a.llServer.performClick();
        assertTrue(ShadowDialog.getLatestDialog() instanceof WhatsAppDialog);

        ac.pause();
        assertEquals(4, a.videoView.getState());
        // the pause keeps where the programme was left: the history screen lists it, a new start resumes there
        assertEquals("12", CollectionStore.getHistoryStore(a).findHistory(LONG_SERIES).getPlayIndex());
        ac.resume();
        waitFor(() -> a.videoView.getState() == 3);
        // Pauses, stops and destroys in one chain. After that the receiver group is released to
        // null and the view reports state -2.
        ac.pause().stop().destroy();
        waitFor(() -> a.mReceiverGroup == null && a.videoView.getState() == -2);
    }

    /** In full screen MENU opens and closes the bar; an episode, a subtitle and a ratio chosen there take effect. */
    @Test
    public void tvMenuPlaysAnEpisodeAndSetsTheSubtitleAndRatio() throws Exception {
        BaseVideoViewActivity a = open(HTTP_SERIES).get();
        waitFor(() -> a.videoView.getState() == 3);
        // The TV menu is used in full screen, so full screen is entered first.
        a.llFull.performClick();
        TvControllerCover cover = a.keyEventCover;
        press(a, KeyEvent.KEYCODE_MENU);
        assertEquals(View.VISIBLE, cover.menuContainer.getVisibility());
        // The menu list is drawn asynchronously, so the test waits until all three entries exist
        // before choosing.
        waitFor(() -> entry(cover.menuList, "Episodes") != null && entry(cover.menuList, "Subtitles") != null && entry(cover.menuList, "Zoom") != null);

        choose(a, cover.menuList, "Episodes");
        // Episode entries are titled by their number, so "2" plays the second episode.
        choose(a, cover.featuresList, "2");
        waitFor(() -> "2".equals(a.mDataSource.getPlayingPos()) && a.videoView.getState() == 3);
        assertTrue(a.mDataSource.getData().endsWith("/media/" + HTTP_SERIES + "_2.mp4"));

        // the episode's subtitle shows its one cue (1 s to 9 s) at the play position
        choose(a, cover.menuList, "Subtitles");
        choose(a, cover.featuresList, "English");
        // The cue text is the episode key, "1013_2" for episode 2 of HTTP_SERIES.
        waitFor(() -> (HTTP_SERIES + "_2").equals(cover.subtitleView.getText().toString()));

        choose(a, cover.menuList, "Zoom");
        choose(a, cover.featuresList, "4:3");
        // aspectRatio is private in BaseVideoView, so it is read by reflection.
        Field ratio = BaseVideoView.class.getDeclaredField("aspectRatio");
        ratio.setAccessible(true);
        assertEquals(ScreenRatio.AspectRatio_4_3, ratio.get(a.videoView));

        // the focus stays in the bar through the redraws, so MENU closes and opens it again and again
        for (int i = 0; i < 4; i++) {
            press(a, KeyEvent.KEYCODE_MENU);
            assertEquals(i % 2 == 0 ? View.GONE : View.VISIBLE, cover.menuContainer.getVisibility());
        }
    }

    private static void press(BaseVideoViewActivity a, int code) {
        a.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, code));
        a.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, code));
        // Idling after the release lets the key's posted work finish before the caller checks the
        // views.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Moves the focus to the entry and presses OK, as the remote does. */
    private static void choose(BaseVideoViewActivity a, TvRecyclerView list, String title) throws InterruptedException {
        // After a choice the list can be redrawn, so the entry is awaited first. It is then looked
        // up again, because the wait keeps no reference to it.
        waitFor(() -> entry(list, title) != null);
        entry(list, title).requestFocus();
        press(a, KeyEvent.KEYCODE_DPAD_CENTER);
    }

    /** The drawn entry of a menu list with that title, or null. */
    private static View entry(TvRecyclerView list, String title) {
        // Only children currently laid out are searched, so an entry scrolled out of view is not
        // found. Each child must hold a TextView with the id title.
        for (int i = 0; i < list.getChildCount(); i++) {
            View child = list.getChildAt(i);
            if (title.equals(((TextView) child.findViewById(R.id.title)).getText().toString())) return child;
        }
        return null;
    }

    @Test
    public void mobileNetworkShowsTheWarningOnce() throws Exception {
        // The network is switched before opening, so the screen sees a mobile network from the
        // start.
        network(ConnectivityManager.TYPE_MOBILE);
        BaseVideoViewActivity a = open(HTTP_SERIES).get();
        // A single idle is all this test allows, so the warning must appear without waiting for
        // playback.
        shadowOf(Looper.getMainLooper()).idle();
        TextView info = a.findViewById(R.id.tv_error_info);
        assertEquals("您正在使用移动网络！", info.getText().toString());
        TextView retry = a.findViewById(R.id.tv_retry);
        // The retry button is shown here, unlike the error cover for missing episodes.
        assertEquals(View.VISIBLE, retry.getVisibility());
    }

    /** The network error overlay stops playback; the network coming back as state 5 hides it and plays again. */
    @Test
    public void networkBackAsStateFiveRetriesPlayback() throws Exception {
        BaseVideoViewActivity a = open(HTTP_SERIES).get();
        waitFor(() -> a.videoView.getState() == 3);
        ErrorCover error = (ErrorCover) a.mReceiverGroup.getReceiver("error_cover");
        error.onProducerData("network_state", -1); // as the network event producer sends it
        assertEquals(View.VISIBLE, error.getView().getVisibility());
        // Besides showing the overlay, the -1 event leaves the video view in state 5.
        assertEquals(5, a.videoView.getState());
        error.onProducerData("network_state", 5);
        assertEquals(View.GONE, error.getView().getVisibility());
        // After the overlay hides, playback has to start again on its own, which the wait for
        // state 3 checks.
        waitFor(() -> a.videoView.getState() == 3);
    }
}
