package com.calvemex.android.player;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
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

import androidx.test.core.app.ApplicationProvider;

import cn.tordarel.p2ptrans.P2PTrans;
import cn.tordarel.utils.common.DLString;

import com.calvemex.android.activity.OneKeyCruiseActivity;
import com.ev.player.model.VodProgram;
import com.forcetech.android.ForceTV;
import com.google.gson.Gson;
import com.kk.taurus.playerbase.entity.ContentInfo;
import com.kk.taurus.playerbase.entity.DataSource;
import com.kk.taurus.playerbase.widget.BaseVideoView;
import com.yby.v12.venus.mobile.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowNetworkInfo;

import java.time.Duration;
import java.util.function.BooleanSupplier;

import app.play.control.PlayController;
import app.player.cover.CoverFactory;
import server.StandInServer;

/** The VOD detail and player screen against the stand-in server. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w960dp-h540dp-land")
public class BaseVideoViewActivityTest {

    // Catalog: 1013 is a series of 3 http episodes, 1016 a series of 6 torrent episodes.
    private static final String HTTP_SERIES = "1013";
    private static final String TORRENT_SERIES = "1016";

    @Before
    public void setUp() throws Exception {
        StandInServer.start();
        network(ConnectivityManager.TYPE_WIFI);
    }

    private static void network(int type) {
        ConnectivityManager cm = (ConnectivityManager) ApplicationProvider.getApplicationContext().getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(cm).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED, type,
                type == ConnectivityManager.TYPE_MOBILE ? android.telephony.TelephonyManager.NETWORK_TYPE_LTE : 0, true, NetworkInfo.State.CONNECTED));
    }

    private static void waitFor(BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 300 && !condition.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(20);
        }
        assertTrue("condition not reached", condition.getAsBoolean());
    }

    private static ActivityController<BaseVideoViewActivity> open(String sid) {
        VodProgram program = new VodProgram();
        program.setSid(sid);
        program.setName("");
        Intent intent = new Intent(ApplicationProvider.getApplicationContext(), BaseVideoViewActivity.class).putExtra("intent_param1", program);
        return Robolectric.buildActivity(BaseVideoViewActivity.class, intent).setup();
    }

    @Test
    public void detailFillsTheScreenFromTheServer() throws Exception {
        BaseVideoViewActivity a = open(TORRENT_SERIES).get();
        waitFor(() -> a.videoType.getText().length() > 0);
        assertEquals("Silent Garden 4", a.video_name.getText().toString());
        assertTrue(a.videoType.getText().toString().contains("Director D"));
        assertTrue(a.videoActors.getText().toString().contains("Actor N"));
        assertEquals(View.GONE, a.loadingAnim2.getVisibility());
        waitFor(() -> a.controller != null);
        // six episodes make one group of up to ten; the recommendations are the other series
        assertEquals(1, a.episodesMenuAdapter.getItemCount());
        assertEquals(6, a.episodesListAdapter.getItemCount());
        assertEquals(View.VISIBLE, a.layoutSemuaEpisode.getVisibility());
        assertEquals(6, a.dataBeans.size());
    }

    @Test
    public void httpEpisodePlaysAndCompletionMovesToTheNext() throws Exception {
        BaseVideoViewActivity a = open(HTTP_SERIES).get();
        waitFor(() -> a.videoView.getState() == 3);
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
        assertTrue(ds.getData().startsWith("http://127.0.0.1:" + DLString.serverPort + "/stream/"));
        assertNotNull(ds.getStreamId());
        assertEquals(0, P2PTrans.getStreamInfo(DLString.serverPort, ds.getStreamId()).getCode());
        // key 6 opens the P2P diagnostics for this stream
        a.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_6));
        Intent next = shadowOf(a).getNextStartedActivity();
        assertEquals(OneKeyCruiseActivity.class.getName(), next.getComponent().getClassName());
    }

    @Test
    public void forceUrlPlaysThroughTheLocalEngine() throws Exception {
        new ForceTV().dJ();
        Context context = ApplicationProvider.getApplicationContext();
        ContentInfo info = new Gson().fromJson("{\"code\":0,\"data\":{\"list\":[{\"title\":\"1\",\"url\":\"force://" + "srv.example/ch7\"}]}}", ContentInfo.class);
        BaseVideoView view = new BaseVideoView(context);
        view.setReceiverGroup(CoverFactory.get().createDefaultCovers(context));
        view.setDataProvider(new PlayController(info, context));
        DataSource ds = new DataSource();
        ds.setPlayingPos("1");
        view.setDataSource(ds);
        view.start();
        waitFor(() -> view.getState() == 3);
        assertEquals("force", ds.getPlayType());
        assertEquals("http://127.0.0.1:" + ForceTV.port + "/ch7", ds.getData());
        assertEquals("ch7", ForceTV.channelId);
    }

    @Test
    public void keysAndClicksToggleFullScreenAndFavourite() throws Exception {
        BaseVideoViewActivity a = open(HTTP_SERIES).get();
        waitFor(() -> a.controller != null);
        a.llFull.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(a.isFullScreen);
        a.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        a.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(a.isFullScreen);
        assertFalse(a.isFinishing());

        a.llFavorite.performClick();
        assertNotNull(app.data.db.store.collection.CollectionStore.getInstance(a).findBySid(HTTP_SERIES));
        a.llFavorite.performClick();
        assertEquals(null, app.data.db.store.collection.CollectionStore.getInstance(a).findBySid(HTTP_SERIES));
    }

    @Test
    public void mobileNetworkShowsTheWarningOnce() throws Exception {
        network(ConnectivityManager.TYPE_MOBILE);
        BaseVideoViewActivity a = open(HTTP_SERIES).get();
        shadowOf(Looper.getMainLooper()).idle();
        TextView info = a.findViewById(R.id.tv_error_info);
        assertEquals("您正在使用移动网络！", info.getText().toString());
        TextView retry = a.findViewById(R.id.tv_retry);
        assertEquals(View.VISIBLE, retry.getVisibility());
    }
}
