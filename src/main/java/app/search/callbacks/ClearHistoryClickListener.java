package app.search.callbacks;

import android.view.View;
import android.widget.PopupWindow;

import com.ev.player.model.Model_history;
import com.ev.player.model.VodProgram;
import com.calvemex.android.activity.HistoryActivity;

import app.data.db.store.collection.CollectionStore;

/**
 * Clears the selected history from both memory and persistent storage.
 */
public class ClearHistoryClickListener implements View.OnClickListener {
    public final HistoryActivity owner;
    public final PopupWindow popupWindow;

    public ClearHistoryClickListener(HistoryActivity owner, PopupWindow popupWindow) {
        this.owner = owner;
        this.popupWindow = popupWindow;
    }

    @Override
    public void onClick(View view) {
        // Dismissed first, so the popup closes whichever type is current.
        popupWindow.dismiss();
        // Only the list matching the current type is cleared in memory and in the store; any other
        // type clears nothing here.
        if (HistoryActivity.getCurrentType(owner) == HistoryActivity.getHistoryType(owner)) {
            HistoryActivity.getHistoryList(owner).clear();
            CollectionStore.getHistoryStore(owner).deleteAll(Model_history.class);
        } else if (HistoryActivity.getCurrentType(owner) == HistoryActivity.getVodType(owner)) {
            HistoryActivity.getVodList(owner).clear();
            CollectionStore.getInstance(owner).deleteAll(VodProgram.class);
        }

        // Adapter data is cleared and the empty view shown for every type, even one matching
        // neither branch.
        HistoryActivity.getListAdapter(owner).getData().clear();
        HistoryActivity.getListAdapter(owner).notifyDataSetChanged();
        HistoryActivity.getEmptyView(owner).setVisibility(View.VISIBLE);
        HistoryActivity.getContentView(owner).setVisibility(View.GONE);
    }
}
