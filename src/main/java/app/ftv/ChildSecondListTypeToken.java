package app.ftv;

import com.nornenix.activity.FtvChildSecondActivity;
import com.kk.taurus.playerbase.entity.VodBean;

import com.google.gson.reflect.TypeToken;

import java.util.List;

public class ChildSecondListTypeToken extends TypeToken<List<VodBean.DataBean>> {
    public final FtvChildSecondActivity activity;

    public ChildSecondListTypeToken(FtvChildSecondActivity activity) {
        this.activity = activity;
    }
}
