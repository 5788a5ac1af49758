/*
 * Binds episode titles into fixed-size cells, each as wide as the width given at construction and
 * half as tall. The title equal to selectedTitle is drawn in the highlight colour and every other
 * title in white, so a caller must call setSelectedTitle and then rebind the list for the colour
 * to change. Each cell also reports a left press on the first item, or a right press on the item
 * at position 9, to the StateListener as an edge.
 */
package app.episodes.adapters;

import android.content.Context;
import android.view.KeyEvent;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;

import lib.player.core.ui.menu.ActionItem;
import app.callback.StateListener;

import com.owen.adapter.CommonRecyclerViewAdapter;
import com.owen.adapter.CommonRecyclerViewHolder;
import com.yby.v12.venus.mobile.R;

public class EpisodeAdapter<K extends ActionItem> extends CommonRecyclerViewAdapter {
    /**
     * Compared by exact string equality with each title while binding; setting it does not rebind
     * any cell.
     */
    public String selectedTitle = "001";
    public StateListener callBack;
    public int itemWidth;

    public EpisodeAdapter(Context context, int width, StateListener backListener) {
        super(context);
        itemWidth = width;
        callBack = backListener;
    }

    public void setSelectedTitle(String selectedTitle) {
        this.selectedTitle = selectedTitle;
    }

    @Override
    public int getItemLayoutId(int viewType) {
        return R.layout.item_list_episodes;
    }

    @Override
    public void onBindItemHolder(final CommonRecyclerViewHolder holder, final Object item, final int position) {
        final ActionItem menu = (ActionItem) item;
        LinearLayout linearLayout = (LinearLayout) holder.getHolder().getView(R.id.list_item_episodes);
        ViewGroup.LayoutParams params1 = linearLayout.getLayoutParams();
        params1.width = itemWidth;
        // Integer division, so a width of 161 gives a height of 80.
        params1.height = params1.width / 2;
        linearLayout.setLayoutParams(params1);
        TextView textView = (AppCompatTextView)holder.getHolder().getView(R.id.title);
        textView.setText(menu.getTitle());
        // Only key-down events can be consumed; key-up events and other keys return false and fall
        // through to default focus movement.
        linearLayout.setOnKeyListener((v, keyCode, event) -> {
            if (event.getAction() == KeyEvent.ACTION_DOWN) {
                // Positions 0 and 9 are fixed edge cells; onEdgeReached gets true for the left
                // edge and false for the right, and returning true consumes the key.
                if (position == 0 && keyCode == KeyEvent.KEYCODE_DPAD_LEFT) {
                    callBack.onEdgeReached(true);
                    return true;
                } else if (position == 9 && keyCode == KeyEvent.KEYCODE_DPAD_RIGHT) {
                    callBack.onEdgeReached(false);
                    return true;
                }
            }
            return false;
        });
        if (menu.getTitle().equals(selectedTitle)) {
            textView.setTextColor(mContext.getResources().getColor(R.color.color_FFD0A84D));
        } else {
            textView.setTextColor(mContext.getResources().getColor(R.color.white));
        }
    }
}
