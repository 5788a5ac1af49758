package app.ftv;

import com.nornenix.activity.FtvFilterActivity;
import com.calvemex.android.newhome.model.SecondModelBean;

import e.n.c.c.a_2;

public class FilterSecondDataTypeToken extends a_2<SecondModelBean.DataBean> {
    public final FtvFilterActivity activity;

    public FilterSecondDataTypeToken(FtvFilterActivity activity) {
        this.activity = activity;
    }
}
