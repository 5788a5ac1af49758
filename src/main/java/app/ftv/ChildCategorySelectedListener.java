/*
 * Handles a selection in the child screen's category list. It clears the shown programs at once,
 * stores the new position and posts message 109, which reloads the category 200 ms later. The
 * first call also makes the filter and search layouts focusable.
 */
package app.ftv;

import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.AdapterView;

import com.nornenix.activity.FtvChildSecondActivity;

public class ChildCategorySelectedListener implements AdapterView.OnItemSelectedListener {

    public final FtvChildSecondActivity activity;

    public ChildCategorySelectedListener(FtvChildSecondActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
        if (FtvChildSecondActivity.isFirstLoad(activity)) {
            FtvChildSecondActivity.setFirstLoad(activity, false);
            FtvChildSecondActivity.getFilterLayout(activity).setFocusable(true);
            FtvChildSecondActivity.getSearchLayout(activity).setFocusable(true);
        }
        // Clearing the list and notifying the adapter empties the grid right away, so the old
        // category's items are not shown during the 200 ms wait.
        FtvChildSecondActivity.getVodList(activity).clear();
        FtvChildSecondActivity.getRecyclerAdapter(activity).notifyDataSetChanged();
        FtvChildSecondActivity.setPosition(activity, position);
        Handler handler = FtvChildSecondActivity.getHandler(activity);
        handler.removeMessages(109);
        Message message = handler.obtainMessage();
        message.arg1 = position;
        message.what = 109;
        handler.sendMessageDelayed(message, 200);
    }

    @Override
    public void onNothingSelected(AdapterView<?> parent) {

    }
}
