/*
 * Message handler that runs the search screen's UI steps. Code 1000 starts a request with the
 * activity's keyword, page index and page size, while codes 1, 2 and 3 move visibility among the
 * result, loading and empty layouts. Codes it does not list are ignored.
 */
package app.search;

import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.Toast;

import com.calvemex.android.newhome.NewSearchActivity;

/**
 * Message 1000 sends the request for the activity's keyword and page; 1, 2 and 3 switch between
 * results, full loading and the end of loading (the empty view when no results are shown); 6 reports
 * a response that could not be read.
 */
public class SearchHandler extends Handler {
    public final NewSearchActivity activity;

    public SearchHandler(NewSearchActivity activity) {
        // The no-argument Handler constructor binds to the creating thread's Looper, so the
        // handler must be built on the UI thread for the view changes below.
        super();
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
            case 1000:
                NewSearchActivity.requestSearchFor(activity, NewSearchActivity.getKeyword(activity),
                        NewSearchActivity.getPageIndex(activity), NewSearchActivity.getPageSize(activity));
                break;
            case 1:
                NewSearchActivity.getOnlineLoadingLayout(activity).setVisibility(View.GONE);
                NewSearchActivity.getEmptyLayout(activity).setVisibility(View.GONE);
                NewSearchActivity.getResultLayout(activity).setVisibility(View.VISIBLE);
                break;
            case 2:
                NewSearchActivity.getResultLayout(activity).setVisibility(View.GONE);
                NewSearchActivity.getEmptyLayout(activity).setVisibility(View.GONE);
                NewSearchActivity.getOnlineLoadingLayout(activity).setVisibility(View.VISIBLE);
                break;
            case 3:
                NewSearchActivity.getOnlineLoadingLayout(activity).setVisibility(View.GONE);
                // The empty view appears only if results are not already showing: a 2 followed by
                // a 3 shows it, while a 1 followed by a 3 keeps the results.
                if (NewSearchActivity.getResultLayout(activity).getVisibility() != View.VISIBLE) {
                    NewSearchActivity.getEmptyLayout(activity).setVisibility(View.VISIBLE);
                }
                break;
            case 6:
                Toast.makeText(activity, "Code:3003", Toast.LENGTH_SHORT).show();
                break;
        }
    }
}
