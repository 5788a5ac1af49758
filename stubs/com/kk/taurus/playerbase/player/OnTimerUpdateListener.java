/*
 * Stand-in for the PlayerBase fork (com.kk.taurus.playerbase), which no registry serves. Written
 * from the app's callers, with only the members they use.
 */
package com.kk.taurus.playerbase.player;

/** Marks a cover that follows the play position; the app calls none of its members. */
public interface OnTimerUpdateListener {
}
