/*
 * Gson type token for VodBean, which FilterHandler creates with itself to parse message 103.
 */
package app.ftv;

import com.kk.taurus.playerbase.entity.VodBean;

import com.google.gson.reflect.TypeToken;

public class VodTypeToken extends TypeToken<VodBean> {
    public final FilterHandler handler;

    public VodTypeToken(FilterHandler handler) {
        this.handler = handler;
    }
}
