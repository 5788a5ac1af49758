/*
 * Stand-in for the PlayerBase fork (com.kk.taurus.playerbase), which no registry serves. Written
 * from the app's callers, with only the members they use.
 */
package com.kk.taurus.playerbase.player;

/** Told of the play position once a second. */
public interface OnTimerUpdateListener {
    default void onTimerUpdate(int curr, int duration, int bufferPercentage) {
    }
}
