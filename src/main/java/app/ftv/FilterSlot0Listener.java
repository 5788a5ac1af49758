/*
 * Treats a tap in the first filter row as a single-choice toggle. The chosen id is kept in slot 0
 * of the activity's filter id array, where 0 means no choice. A tap flips the item's select flag.
 * If the item became selected, the earlier item holding the stored id is deselected and redrawn,
 * and the new id is stored; otherwise the slot resets to 0. The tapped item is then redrawn and a
 * new video request always follows.
 */
package app.ftv;

import com.nornenix.activity.FtvFilterActivity;
import com.calvemex.android.newhome.model.SecondModelBean;

import app.home.adapter.FilterSelectListener;

import java.util.List;

public class FilterSlot0Listener implements FilterSelectListener {
    public final FtvFilterActivity activity;
    public final List items;

    public FilterSlot0Listener(FtvFilterActivity activity, List items) {
        this.activity = activity;
        this.items = items;
    }

    @Override
    public void onPositionSelected(int position) {
        boolean selected = ((SecondModelBean.DataBean.ListBean) FtvFilterActivity.getFilterAdapter1(activity).getItemList().get(position)).isSelect();
        ((SecondModelBean.DataBean.ListBean) FtvFilterActivity.getFilterAdapter1(activity).getItemList().get(position)).setSelect(!selected);
        if (((SecondModelBean.DataBean.ListBean) FtvFilterActivity.getFilterAdapter1(activity).getItemList().get(position)).isSelect()) {
            // A stored 0 means nothing was chosen yet, so there is no earlier item to clear; real
            // ids must be nonzero.
            if (FtvFilterActivity.getFilterIds(activity)[0] != 0) {
                int i;
                // Bounded by items.size() but indexing the adapter's list, so both must have the
                // same length.
                for (i = 0; i < items.size(); i++) {
                    if (((SecondModelBean.DataBean.ListBean) FtvFilterActivity.getFilterAdapter1(activity).getItemList().get(i)).getId() == FtvFilterActivity.getFilterIds(activity)[0]) {
                        ((SecondModelBean.DataBean.ListBean) FtvFilterActivity.getFilterAdapter1(activity).getItemList().get(i)).setSelect(false);
                        FtvFilterActivity.getFilterAdapter1(activity).notifyItemChanged(i);
                        break;
                    }
                }
            }
            // The id comes from items: tapping position 2 with id 7 stores 7, and tapping it again
            // stores 0.
            FtvFilterActivity.getFilterIds(activity)[0] = ((SecondModelBean.DataBean.ListBean) items.get(position)).getId();
        } else {
            FtvFilterActivity.getFilterIds(activity)[0] = 0;
        }
        FtvFilterActivity.getFilterAdapter1(activity).notifyItemChanged(position);
        FtvFilterActivity.doRequestVods(activity, false, false);
    }
}
