/*
 * Gson type token for a List of VodBean.DataBean, since a generic list type has no class literal;
 * the activity is only stored.
 */
package app.ftv;

import com.nornenix.activity.FtvChildSecondActivity;
import com.kk.taurus.playerbase.entity.VodBean;

import com.google.gson.reflect.TypeToken;

import java.util.List;

public class VodListTypeToken2 extends TypeToken<List<VodBean.DataBean>> {
    public final FtvChildSecondActivity activity;

    public VodListTypeToken2(FtvChildSecondActivity activity) {
        this.activity = activity;
    }
}
