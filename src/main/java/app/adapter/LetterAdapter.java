package app.adapter;

import android.content.Context;

import java.util.List;

/**
 * The letter keyboard of the search screens: the live letter list under the search screens'
 * argument order, able to take a new letter list.
 */
public class LetterAdapter extends app.channel.adapter.LetterAdapter {

    public LetterAdapter(Context context, List<String> letters) {
        super(letters, context);
    }

    public void setData(List<String> letters) {
        this.letters = letters;
    }
}
