/*
 * When a view on the online search screen gains focus, asks that screen to show the keyboard for
 * it; losing focus does nothing.
 */
package app.search.callbacks;

import android.view.View;

import com.calvemex.android.activity.Search_OnlineActivity;

//在线搜索聚焦监听
public class OnlineFocusListener implements View.OnFocusChangeListener {
    public final Search_OnlineActivity activity;

    public OnlineFocusListener(Search_OnlineActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        if (hasFocus) {
            Search_OnlineActivity.showKeyboard(activity, v);
        }
    }
}
