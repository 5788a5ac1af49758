package app.ftv;

import com.kk.taurus.playerbase.entity.VodBean;

import e.n.c.c.a_2;

import java.util.List;

/**
 * Type token for VOD list in SecondActivityHandler
 */
public class VodListTypeToken extends a_2<List<VodBean.DataBean>> {
    /**
     * SecondActivityHandler calls only getType() on this, as the fromJson target type.
     */
    public final SecondActivityHandler handler;

    public VodListTypeToken(SecondActivityHandler handler) {
        this.handler = handler;
    }
}
