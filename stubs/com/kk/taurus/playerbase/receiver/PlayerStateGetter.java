/*
 * Stand-in for the PlayerBase fork (com.kk.taurus.playerbase), which no registry serves. Written
 * from the app's callers, with only the members they use.
 */
package com.kk.taurus.playerbase.receiver;

import android.content.Context;

import com.kk.taurus.playerbase.entity.DataSource;

/** What a cover may read of the player. */
public interface PlayerStateGetter {
    int getState();

    int getCurrentPosition();

    int getDuration();

    boolean isBuffering();

    /** Bytes per second of the last media load. */
    long getNetSpeed(Context context);

    DataSource getDataSource();
}
