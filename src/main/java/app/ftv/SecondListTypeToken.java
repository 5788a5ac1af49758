package app.ftv;

import com.nornenix.activity.FtvSecondActivity;
import com.kk.taurus.playerbase.entity.VodBean;

import e.n.c.c.a_2;

import java.util.List;

/**
 * Type token for VOD list in FtvSecondActivity
 */
public class SecondListTypeToken extends a_2<List<VodBean.DataBean>> {
    /**
     * Holds the activity only; the type argument matches VodListTypeToken's list type.
     */
    public final FtvSecondActivity activity;

    public SecondListTypeToken(FtvSecondActivity activity) {
        this.activity = activity;
    }
}
