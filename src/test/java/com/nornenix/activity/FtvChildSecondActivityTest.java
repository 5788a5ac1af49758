/*
 * Robolectric tests of FtvChildSecondActivity on a 960x540 landscape screen. Each test starts
 * StandInServer and, where needed, puts a class's second-level info into Main_model.Second_Info,
 * then builds the screen from a classId and a name. It then drives the main looper with waitFor
 * until the list arrives from the server. Expected menus and grid contents are computed from
 * Catalog through genres and ids, so the assertions follow whatever the catalogue holds.
 */
package com.nornenix.activity;

import android.content.Intent;
import android.view.View;

import com.calvemex.android.iptv.arb.film.MyApplication;
import com.calvemex.android.model.Main_model;
import com.calvemex.android.player.BaseVideoViewActivity;
import com.ev.player.model.VodProgram;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import server.StandInServer;

import static com.nornenix.activity.FtvSecondActivityTest.shown;
import static com.nornenix.activity.VodTestSupport.cacheSecondInfo;
import static com.nornenix.activity.VodTestSupport.genres;
import static com.nornenix.activity.VodTestSupport.ids;
import static com.nornenix.activity.VodTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w960dp-h540dp-land")
public class FtvChildSecondActivityTest {

    @Before
    public void server() throws Exception {
        StandInServer.start();
        // Views start in touch mode before they attach (Robolectric's default): keep it once attached,
        // as a device does, so the left list keeps the selection the screen sets in onCreate.
        org.robolectric.shadows.ShadowInstrumentation.getInstrumentation().setInTouchMode(true);
    }

    private static Intent intent(int classId) {
        // The name extra becomes the first part of the title, as the "少兒 > genre" assertion below
        // checks.
        return new Intent(RuntimeEnvironment.getApplication(), FtvChildSecondActivity.class).putExtra("classId", classId).putExtra("name", "少兒");
    }

    /** The kids menu comes from the cached second-level info; the chosen category's list fills the 4-column grid; selecting zooms, OK plays. */
    @Test
    public void kidsMenuAndGridFromTheServerZoomAndPlay() throws Exception {
        cacheSecondInfo(16);
        // currentChannelName picks the preselected left category, here the second genre, so the
        // grid must hold that genre's ids and not the first genre's.
        MyApplication.currentChannelName = genres(16).get(1);
        FtvChildSecondActivity a = Robolectric.buildActivity(FtvChildSecondActivity.class, intent(16)).setup().get();
        // The list arrives after a server round trip, so the looper is run until vodList gains
        // entries.
        waitFor(() -> !a.vodList.isEmpty());

        assertEquals(genres(16).size(), a.leftAdapter.getCount());
        assertEquals(ids(16, genres(16).get(1)), shown(a.vodList));
        assertEquals("少兒 > " + genres(16).get(1), a.nameView.getText().toString());
        // For class 16 the cache file name is expected to begin with "child_16_".
        assertTrue(a.cacheFileName.startsWith("child_16_"));

        waitFor(() -> a.recyclerView.findViewHolderForAdapterPosition(0) != null);
        View card = a.recyclerView.findViewHolderForAdapterPosition(0).itemView;
        card.requestFocusFromTouch(); // leaves touch mode, as a remote's key does
        // Idling lets the focus change reach the screen, which records the focused card and
        // updates the "position/total" counter, here "1/n".
        shadowOf(android.os.Looper.getMainLooper()).idle();
        assertEquals(card, a.currentView);
        assertEquals("1/" + a.vodList.size(), a.countView.getText().toString());

        shadowOf(android.os.Looper.getMainLooper()).idle();
        // The holder is looked up again after idling so the click goes to the view the grid
        // currently binds at position 0.
        a.recyclerView.findViewHolderForAdapterPosition(0).itemView.performClick();
        Intent play = shadowOf(a).getNextStartedActivity();
        assertEquals(BaseVideoViewActivity.class.getName(), play.getComponent().getClassName());
        // The player receives a VodProgram in intent_param1 whose sid is the first item's id as a
        // string.
        assertEquals(String.valueOf(a.vodList.get(0).getId()), ((VodProgram) play.getSerializableExtra("intent_param1")).getSid());
    }

    /** An empty kids menu asks to go back instead of failing on the missing first category. */
    @Test
    public void emptyKidsMenuShowsBackAndRetry() throws Exception {
        // Info with empty speList and scrList gives the screen no first category to load.
        Main_model.Second_Info.put(98, "{\"speList\":[],\"scrList\":[]}");
        FtvChildSecondActivity a = Robolectric.buildActivity(FtvChildSecondActivity.class, intent(98)).setup().get();
        // The screen must show this toast rather than fail, and the grid stays empty.
        waitFor(() -> "back and retry".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(0, a.vodList.size());
    }
}
