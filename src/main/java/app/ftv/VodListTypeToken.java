/*
 * A Gson TypeToken capturing List<VodBean.DataBean>. SecondActivityHandler creates one for each
 * message 100 to parse the list JSON.
 */
package app.ftv;

import com.kk.taurus.playerbase.entity.VodBean;

import com.google.gson.reflect.TypeToken;

import java.util.List;

/**
 * Type token for VOD list in SecondActivityHandler
 */
public class VodListTypeToken extends TypeToken<List<VodBean.DataBean>> {
    public final SecondActivityHandler handler;

    public VodListTypeToken(SecondActivityHandler handler) {
        this.handler = handler;
    }
}
