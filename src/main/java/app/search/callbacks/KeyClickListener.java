/*
 * Handles the on-screen backspace, clear and space keys for the search input by view id. Each key
 * clears the hint first; clicks from any other id are ignored.
 */
package app.search.callbacks;

import android.view.View;

import com.calvemex.android.activity.SearchActivity;
import com.yby.v12.venus.mobile.R;

//键盘点击监听
public class KeyClickListener implements View.OnClickListener {

    public final SearchActivity activity;

    public KeyClickListener(SearchActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        switch (id) {
            case R.id.linear_back:
                SearchActivity.triggerClearHint(activity);
                // Backspace removes only the last character, from length minus one to length, so
                // "ab" becomes "a". An empty field returns early, so delete never gets a negative
                // start.
                int deleteCount = activity.inputText.length();
                if (deleteCount < 1) {
                    return;
                }
                activity.inputText.getText().delete(deleteCount - 1, deleteCount);
                break;
            case R.id.linear_clear:
                SearchActivity.triggerClearHint(activity);
                activity.inputText.setText("");
                break;
            case R.id.linear_space:
                SearchActivity.triggerClearHint(activity);
                activity.inputText.append(" ");
                break;
        }
    }
}
