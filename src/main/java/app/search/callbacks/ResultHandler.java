/*
 * Message handler that turns codes into the UI steps of the speech search screen, working on the
 * activity's public layouts and its sendSearch; codes it does not list are ignored.
 */
package app.search.callbacks;

import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.Toast;

import com.calvemex.android.activity.Search_OnlineSpeechActivity;

/**
 * Message 1000 searches the activity's keyword (page 1, 100 items); 1 shows the results, 2 the
 * loading, 3 ends the loading (the empty view when no results are shown); 4 reports a failed request
 * and 10 an answer that could not be read.
 */
public class ResultHandler extends Handler {
    public final Search_OnlineSpeechActivity activity;

    public ResultHandler(Search_OnlineSpeechActivity activity) {
        // Built with the no-argument Handler constructor, it runs on the creating thread's Looper,
        // so it must be created on the UI thread.
        super();
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
            case 1000:
                activity.sendSearch(activity.requestTag, activity.keyword, 1, 100);
                break;
            case 1:
                activity.loadingLayout.setVisibility(View.GONE);
                activity.emptyLayout.setVisibility(View.GONE);
                activity.resultLayout.setVisibility(View.VISIBLE);
                break;
            case 2:
                activity.resultLayout.setVisibility(View.GONE);
                activity.emptyLayout.setVisibility(View.GONE);
                activity.loadingLayout.setVisibility(View.VISIBLE);
                break;
            case 3:
                activity.loadingLayout.setVisibility(View.GONE);
                // The empty view is shown only when results are not on screen, so a 1 then a 3
                // keeps the results, while a 2 then a 3 shows the empty view.
                if (activity.resultLayout.getVisibility() != View.VISIBLE) {
                    activity.emptyLayout.setVisibility(View.VISIBLE);
                }
                break;
            case 4:
                Toast.makeText(activity, "Code:3004", Toast.LENGTH_SHORT).show();
                break;
            case 10:
                Toast.makeText(activity, "Code:3005", Toast.LENGTH_SHORT).show();
                break;
        }
    }
}
