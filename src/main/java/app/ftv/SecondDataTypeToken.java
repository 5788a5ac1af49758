/*
 * Gson type token for SecondModelBean.DataBean; SecondLevelCallback passes itself in, and only
 * getType is used.
 */
package app.ftv;

import com.calvemex.android.newhome.model.SecondModelBean;

import com.google.gson.reflect.TypeToken;

public class SecondDataTypeToken extends TypeToken<SecondModelBean.DataBean> {
    public final SecondLevelCallback callback;

    public SecondDataTypeToken(SecondLevelCallback callback) {
        this.callback = callback;
    }
}
