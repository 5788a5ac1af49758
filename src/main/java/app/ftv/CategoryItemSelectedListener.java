/*
 * Reacts to a new selection in a category list. It grays the previous item's label, whites the new
 * one and records the new position on the activity, then posts message 109 to the activity's
 * handler after 180 ms. The first selection also makes the filter and search layouts focusable.
 */
package app.ftv;

import android.graphics.Color;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;

import com.nornenix.activity.FtvSecondActivity;
import com.yby.v12.venus.mobile.R;

public class CategoryItemSelectedListener implements AdapterView.OnItemSelectedListener {

    public final FtvSecondActivity activity;

    public CategoryItemSelectedListener(FtvSecondActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
        if (FtvSecondActivity.isAutoSelectLeft(activity)) { // 自动选中第一项，只响应一次
            FtvSecondActivity.setAutoSelectLeft(activity, false);
            FtvSecondActivity.getFilterLayout(activity).setFocusable(true);
            FtvSecondActivity.getSearchLayout(activity).setFocusable(true);
        }
        // The previous item's label is grayed before the new view takes its place, so only one
        // label is white at a time.
        if (FtvSecondActivity.getSelectedView(activity) != null) {
            ((TextView) FtvSecondActivity.getSelectedView(activity).findViewById(R.id.catgory_item_text)).
                    setTextColor(Color.parseColor("#A49B9B"));
        }
        FtvSecondActivity.setSelectedView(activity, view);
        ((TextView) view.findViewById(R.id.catgory_item_text)).
                setTextColor(Color.parseColor("#ffffff"));
        FtvSecondActivity.setCurrentPosition(activity, position);

        Handler handler = FtvSecondActivity.getHandler(activity);
        // Removing pending 109 messages debounces fast scrolling: selecting position 2 and then
        // position 3 within 180 ms drops the first request, and a single reload runs 180 ms after
        // the last move.
        handler.removeMessages(109);
        Message message = handler.obtainMessage();
        message.arg1 = position;
        message.what = 109;
        handler.sendMessageDelayed(message, 180);
    }

    @Override
    public void onNothingSelected(AdapterView<?> parent) {

    }
}
