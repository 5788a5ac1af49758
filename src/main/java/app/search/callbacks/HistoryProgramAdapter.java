package app.search.callbacks;

import com.ev.player.model.VodProgram;
import com.calvemex.android.activity.HistoryActivity;

import e.n.c.c.a_2;

/**
 * Empty subclass that fixes the type argument of a_2 to VodProgram.
 */
public class HistoryProgramAdapter extends a_2<VodProgram> {
    public final HistoryActivity owner;

    /**
     * The owner is only stored; no behaviour of the parent is overridden.
     */
    public HistoryProgramAdapter(HistoryActivity owner) {
        super();
        this.owner = owner;
    }
}
