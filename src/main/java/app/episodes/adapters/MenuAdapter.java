/*
 * Binds menu entries in two layouts: entries with an icon get a text view with the item's drawable
 * on its left, and entries without one get plain text coloured by selection. Selection is held in
 * six independent slots, one per menu kind, each a position and title pair. A no-icon entry is
 * highlighted when its title matches the title of any filled slot, whatever the position. Callers
 * fill slots through the set...Selected methods and must rebind the list for colours to change;
 * every cell's width is the width passed at construction.
 */
package app.episodes.adapters;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.Pair;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import lib.player.core.ui.menu.ActionItem;

import com.ev.player.view.DrawableCenterTextView;
import com.owen.adapter.CommonRecyclerViewAdapter;
import com.owen.adapter.CommonRecyclerViewHolder;
import com.yby.v12.venus.mobile.R;

public class MenuAdapter<K extends ActionItem> extends CommonRecyclerViewAdapter {
    /**
     * Null until set; isAnySelected skips a null slot.
     */
    public Pair<Integer, String> selectedPair;
    public Pair<Integer, String> secondPair;
    public Pair<Integer, String> thirdPair;
    public Pair<Integer, String> fourthPair;
    public Pair<Integer, String> fifthPair;
    public Pair<Integer, String> sixthPair;
    public int itemWidth;

    public MenuAdapter(Context context, int width) {
        super(context);
        itemWidth = width;
    }

    /**
     * Only the second value (the title) is compared with each non-null slot, so a pair (0, "A")
     * matches a slot holding (3, "A") of any kind. If any slot is filled, a pair whose second is
     * null throws NullPointerException.
     */
    public boolean isAnySelected(Pair<Integer, String> pair) {
        if (null != selectedPair && pair.second.equals(selectedPair.second)) {
            return true;
        }
        if (null != secondPair && pair.second.equals(secondPair.second)) {
            return true;
        }
        if (null != thirdPair && pair.second.equals(thirdPair.second)) {
            return true;
        }
        if (null != fifthPair && pair.second.equals(fifthPair.second)) {
            return true;
        }
        if (null != fourthPair && pair.second.equals(fourthPair.second)) {
            return true;
        }
        if (null != sixthPair && pair.second.equals(sixthPair.second)) {
            return true;
        }
        return false;
    }

    /**
     * Gives the same result as isAnySelected.
     */
    public boolean isSelected(Pair<Integer, String> pair) {
        return isAnySelected(pair);
    }

    // One slot for each menu kind.
    public void setSubtitleSelected(Pair<Integer, String> pair) { setSelectedPair(pair); }
    public void setAnthologySelected(Pair<Integer, String> pair) { setSecondPair(pair); }
    public void setAudioTrackSelected(Pair<Integer, String> pair) { setThirdPair(pair); }
    public void setZoomSelected(Pair<Integer, String> pair) { setFourthPair(pair); }
    public void setSpeedSelected(Pair<Integer, String> pair) { setFifthPair(pair); }
    public void setLineSelected(Pair<Integer, String> pair) { setSixthPair(pair); }

    public void setThirdPair(Pair<Integer, String> thirdPair) {
        this.thirdPair = thirdPair;
    }

    public void setSixthPair(Pair<Integer, String> sixthPair) {
        this.sixthPair = sixthPair;
    }

    public void setSelectedPair(Pair<Integer, String> selectedPair) {
        this.selectedPair = selectedPair;
    }

    public void setFourthPair(Pair<Integer, String> fourthPair) {
        this.fourthPair = fourthPair;
    }

    public void setSecondPair(Pair<Integer, String> secondPair) {
        this.secondPair = secondPair;
    }

    public void setFifthPair(Pair<Integer, String> fifthPair) {
        this.fifthPair = fifthPair;
    }

    @Override
    public int getItemLayoutId(int viewType) {
        // Type 1 comes from getItemViewType for entries with an icon; any other value, including
        // 2, gets the no-icon layout.
        if (viewType == 1) {
            return R.layout.item_list_menu_with_icon;
        } else {
            return R.layout.item_list_menu_no_icon;
        }
    }

    @Override
    public int getItemViewType(int position) {
        // The type is derived from isWithIcon on each call, so it always matches the branch
        // onBindItemHolder takes for the same item.
        ActionItem data = (ActionItem) getItem(position);
        if (data.isWithIcon()) {
            return 1;
        } else {
            return 2;
        }
    }


    @Override
    public void onBindItemHolder(final CommonRecyclerViewHolder holder, final Object item, final int position) {
        ActionItem menu = (ActionItem) item;
        if (menu.isWithIcon()) {
            LinearLayout linearLayout = (LinearLayout) holder.getHolder().getView(R.id.list_item_with_icon);
            ViewGroup.LayoutParams params1 = linearLayout.getLayoutParams();
            params1.width = itemWidth;
            linearLayout.setLayoutParams(params1);
            DrawableCenterTextView textView = (DrawableCenterTextView) holder.getHolder().getView(R.id.title);
            textView.setText(menu.getTitle());
            // A resource id of zero is treated as no icon, and then no drawable is set.
            if (menu.getResId() != 0) {
                Drawable cancelIcon = mContext.getResources().getDrawable(menu.getResId());
                // setCompoundDrawables draws nothing without bounds, so the bounds are first set
                // to the drawable's minimum size.
                cancelIcon.setBounds(0, 0, cancelIcon.getMinimumWidth(), cancelIcon.getMinimumHeight());
                textView.setCompoundDrawables(cancelIcon, null, null, null);
            }
        } else {
            LinearLayout linearLayout = (LinearLayout) holder.getHolder().getView(R.id.list_item_no_icon);
            ViewGroup.LayoutParams params2 = linearLayout.getLayoutParams();
            params2.width = itemWidth;
            linearLayout.setLayoutParams(params2);
            TextView textView = (TextView) holder.getHolder().getView(R.id.title);
            textView.setText(menu.getTitle());
            // Only no-icon entries show selection, and the position placed in this pair plays no
            // part in the match.
            if (isAnySelected(new Pair<>(position, menu.getTitle()))) {
                textView.setTextColor(mContext.getResources().getColor(R.color.color_FFD0A84D));
            } else {
                textView.setTextColor(mContext.getResources().getColor(R.color.white));
            }
        }
    }

}
