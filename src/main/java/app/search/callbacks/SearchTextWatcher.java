/*
 * Watches the search input and, once it holds more than one "。", replaces the text with everything
 * after the first one.
 */
package app.search.callbacks;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;

import com.calvemex.android.activity.SearchActivity;

//监听搜索内容修改
public class SearchTextWatcher implements TextWatcher {
    public final SearchActivity activity;

    public SearchTextWatcher(SearchActivity activity) {
        this.activity = activity;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    //含多个句号时只保留第一个句号之后的内容
    @Override
    public void afterTextChanged(Editable s) {
        if (!TextUtils.isEmpty(s)) {
            String text = s.toString();
            if (text.contains("。")) {
                int lastIndex = text.lastIndexOf("。");
                int firstIndex = text.indexOf("。");
                // Equal first and last indexes mean a single mark, which is kept. For example,
                // "a。b。c" becomes "b。c", which has only one mark and is left alone.
                if (lastIndex != firstIndex) {
                    // The watcher is removed while the text is replaced, so this callback does not
                    // run again on its own change. It is added back after the cursor is moved to
                    // the end.
                    activity.inputText.removeTextChangedListener(SearchActivity.getTextWatcher(activity));
                    activity.inputText.setText(text.substring(text.indexOf("。") + 1));
                    activity.inputText.setSelection(activity.inputText.length());
                    activity.inputText.addTextChangedListener(SearchActivity.getTextWatcher(activity));
                }
            }
        }
    }
}
