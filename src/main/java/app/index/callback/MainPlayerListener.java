/*
 * Player.Listener that writes ExoPlayer state changes to the log under the activity's tag. Its
 * only effect on the UI is hiding the loading animation whenever playback starts. State changes,
 * parameter changes and errors are logged, and track changes are ignored.
 */
package app.index.callback;

import android.util.Log;

import com.bx.live.activity.MainActivity;
import com.google.android.exoplayer2.PlaybackException;
import com.google.android.exoplayer2.PlaybackParameters;
import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.Tracks;

/**
 * Player callbacks for the main activity. Apart from hiding the loading animation when playback starts, they
 * only log.
 */
public class MainPlayerListener implements Player.Listener {
    public final MainActivity activity;
    public MainPlayerListener(MainActivity activity){
        this.activity = activity;
    }

    @Override
    public void onIsPlayingChanged(boolean isPlaying) {
        // The loading animation is hidden on every change into playing. Nothing here shows it
        // again when playback pauses.
        if (isPlaying) {
            Log.d(MainActivity.getLogTag(activity), "Player is playing.");
            MainActivity.setLoadingVisibleOf(activity,false);
        } else {
            Log.d(MainActivity.getLogTag(activity), "Player is paused or stopped.");
        }
    }

    @Override
    public void onPlaybackParametersChanged(PlaybackParameters playbackParameters) {
        Log.d(MainActivity.getLogTag(activity), "Playback parameters changed: " + playbackParameters);
    }

    @Override
    public void onPlaybackStateChanged(int playbackState) {
        // STATE_IDLE and any other state are handled by the default branch, which logs the raw
        // integer value.
        switch (playbackState) {
            case Player.STATE_BUFFERING:
                Log.d(MainActivity.getLogTag(activity), "Player is buffering...");
                break;
            case Player.STATE_READY:
                Log.d(MainActivity.getLogTag(activity), "Player is ready.");
                break;
            case Player.STATE_ENDED:
                Log.d(MainActivity.getLogTag(activity), "Playback ended.");
                break;
            default:
                Log.d(MainActivity.getLogTag(activity), "Player state changed: " + playbackState);
                break;
        }
    }

    @Override
    public void onPlayerError(PlaybackException error) {
        // Errors are only logged; nothing here stops, retries or shows the error to the user.
        Log.e(MainActivity.getLogTag(activity), "Player error: " + error.getMessage());
    }

    /**
     * Left empty, so track changes have no effect.
     */
    @Override
    public void onTracksChanged(Tracks tracks) {
    }
}
