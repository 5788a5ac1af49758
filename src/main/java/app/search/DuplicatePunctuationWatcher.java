/*
 * Text watcher for the search input that acts only after a change: when the text holds more than
 * one "。", it rewrites the input to the part after the first one.
 */
package app.search;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.widget.EditText;

import com.calvemex.android.newhome.NewSearchActivity;

/** With two or more "。" in the input (speech input), only the text after the first one is kept. */
public class DuplicatePunctuationWatcher implements TextWatcher {
    public final NewSearchActivity activity;

    public DuplicatePunctuationWatcher(NewSearchActivity activity) {
        this.activity = activity;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        if (TextUtils.isEmpty(s)) return;
        String text = s.toString();
        // Equal first and last indexes mean the text has zero or one "。". For "abc。def。" the
        // indexes are 3 and 7, so the input becomes "def。".
        if (text.indexOf("。") != text.lastIndexOf("。")) {
            EditText input = NewSearchActivity.getInputEdit(activity);
            // The watcher is detached while setText runs, because setText fires afterTextChanged
            // again; the cursor is then moved to the end, since setText leaves it at the start.
            input.removeTextChangedListener(NewSearchActivity.getTextWatcher(activity));
            input.setText(text.substring(text.indexOf("。") + 1));
            input.setSelection(input.length());
            input.addTextChangedListener(NewSearchActivity.getTextWatcher(activity));
        }
    }
}
