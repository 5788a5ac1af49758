/*
 * Single callback for a click on a title in the home row.
 */
package app.listener;

/**
 * Told when a title of the home row is clicked (TitlePresenter calls it on the home screen).
 */
public interface CompletionListener {
    void onTitleClick();
}
