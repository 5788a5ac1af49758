/*
 * Listener for playback position and completion, fed by TvControllerCover's player events.
 */
package app.playback;

/** Told of the play position (ms) and of completion. */
public interface PlaybackCallback {
    void onPositionChanged(long newPosition);

    void onComplete(boolean isComplete);
}
