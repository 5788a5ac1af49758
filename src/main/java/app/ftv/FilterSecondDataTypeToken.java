/*
 * Gson type token for SecondModelBean.DataBean; the stored activity plays no part in getType.
 */
package app.ftv;

import com.nornenix.activity.FtvFilterActivity;
import com.calvemex.android.newhome.model.SecondModelBean;

import com.google.gson.reflect.TypeToken;

public class FilterSecondDataTypeToken extends TypeToken<SecondModelBean.DataBean> {
    public final FtvFilterActivity activity;

    public FilterSecondDataTypeToken(FtvFilterActivity activity) {
        this.activity = activity;
    }
}
