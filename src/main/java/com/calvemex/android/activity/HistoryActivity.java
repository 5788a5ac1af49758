/*
 * Shows one of two lists in a five-column grid and keeps three things aligned by index: the model
 * list (historyList or vodList), the adapter's entry list, and the store. showType reloads the
 * model list from CollectionStore and rebuilds the adapter entries in the same order.
 * onDeleteClick removes the same index from all three, so any change to one must keep that order.
 * Focusing a tab switches lists only when the type changes. onResume always reloads the current
 * one, so the first load happens there and not in onCreate.
 */
package com.calvemex.android.activity;

import android.app.Activity;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.calvemex.android.iptv.arb.film.MyApplication;
import com.calvemex.android.newhome.model.ItemEntryBean;
import com.ev.player.model.Model_history;
import com.ev.player.model.VodProgram;
import com.yby.v12.venus.mobile.R;

import app.data.db.store.collection.CollectionStore;
import app.home.adapter.HistoryAdapter;
import app.listener.ProgressListener;
import app.search.callbacks.ClearHistoryClickListener;
import app.search.callbacks.HistoryRightDownKeyListener;
import app.search.callbacks.HistoryRightUpKeyListener;
import app.search.callbacks.PopupDismissListener;

import java.util.ArrayList;
import java.util.List;

import me.jessyan.autosize.internal.CustomAdapt;

/**
 * Watch history and favourites. The top tab shows what the player saved as history, the bottom tab
 * the favourites; focusing a tab shows its list. "Delete" switches the grid to delete mode, where a
 * click removes one entry; "Clear" asks before emptying the current list.
 */
