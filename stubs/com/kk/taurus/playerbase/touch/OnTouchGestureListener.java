/*
 * Stand-in for the PlayerBase fork (com.kk.taurus.playerbase), which no registry serves. Written
 * from the app's callers, with only the members they use.
 */
package com.kk.taurus.playerbase.touch;

import android.view.MotionEvent;

/** Touch gestures over the player, handed to the covers that implement this. */
public interface OnTouchGestureListener {
    /**
     * Empty defaults here; PlayerBase's interface leaves every gesture method for the implementer.
     */
    default void onDown(MotionEvent event) {
    }

    default void onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
    }

    default void onEndGesture() {
    }
}
