package app.ftv;

import com.nornenix.activity.FtvChildSecondActivity;
import com.calvemex.android.newhome.model.SecondModelBean;

import e.n.c.c.a_2;

/**
 * Type token for SecondModelBean in FtvChildSecondActivity
 */
public class ChildSecondModelTypeToken extends a_2<SecondModelBean> {
    /**
     * Uses the whole SecondModelBean, unlike SecondModelTypeToken, which takes its DataBean.
     */
    public final FtvChildSecondActivity activity;

    public ChildSecondModelTypeToken(FtvChildSecondActivity activity) {
        this.activity = activity;
    }
}
