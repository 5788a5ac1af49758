/*
 * Tracks which title is selected in the home leanback grid. On each selection it resets the style
 * of the stored title and of the new one. The new title is highlighted only when its position
 * differs and the ViewPager has focus. The new title and ok views and the position are then stored
 * as the activity's current index, which HomePageChangeListener compares against.
 */
package app.ftv;

import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import androidx.leanback.widget.OnChildViewHolderSelectedListener;

import com.nornenix.activity.FtvHomeActivity;
import com.yby.v12.venus.mobile.R;

public class HomeScrollListener extends OnChildViewHolderSelectedListener {
    public final FtvHomeActivity activity;

    public HomeScrollListener(FtvHomeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onChildViewHolderSelectedAndPositioned(RecyclerView recyclerView, RecyclerView.ViewHolder holder, int position, int subposition) {
        super.onChildViewHolderSelectedAndPositioned(recyclerView, holder, position, subposition);
        // Unstyles the old title before its reference is replaced below; skipped when no title is
        // stored yet.
        if (!(holder == null || FtvHomeActivity.getTitleText(activity) == null)) {
            FtvHomeActivity.updateTitleStyle(activity, FtvHomeActivity.getTitleText(activity), false);
        }
        // Nothing is selected; there is no item view to update.
        if (holder == null) {
            return;
        }
        TextView titleView = (TextView) holder.itemView.findViewById(R.id.tv_main_title);
        TextView okView = (TextView) holder.itemView.findViewById(R.id.tv_main_ok);
        FtvHomeActivity.updateTitleStyle(activity, titleView, false);
        // Runs before setCurrentIndex, so it compares against the previous selection: moving from
        // 2 to 3 while the pager has focus highlights title 3.
        if (position != FtvHomeActivity.getCurrentIndex(activity) && titleView.getPaint() != null && FtvHomeActivity.getViewPager(activity).hasFocus()) {
            FtvHomeActivity.updateTitleStyle(activity, titleView, true);
        }
        FtvHomeActivity.setTitleText(activity, titleView);
        FtvHomeActivity.setOkText(activity, okView);
        FtvHomeActivity.setCurrentIndex(activity, position);
    }
}
