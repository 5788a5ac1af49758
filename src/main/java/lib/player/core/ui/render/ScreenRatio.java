/*
 * ZoomBean carries one of these values as its action.
 */
package lib.player.core.ui.render;

/** Picture shapes the zoom menu offers. */
public enum ScreenRatio {
    AspectRatio_ORIGIN, AspectRatio_16_9, AspectRatio_4_3, AspectRatio_MATCH_PARENT
}
