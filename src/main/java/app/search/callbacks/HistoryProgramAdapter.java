package app.search.callbacks;

import com.ev.player.model.VodProgram;
import com.calvemex.android.activity.HistoryActivity;

import com.google.gson.reflect.TypeToken;

/**
 * Empty subclass that fixes the type argument of TypeToken to VodProgram.
 */
public class HistoryProgramAdapter extends TypeToken<VodProgram> {
    public final HistoryActivity owner;

    /**
     * The owner is only stored; no behaviour of the parent is overridden.
     */
    public HistoryProgramAdapter(HistoryActivity owner) {
        super();
        this.owner = owner;
    }
}
