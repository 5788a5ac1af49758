/*
 * Restyles a filter row when it gains or loses focus, and records on the adapter whether the first
 * row is the focused one.
 */
package app.home.adapter;

import android.graphics.Color;
import android.view.View;

import com.yby.v12.venus.mobile.R;

public class FilterFocusListener implements View.OnFocusChangeListener {
    public final FilterAdapter adapter;
    public final FilterAdapter.FilterViewHolder holder;
    public final int position;

    public FilterFocusListener(FilterAdapter adapter, FilterAdapter.FilterViewHolder holder, int position) {
        this.adapter = adapter;
        this.holder = holder;
        this.position = position;
    }

    @Override
    public void onFocusChange(View view, boolean hasFocus) {
        // Focus gives the tag background and white text whatever the selected flag is.
        if (hasFocus) {
            view.setBackgroundResource(R.drawable.tag_focus_50_bg);
            holder.nameView.setTextColor(Color.WHITE);
            if (this.position == 0) {
                adapter.selectedFirst = true;
            } else {
                adapter.selectedFirst = false;
            }
        } else {
            // On loss the background is cleared. A selected item takes the filter text color,
            // while an unselected one keeps the white set on focus, which matches its bound style.
            view.setBackground(null);
            if (adapter.itemList.get(position).isSelect()) {
                holder.nameView.setTextColor(
                        adapter.mContext.getResources().getColor(R.color.fillter_text_color)
                );
            }
        }
    }
}
