package app.ftv;

import com.kk.taurus.playerbase.entity.VodBean;

import e.n.c.c.a_2;

public class VodTypeToken extends a_2<VodBean> {
    public final FilterHandler handler;

    public VodTypeToken(FilterHandler handler) {
        this.handler = handler;
    }
}
