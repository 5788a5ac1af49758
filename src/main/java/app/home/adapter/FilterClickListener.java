/*
 * Forwards a click on a filter row to the adapter's FilterSelectListener with the position
 * captured at bind time, and does nothing when no listener was given.
 */
package app.home.adapter;

import android.view.View;

public class FilterClickListener implements View.OnClickListener {
    public final FilterAdapter adapter;
    public final int position;

    public FilterClickListener(FilterAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View view) {
        if (adapter.mListener != null) {
            adapter.mListener.onPositionSelected(position);
        }
    }
}
