/*
 * Sends one pending seek request for the TvControllerCover, taking the target position from the
 * cover's seek progress.
 */
package app.player.cover.impl;

import android.os.Bundle;
import android.util.Log;

import app.playerkit.event.BundlePool;

public class SeekRunnable implements Runnable {

    private final TvControllerCover cover;

    public SeekRunnable(TvControllerCover cover) {
        this.cover = cover;
    }

    @Override
    public void run() {
        // A negative progress means no seek is pending. After sending, the progress is reset to
        // -1, so running again sends nothing.
        if (TvControllerCover.getSeekProgress(cover) < 0) {
            return;
        }
        Bundle bundle = BundlePool.obtain();
        bundle.putInt("int_data", TvControllerCover.getSeekProgress(cover));
        Log.d("TvControllerCover", "seek: " + TvControllerCover.getSeekProgress(cover));
        cover.requestSeek(bundle);
        TvControllerCover.setSeekProgress(cover, -1);
    }
}
