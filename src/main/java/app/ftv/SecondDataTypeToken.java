package app.ftv;

import com.calvemex.android.newhome.model.SecondModelBean;

import e.n.c.c.a_2;

public class SecondDataTypeToken extends a_2<SecondModelBean.DataBean> {
    public final SecondLevelCallback callback;

    public SecondDataTypeToken(SecondLevelCallback callback) {
        this.callback = callback;
    }
}
