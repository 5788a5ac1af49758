/*
 * Runs search-screen work on the handler's thread, chosen by message code: refreshing the letter
 * list, opening the input method picker, hiding the loading image and passing a response on, or
 * showing a short error toast. SearchResultCallback posts 2000 with a response body, and posts
 * 2001 after a failure, preceded by 6, 8 or 9 when the error text matches. The online screen
 * builds this handler with no search screen, so from there only 777 can be handled.
 */
package app.search.callbacks;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Toast;

import com.calvemex.android.activity.SearchActivity;
import com.calvemex.android.activity.Search_OnlineActivity;

public class SearchHandler extends Handler {
    /**
     * Null when built for the online search screen; every code except 777 reads it.
     */
    public final SearchActivity activity;
    /** The screen whose menu key (777) opens the input method picker. */
    public final Activity owner;

    /**
     * super() with no looper binds the handler to the calling thread's looper, so it must be
     * created on a thread that has one, such as the main thread.
     */
    public SearchHandler(SearchActivity activity) {
        super();
        this.activity = activity;
        this.owner = activity;
    }

    /** The online search screen sends only 777 here. */
    public SearchHandler(Search_OnlineActivity online) {
        super();
        this.activity = null;
        this.owner = online;
    }

    @Override
    public void handleMessage(Message msg) {
        int what = msg.what;
        switch (what) {
            case 666:
                //更新字母列表
                activity.letterAdapter.setData(activity.letters);
                activity.letterAdapter.notifyDataSetChanged();
                break;
            case 777:
                // A failure to open the picker is printed rather than rethrown, so the message
                // loop keeps running.
                try {
                    InputMethodManager imm = (InputMethodManager) owner
                            .getSystemService(Context.INPUT_METHOD_SERVICE);
                    imm.showInputMethodPicker();
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            case 2000:
                try {
                    SearchActivity.getLoadingImage(activity).setVisibility(View.GONE);
                    // msg.obj must be a String. Any other type throws ClassCastException, which is
                    // caught and printed after the loading image is already hidden.
                    String strModel = (String) msg.obj;
                    SearchActivity.onResponse(activity, strModel);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            case 2001:
                //结束搜索
                SearchActivity.getLoadingImage(activity).setVisibility(View.GONE);
                break;
            case 6:
                Toast.makeText(activity, "Code:3003", Toast.LENGTH_SHORT).show();
                break;
            case 7:
                Toast.makeText(activity, "Code:3005", Toast.LENGTH_SHORT).show();
                break;
            case 8://超时
                Toast.makeText(activity, "Code:3002", Toast.LENGTH_SHORT).show();
                break;
            case 9:
                Toast.makeText(activity, "Code:3004", Toast.LENGTH_SHORT).show();
                break;
        }
    }
}
