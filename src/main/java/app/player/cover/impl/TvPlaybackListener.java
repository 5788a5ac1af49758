/*
 * Passes playback callbacks on to the TvControllerCover. Each new position goes to the subtitle
 * view for timing, and the completion state is stored on the cover.
 */
package app.player.cover.impl;

import app.playback.PlaybackCallback;

public class TvPlaybackListener implements PlaybackCallback {

    private final TvControllerCover cover;

    public TvPlaybackListener(TvControllerCover cover) {
        this.cover = cover;
    }

    @Override
    public void onPositionChanged(long newPosition) {
        TvControllerCover.getSubtitleView(cover).calibrationTime(newPosition);
    }

    @Override
    public void onComplete(boolean isComplete) {
        TvControllerCover.setComplete(cover, isComplete);
    }
}
