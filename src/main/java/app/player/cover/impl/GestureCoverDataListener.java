/*
 * Subscribes a GestureCover to the "complete_show" and "isLandscape" keys of a StateHub. Gestures
 * are turned off while the completion screen is shown and back on when it is hidden, and an
 * orientation change is passed to GestureCover.onLandscapeChanged.
 */
package app.player.cover.impl;

import com.calvemex.android.player.cover.GestureCover;

import app.core.cover.StateHub;

public class GestureCoverDataListener implements StateHub.Listener {

    public final GestureCover cover;

    public GestureCoverDataListener(GestureCover cover) {
        this.cover = cover;
    }

    @Override
    public void onChanged(String key, Object data) {
        if ("complete_show".equals(key)) {
            // The value for this key must be a non-null Boolean, or the cast and unboxing fail.
            cover.setGestureEnable(!((Boolean) data));
        } else if ("isLandscape".equals(key)) {
            GestureCover.onLandscapeChanged(cover);
        }
    }

    @Override
    public String[] observedKeys() {
        return new String[]{
                "complete_show",
                "isLandscape"
        };
    }
}
