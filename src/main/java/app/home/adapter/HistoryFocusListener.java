/*
 * Runs on both gain and loss of focus on a history card: it stores the card's position on the
 * adapter, writes the counter and applies the focus style.
 */
package app.home.adapter;

import android.view.View;

public class HistoryFocusListener implements View.OnFocusChangeListener {
    public final HistoryAdapter adapter;
    public final HistoryAdapter.HistoryViewHolder holder;

    public HistoryFocusListener(HistoryAdapter adapter, HistoryAdapter.HistoryViewHolder holder) {
        this.adapter = adapter;
        this.holder = holder;
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        adapter.mPosition = holder.getAdapterPosition();
        // The counter is one-based, so the third of ten entries gives "3/10".
        adapter.countView.setText((adapter.mPosition + 1) + "/" + adapter.dataList.size());
        adapter.applyFocusStyle(holder, v, hasFocus);
    }
}
