package app.ftv;

import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import b.o.g.qa;

import com.nornenix.activity.FtvHomeActivity;
import com.yby.v12.venus.mobile.R;

public class HomeScrollListener extends qa {
    public final FtvHomeActivity activity;

    public HomeScrollListener(FtvHomeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void b(RecyclerView recyclerView, RecyclerView.ViewHolder holder, int position, int subposition) {
        super.b(recyclerView, holder, position, subposition);
        if (!(holder == null || FtvHomeActivity.getTitleText(activity) == null)) {
            FtvHomeActivity.setTitleFocus(activity, FtvHomeActivity.getTitleText(activity), false);
        }
        // Nothing is selected; there is no item view to update.
        if (holder == null) {
            return;
        }
        TextView titleView = (TextView) holder.itemView.findViewById(R.id.tv_main_title);
        TextView okView = (TextView) holder.itemView.findViewById(R.id.tv_main_ok);
        FtvHomeActivity.setTitleFocus(activity, titleView, false);
        if (position != FtvHomeActivity.getCurrentIndex(activity) && titleView.getPaint() != null && FtvHomeActivity.getViewPager(activity).hasFocus()) {
            FtvHomeActivity.setTitleFocus(activity, titleView, true);
        }
        FtvHomeActivity.setTitleText(activity, titleView);
        FtvHomeActivity.setOkText(activity, okView);
        FtvHomeActivity.setCurrentIndexFor(activity, position);
    }
}
