/*
 * Runs the same steps as a click on the search input, but only when the view gains focus. It makes
 * the view focusable in touch mode, requests focus, clears the hint, stores the input method
 * manager on the search screen and shows the soft keyboard; losing focus does nothing.
 */
package app.search.callbacks;

import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import com.calvemex.android.activity.SearchActivity;

//聚焦监听
public class FocusChangeListener implements View.OnFocusChangeListener {
    public final SearchActivity activity;

    public FocusChangeListener(SearchActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        //获取焦点时键盘弹出
        if (hasFocus) {
            v.setFocusable(true);
            v.setFocusableInTouchMode(true);
            v.requestFocus();
            SearchActivity.triggerClearHint(activity);
            SearchActivity.setInputMethodManager(activity, (InputMethodManager) activity.mContext
                    .getSystemService(Context.INPUT_METHOD_SERVICE));
            SearchActivity.getInputMethodManager(activity).showSoftInput(v, 0);
        }
    }
}