public class HistoryActivity extends Activity implements CustomAdapt, ProgressListener,
        View.OnClickListener, View.OnFocusChangeListener {
    /**
     * The two list types. currentType holds one of them and decides which model list and which
     * store every action uses.
     */
    public final int historyType = 0;
    public final int vodType = 1;
    public int currentType = historyType;
    /**
     * Replaced on each showType. Position i matches position i of the adapter's data while
     * historyType is shown.
     */
    public List<Model_history> historyList = new ArrayList<>();
    public List<VodProgram> vodList = new ArrayList<>();
    public TextView topTab;
    public TextView bottomTab;
    public TextView countView;
    public TextView deleteButton;
    public TextView clearButton;
    public View emptyView;
    public View contentView;
    public RecyclerView recyclerView;
    public HistoryAdapter listAdapter;
    public PopupWindow popupWindow;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_history);
        MyApplication.getInstance().registerActivity(this);
        topTab = findViewById(R.id.tv_history);
        bottomTab = findViewById(R.id.tv_favorite);
        countView = findViewById(R.id.tv_count);
        deleteButton = findViewById(R.id.tv_delete);
        clearButton = findViewById(R.id.tv_clear);
        emptyView = findViewById(R.id.ll_empty);
        contentView = findViewById(R.id.ll_content);
        recyclerView = findViewById(R.id.rv_history);

        // Starts empty. The activity is passed as ProgressListener, which receives onDeleteClick,
        // along with countView.
        listAdapter = new HistoryAdapter(this, new ArrayList<>(), this, countView);
        recyclerView.setLayoutManager(new GridLayoutManager(this, 5));
        recyclerView.setAdapter(listAdapter);
        topTab.setOnKeyListener(new HistoryRightUpKeyListener(this));
        bottomTab.setOnKeyListener(new HistoryRightDownKeyListener(this));
        topTab.setOnFocusChangeListener(this);
        bottomTab.setOnFocusChangeListener(this);
        topTab.setOnClickListener(this);
        bottomTab.setOnClickListener(this);
        deleteButton.setOnClickListener(this);
        clearButton.setOnClickListener(this);
        // Focus lands on the top tab while currentType is already historyType, so onFocusChange
        // loads nothing. The list appears when onResume calls showType.
        topTab.requestFocus();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Entries played meanwhile are shown when the screen comes back.
        showType(currentType);
    }

    /** Loads the list of the type from the store and shows it, or the empty view. */
    public void showType(int type) {
        currentType = type;
        List<ItemEntryBean> entries = new ArrayList<>();
        if (type == historyType) {
            // Read fresh from the store each time, so entries saved by the player since the last
            // call show up.
            historyList = CollectionStore.getHistoryStore(this).findAllHistory();
            for (Model_history history : historyList) {
                entries.add(toEntry(history.getName(), history.getLogo(), history.getSid(), null, null));
            }
        } else {
            vodList = CollectionStore.getInstance(this).findAllFavorites();
            for (VodProgram program : vodList) {
                entries.add(toEntry(program.getName(), program.getLogo(), program.getSid(),
                        program.getLanguage(), program.getIsdspwd()));
            }
        }
        listAdapter.setData(entries);
        listAdapter.notifyDataSetChanged();
        showCount();
    }

    public ItemEntryBean toEntry(String name, String logo, String sid, String language, String isdspwd) {
        ItemEntryBean entry = new ItemEntryBean();
        entry.setName(name);
        entry.setLogo(logo);
        // A null or empty sid becomes 0, and " 12 " becomes 12 after trim. Text that is not a
        // number makes Integer.parseInt throw NumberFormatException, which would stop showType.
        entry.setSid(sid == null || sid.isEmpty() ? 0 : Integer.parseInt(sid.trim()));
        entry.setLanguage(language);
        entry.setIsdspwd(isdspwd);
        return entry;
    }

    public void showCount() {
        int size = listAdapter.getData().size();
        // The shown position is clamped to the size. Position 6 with 4 entries shows "4/4", and an
        // empty list shows "0/0" whenever the position is at least -1.
        countView.setText((listAdapter.getPosition() + 1 > size ? size : listAdapter.getPosition() + 1) + "/" + size);
        emptyView.setVisibility(size == 0 ? View.VISIBLE : View.GONE);
        contentView.setVisibility(size == 0 ? View.GONE : View.VISIBLE);
    }

    /** A click in delete mode: removes that entry from the list and the store. */
    @Override
    public void onDeleteClick(int position) {
        // Ignores positions outside the adapter's data, for example a late click after the list
        // changed.
        if (position < 0 || position >= listAdapter.getData().size()) {
            return;
        }
        if (currentType == historyType) {
            Model_history history = historyList.remove(position);
            // History rows are removed by sid, and favourites by their row id from
            // VodProgram.getId.
            CollectionStore.getHistoryStore(this).removeHistory(history.getSid());
        } else {
            VodProgram program = vodList.remove(position);
            CollectionStore.getInstance(this).removeFavorite(program.getId());
        }
        // Same index as the model-list removal above. This keeps the three lists aligned for the
        // next delete.
        listAdapter.getData().remove(position);
        listAdapter.notifyItemRemoved(position);
        showCount();
        if (listAdapter.getData().isEmpty()) {
            // With nothing left to click, delete mode ends and focus goes back to the tab of the
            // list just emptied, since the grid has no item to hold it.
            listAdapter.setDeleteMode(false);
            (currentType == historyType ? topTab : bottomTab).requestFocus();
        }
    }

    @Override
    public void onFocusChange(View view, boolean hasFocus) {
        if (!hasFocus) {
            return;
        }
        // Back on the tabs: both take focus again and lose the colour kept for the grid.
        topTab.setFocusable(true);
        bottomTab.setFocusable(true);
        topTab.setTextColor(getResources().getColor(R.color.history_tab_text));
        bottomTab.setTextColor(getResources().getColor(R.color.history_tab_text));
        // Any view other than topTab counts as the favourites tab. Only the two tabs register this
        // listener.
        int type = view == topTab ? historyType : vodType;
        // Refocusing the tab already shown does not reload, unlike a click, which always reloads.
        if (type != currentType) {
            showType(type);
        }
    }

    @Override
    public void onClick(View view) {
        if (view == topTab || view == bottomTab) {
            showType(view == topTab ? historyType : vodType);
        } else if (view == deleteButton) {
            // Toggles delete mode, and the button's selected state mirrors the new mode.
            listAdapter.setDeleteMode(!listAdapter.deleteMode);
            deleteButton.setSelected(listAdapter.deleteMode);
        } else if (view == clearButton && !listAdapter.getData().isEmpty()) {
            showClearPopup();
        }
    }

    /** Asks before the current list is emptied. */
    public void showClearPopup() {
        View popupView = LayoutInflater.from(this).inflate(R.layout.popup_clear_history, null);
        // The popup is created focusable, so the remote's keys go to its buttons while it is open.
        popupWindow = new PopupWindow(popupView, ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, true);
        popupView.findViewById(R.id.tv_confirm).setOnClickListener(new ClearHistoryClickListener(this, popupWindow));
        popupView.findViewById(R.id.tv_cancel).setOnClickListener(new PopupDismissListener(this, popupWindow));
        popupWindow.showAtLocation(getWindow().getDecorView(), Gravity.CENTER, 0, 0);
        // Focus starts on cancel, so the first press of the select key lands there and not on
        // confirm.
        popupView.findViewById(R.id.tv_cancel).requestFocus();
    }

    /**
     * The static accessors below return the live fields, so a list obtained through them is the
     * one that showType last loaded and onDeleteClick edits.
     */
    public static TextView getTopTab(HistoryActivity activity) {
        return activity.topTab;
    }

    public static TextView getBottomTab(HistoryActivity activity) {
        return activity.bottomTab;
    }

    public static int getCurrentType(HistoryActivity activity) {
        return activity.currentType;
    }

    public static int getHistoryType(HistoryActivity activity) {
        return activity.historyType;
    }

    public static int getVodType(HistoryActivity activity) {
        return activity.vodType;
    }

    public static List<Model_history> getHistoryList(HistoryActivity activity) {
        return activity.historyList;
    }

    public static List<VodProgram> getVodList(HistoryActivity activity) {
        return activity.vodList;
    }

    public static HistoryAdapter getListAdapter(HistoryActivity activity) {
        return activity.listAdapter;
    }

    public static View getEmptyView(HistoryActivity activity) {
        return activity.emptyView;
    }

    public static View getContentView(HistoryActivity activity) {
        return activity.contentView;
    }

    /**
     * For AutoSize, false means sizes scale to the screen height, taken as 667 dp by getSizeInDp
     * below.
     */
    @Override
    public boolean isBaseOnWidth() {
        return false;
    }

    @Override
    public float getSizeInDp() {
        return 667;
    }
}
