package app.ftv;

import com.nornenix.activity.FtvChildSecondActivity;
import com.calvemex.android.newhome.model.SecondModelBean;

import com.google.gson.reflect.TypeToken;

/**
 * Type token for SecondModelBean.DataBean in FtvChildSecondActivity
 */
public class ChildSecondModelTypeToken extends TypeToken<SecondModelBean.DataBean> {
    /**
     * The same DataBean shape as SecondModelTypeToken: the cached second-level info.
     */
    public final FtvChildSecondActivity activity;

    public ChildSecondModelTypeToken(FtvChildSecondActivity activity) {
        this.activity = activity;
    }
}
