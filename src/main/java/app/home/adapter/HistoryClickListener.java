/*
 * Handles a click on a history card. In delete mode it passes the card's current adapter position
 * to the ProgressListener; otherwise it plays the entry bound to the card through playVod.
 */
package app.home.adapter;

import android.view.View;

import com.calvemex.android.newhome.model.ItemEntryBean;

public class HistoryClickListener implements View.OnClickListener {
    public final HistoryAdapter adapter;
    public final HistoryAdapter.HistoryViewHolder holder;
    public final ItemEntryBean bean;

    public HistoryClickListener(HistoryAdapter adapter, HistoryAdapter.HistoryViewHolder holder, ItemEntryBean bean) {
        this.adapter = adapter;
        this.holder = holder;
        this.bean = bean;
    }

    @Override
    public void onClick(View v) {
        // In delete mode the click is reported to the listener; otherwise the item is played.
        if (adapter.deleteMode) {
            if (adapter.mListener != null) {
                // The position is read at click time, so it follows the card after items above it
                // are removed and the adapter is notified.
                adapter.mListener.onDeleteClick(holder.getAdapterPosition());
            }
        } else {
            adapter.playVod(
                    bean.getLanguage(),
                    bean.getSid(),
                    bean.getLogo(),
                    bean.getName(),
                    bean.getIsdspwd()
            );
        }
    }
}
