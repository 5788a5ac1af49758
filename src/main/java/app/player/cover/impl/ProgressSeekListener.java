/*
 * Turns seek-bar use into seeks on the TvControllerCover. Only moves made by the user update the
 * shown seek progress, with the bar's max used as the duration. Releasing the bar seeks to its
 * final progress.
 */
package app.player.cover.impl;

import android.widget.SeekBar;

public class ProgressSeekListener implements SeekBar.OnSeekBarChangeListener {

    private final TvControllerCover cover;

    public ProgressSeekListener(TvControllerCover cover) {
        this.cover = cover;
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        if (fromUser) {
            int duration = seekBar.getMax();
            TvControllerCover.updateSeekProgress(cover, progress, duration);
        }
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {

    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
        int progress = seekBar.getProgress();
        TvControllerCover.seekTo(cover, progress);
    }
}
