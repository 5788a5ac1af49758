/*
 * Gson type token for FirstTitleBean; the stored home activity plays no part in getType.
 */
package app.ftv;

import com.nornenix.activity.FtvHomeActivity;
import com.calvemex.android.newhome.model.FirstTitleBean;

import com.google.gson.reflect.TypeToken;

public class FirstTitleTypeToken extends TypeToken<FirstTitleBean> {
    public final FtvHomeActivity activity;

    public FirstTitleTypeToken(FtvHomeActivity activity) {
        this.activity = activity;
    }
}
