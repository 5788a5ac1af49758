package app.search.callbacks;

import com.calvemex.android.activity.SearchActivity;
import com.calvemex.android.model.SearchResModel_Speech;

import e.n.c.c.a_2;

/**
 * Only holds the SearchActivity; it adds no behaviour of its own.
 */
public class SpeechResultTask extends a_2<SearchResModel_Speech> {
    public final SearchActivity activity;

    public SpeechResultTask(SearchActivity activity) {
        super();
        this.activity = activity;
    }
}
