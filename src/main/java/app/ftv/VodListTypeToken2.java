package app.ftv;

import com.nornenix.activity.FtvChildSecondActivity;
import com.kk.taurus.playerbase.entity.VodBean;

import e.n.c.c.a_2;

import java.util.List;

public class VodListTypeToken2 extends a_2<List<VodBean.DataBean>> {
    public final FtvChildSecondActivity activity;

    public VodListTypeToken2(FtvChildSecondActivity activity) {
        this.activity = activity;
    }
}
