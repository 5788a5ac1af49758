/*
 * A Gson TypeToken that keeps the full generic type List<VodBean.DataBean> for parsing a VOD list.
 * It also stores the activity it is given.
 */
package app.ftv;

import com.nornenix.activity.FtvSecondActivity;
import com.kk.taurus.playerbase.entity.VodBean;

import com.google.gson.reflect.TypeToken;

import java.util.List;

/**
 * Type token for VOD list in FtvSecondActivity
 */
public class SecondListTypeToken extends TypeToken<List<VodBean.DataBean>> {
    public final FtvSecondActivity activity;

    public SecondListTypeToken(FtvSecondActivity activity) {
        this.activity = activity;
    }
}
