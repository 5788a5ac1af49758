package app.ftv;

import com.kk.taurus.playerbase.entity.VodBean;

import e.n.c.c.a_2;

import java.util.List;

/**
 * Type token for VOD list in ChildSecondActivityHandler
 */
public class ChildListTypeToken extends a_2<List<VodBean.DataBean>> {
    /**
     * ChildSecondActivityHandler calls only getType() on this, as the fromJson target type.
     */
    public final ChildSecondActivityHandler handler;

    public ChildListTypeToken(ChildSecondActivityHandler handler) {
        this.handler = handler;
    }
}
