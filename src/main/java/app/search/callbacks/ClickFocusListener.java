/*
 * On a click, makes the view focusable, including in touch mode, focuses it and clears the search
 * hint. It then stores the system input method manager on the search screen before reading it back
 * to show the soft keyboard for that view.
 */
package app.search.callbacks;

import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import com.calvemex.android.activity.SearchActivity;

//点击焦点监听
public class ClickFocusListener implements View.OnClickListener {
    public final SearchActivity activity;

    public ClickFocusListener(SearchActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        v.setFocusable(true);
        v.setFocusableInTouchMode(true);
        v.requestFocus();
        SearchActivity.triggerClearHint(activity);
        SearchActivity.setInputMethodManager(activity, (InputMethodManager) activity.mContext
                .getSystemService(Context.INPUT_METHOD_SERVICE));
        SearchActivity.getInputMethodManager(activity).showSoftInput(v, 0);
    }
}
