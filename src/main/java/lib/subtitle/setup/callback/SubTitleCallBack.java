/*
 * Two callbacks, one per kind of choice; the shift carries only a direction, no amount.
 */
package lib.subtitle.setup.callback;

/** Told of the subtitle panel's choices: a timing offset in ms, or a shift up or down. */
public interface SubTitleCallBack {
    void onTimeOffset(long offsetMs);

    void onSubtitleShift(boolean up);
}
