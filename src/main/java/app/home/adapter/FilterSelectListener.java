/*
 * Callback through which the filter list reports the position of a clicked row.
 */
package app.home.adapter;

public interface FilterSelectListener {
    void onPositionSelected(int pos);
}
