/*
 * Captures the generic type List<VodBean.DataBean> so that Gson can parse the child list JSON into
 * typed beans. It also stores the handler it is given.
 */
package app.ftv;

import com.kk.taurus.playerbase.entity.VodBean;

import com.google.gson.reflect.TypeToken;

import java.util.List;

/**
 * Type token for VOD list in ChildSecondActivityHandler
 */
public class ChildListTypeToken extends TypeToken<List<VodBean.DataBean>> {
    public final ChildSecondActivityHandler handler;

    public ChildListTypeToken(ChildSecondActivityHandler handler) {
        this.handler = handler;
    }
}
