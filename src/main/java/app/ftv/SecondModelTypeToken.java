/*
 * A Gson TypeToken that lets Gson parse JSON into SecondModelBean.DataBean. The constructor only
 * stores the activity it is given.
 */
package app.ftv;

import com.nornenix.activity.FtvSecondActivity;
import com.calvemex.android.newhome.model.SecondModelBean;

import com.google.gson.reflect.TypeToken;

/**
 * Type token for SecondModelBean in FtvSecondActivity
 */
public class SecondModelTypeToken extends TypeToken<SecondModelBean.DataBean> {
    public final FtvSecondActivity activity;

    public SecondModelTypeToken(FtvSecondActivity activity) {
        this.activity = activity;
    }
}
