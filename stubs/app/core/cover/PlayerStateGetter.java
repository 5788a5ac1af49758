/*
 * Stand-in for the player-state reader of the PlayerBase fork (com.kk.taurus.playerbase), which no
 * registry serves; the app names it app.core.cover.PlayerStateGetter (and e.r.a.b.i.n_2). Written
 * from the app's callers, with only the members they use.
 */
package app.core.cover;

import android.content.Context;

import com.kk.taurus.playerbase.entity.DataSource;

/** What a cover may read of the player. */
public interface PlayerStateGetter {
    int getState();

    int getCurrentPosition();

    int getDuration();

    boolean isLoading();

    /** Bytes per second of the last media load. */
    long getNetSpeed(Context context);

    DataSource getDataSource();
}
