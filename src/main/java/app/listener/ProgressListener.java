/*
 * Callback receiving the list position of the item clicked for deletion.
 */
package app.listener;

/**
 * Told which item was clicked while the history list is in delete mode.
 */
public interface ProgressListener {
    void onDeleteClick(int position);
}
