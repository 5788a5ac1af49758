/*
 * Callback the home fragments call to open the current tab's second level.
 */
package app.listener;

/**
 * Implemented by the host of the home fragments: opens the second level of the current tab,
 * the kids screen when isKids is true.
 */
public interface VisibilityListener {
    void openSecondLevel(boolean isKids);
}
