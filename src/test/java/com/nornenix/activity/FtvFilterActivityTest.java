/*
 * Robolectric test of FtvFilterActivity for class 13, whose second-level info is cached before the
 * screen is built. It checks three things: the filter rows and their labels, the reload of page 1
 * when a chip is chosen, and a grid tile's score when the tile is bound again. chip and score read
 * from bound view holders, so each is called only after waitFor has seen that holder exist.
 */
package com.nornenix.activity;

import android.content.Intent;
import android.graphics.Typeface;
import android.view.View;
import android.widget.TextView;

import com.calvemex.android.newhome.model.SecondModelBean;
import com.google.gson.Gson;
import com.kk.taurus.playerbase.entity.VodBean;
import com.yby.v12.venus.mobile.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import server.StandInServer;

import static com.nornenix.activity.FtvSecondActivityTest.shown;
import static com.nornenix.activity.VodTestSupport.cacheSecondInfo;
import static com.nornenix.activity.VodTestSupport.genres;
import static com.nornenix.activity.VodTestSupport.ids;
import static com.nornenix.activity.VodTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static android.os.Looper.getMainLooper;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w960dp-h540dp-land")
public class FtvFilterActivityTest {

    @Before
    public void server() throws Exception {
        StandInServer.start();
    }

    /**
     * Returns the name label of a chip in the filter RecyclerView with the given id; it throws
     * NullPointerException if that position is not laid out yet.
     */
    private static TextView chip(android.app.Activity a, int row, int position) {
        androidx.recyclerview.widget.RecyclerView r = a.findViewById(row);
        return r.findViewHolderForAdapterPosition(position).itemView.findViewById(R.id.tv_name);
    }

    /**
     * Score label of the first grid tile; it needs the tile at position 0 to be bound.
     */
    private static TextView score(FtvFilterActivity a) {
        return a.mainRecycler.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.tv_left_bottom_score);
    }

    /** Filter rows come from the second-level info; choosing a chip reloads page 1 with that filter; one choice per row. */
    @Test
    public void chipsFilterTheServersListOneChoicePerRow() throws Exception {
        cacheSecondInfo(13);
        FtvFilterActivity a = Robolectric.buildActivity(FtvFilterActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), FtvFilterActivity.class).putExtra("classId", 13)).setup().get();
        waitFor(() -> !a.vodList.isEmpty());
        // With no chip chosen, page 1 holds every programme of class 13 in catalogue order, which
        // is what ids gives for a null genre.
        assertEquals(ids(13, null), shown(a.vodList));
        assertEquals(a.getString(R.string.fillter_type), a.filterLabel1.getText().toString());
        assertEquals(a.getString(R.string.fillter_year), a.filterLabel2.getText().toString());
        List<String> names = new ArrayList<>();
        for (SecondModelBean.DataBean.ListBean b : a.filterAdapter1.getItemList()) names.add(b.getName());
        // The first filter row lists the class's genres in the order the server gives them.
        assertEquals(genres(13), names);

        waitFor(() -> a.filterRecycler1.findViewHolderForAdapterPosition(1) != null);
        // Choosing chip 0 and then chip 1 must each reload the grid with only that genre's
        // programmes.
        a.filterRecycler1.findViewHolderForAdapterPosition(0).itemView.performClick();
        waitFor(() -> shown(a.vodList).equals(ids(13, genres(13).get(0))));
        a.filterRecycler1.findViewHolderForAdapterPosition(1).itemView.performClick();
        waitFor(() -> shown(a.vodList).equals(ids(13, genres(13).get(1))));
        // After chip 1 the first row's stored filter value is 2, chip 0's item is no longer
        // selected, and its label is no longer bold, so each row keeps one choice.
        assertEquals(2, a.filterIds[0]);
        assertFalse(a.filterAdapter1.getItemList().get(0).isSelect());
        waitFor(() -> chip(a, R.id.recycler_filter1, 0) != null);
        assertFalse(Typeface.DEFAULT_BOLD.equals(chip(a, R.id.recycler_filter1, 0).getTypeface()));

        // A tile that showed a score, bound again to an item without a grade, shows none.
        waitFor(() -> a.mainRecycler.findViewHolderForAdapterPosition(0) != null);
        // The first tile of the server's list shows a score before the item is swapped.
        assertEquals(View.VISIBLE, score(a).getVisibility());
        // This JSON carries no grade field, so the rebound item has no score to show.
        a.vodList.set(0, new Gson().fromJson("{\"id\":1001,\"name\":\"Hidden River 1\"}", VodBean.DataBean.class));
        a.gridAdapter.notifyItemChanged(0);
        // 100 ms of looper time lets the change notification rebind the tile before its visibility
        // is read.
        shadowOf(getMainLooper()).idleFor(Duration.ofMillis(100));
        assertEquals(View.GONE, score(a).getVisibility());
    }
}
