package app.ftv;

import com.nornenix.activity.FtvHomeActivity;
import com.calvemex.android.newhome.model.FirstTitleBean;

import e.n.c.c.a_2;

public class FirstTitleTypeToken extends a_2<FirstTitleBean> {
    public final FtvHomeActivity activity;

    public FirstTitleTypeToken(FtvHomeActivity activity) {
        this.activity = activity;
    }
}
