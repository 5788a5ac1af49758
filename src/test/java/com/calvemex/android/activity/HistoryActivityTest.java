/*
 * Robolectric test of HistoryActivity against the CollectionStore singleton, which the test fills
 * before the activity is built so that the activity's first load sees the data. The single test
 * runs as one sequence on the same activity and store. Each step depends on the state left by the
 * step before it: playing, then delete mode, then switching to favourites and clearing them.
 * Assertions check both the adapter and the store, so the list on screen and the persisted entries
 * are verified to stay in step.
 */
package com.calvemex.android.activity;

import android.content.Intent;
import android.view.View;

import com.calvemex.android.player.BaseVideoViewActivity;
import com.ev.player.model.Model_history;
import com.ev.player.model.VodProgram;
import com.yby.v12.venus.mobile.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import app.data.db.store.collection.CollectionStore;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class HistoryActivityTest {

    /**
     * Builds a history entry whose logo URL is derived from the sid, so each entry has a distinct
     * logo.
     */
    private static Model_history history(String sid, String name) {
        Model_history h = new Model_history();
        h.setSid(sid);
        h.setName(name);
        h.setLogo("http://127.0.0.1:1/" + sid + ".png");
        return h;
    }

    /** The saved history and favourites show; a click plays, delete mode removes one entry, "clear" empties the list. */
    @Test
    public void showsPlaysDeletesAndClears() {
        // The same singleton the activity reads, so saves made here before the activity is built
        // appear in its first list.
        CollectionStore store = CollectionStore.getInstance(RuntimeEnvironment.getApplication());
        store.saveHistory(history("101", "First"));
        store.saveHistory(history("102", "Second"));
        store.addFavorite(new VodProgram("201", "Liked", "http://127.0.0.1:1/201.png", "14"));

        HistoryActivity activity = Robolectric.buildActivity(HistoryActivity.class).setup().get();
        shadowOf(getMainLooper()).idle();
        assertEquals(2, activity.listAdapter.getItemCount());
        // "Second" was saved last but comes first, so the list shows the most recently saved entry
        // first.
        assertEquals("Second", activity.listAdapter.getData().get(0).getName());
        // Without a measure and layout pass the RecyclerView creates no child views, and
        // getChildAt(0) would have nothing to click.
        activity.recyclerView.measure(0, 0);
        activity.recyclerView.layout(0, 0, 800, 600);

        activity.recyclerView.getChildAt(0).performClick();
        Intent play = shadowOf(activity).getNextStartedActivity();
        assertEquals(BaseVideoViewActivity.class.getName(), play.getComponent().getClassName());
        assertEquals("102", ((VodProgram) play.getSerializableExtra("intent_param1")).getSid());

        // The delete button switches the list into delete mode, so the next item click removes the
        // entry instead of playing it.
        activity.deleteButton.performClick();
        activity.recyclerView.getChildAt(0).performClick();
        // The click on the top item, "102", removed it, leaving only "101" in the store and one
        // row in the adapter.
        assertEquals(1, store.findAllHistory().size());
        assertEquals("101", store.findAllHistory().get(0).getSid());
        assertEquals(1, activity.listAdapter.getItemCount());

        // Focusing the bottom tab switches currentType to vodType, and the list reloads with the
        // favourites.
        activity.bottomTab.requestFocus();
        assertEquals(activity.vodType, activity.currentType);
        assertEquals("Liked", activity.listAdapter.getData().get(0).getName());
        activity.clearButton.performClick();
        // Clearing happens only after the popup's confirm button is pressed; the clear button
        // alone just opens the popup.
        activity.popupWindow.getContentView().findViewById(R.id.tv_confirm).performClick();
        assertTrue(store.findAllFavorites().isEmpty());
        // Clearing the favourites leaves the history untouched, and the empty favourites list
        // swaps contentView for emptyView.
        assertEquals(1, store.findAllHistory().size());
        assertEquals(View.VISIBLE, activity.emptyView.getVisibility());
        assertEquals(View.GONE, activity.contentView.getVisibility());
    }
}
