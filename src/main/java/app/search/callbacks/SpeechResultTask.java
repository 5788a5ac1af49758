package app.search.callbacks;

import android.app.Activity;

import com.calvemex.android.model.SearchResModel_Speech;

import com.google.gson.reflect.TypeToken;

/**
 * The Gson type of a search answer, for each search screen; it only holds the screen and adds no
 * behaviour of its own.
 */
public class SpeechResultTask extends TypeToken<SearchResModel_Speech> {
    public final Activity activity;

    public SpeechResultTask(Activity activity) {
        super();
        this.activity = activity;
    }
}
