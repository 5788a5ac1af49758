package app.search.callbacks;

import com.calvemex.android.activity.IndexActivity;
import com.calvemex.android.newhome.model.FirstTitleBean;

import com.google.gson.reflect.TypeToken;

/**
 * Empty subclass that fixes the type argument of TypeToken to FirstTitleBean.
 */
public class FirstTitleAdapter extends TypeToken<FirstTitleBean> {
    public final IndexActivity owner;

    public FirstTitleAdapter(IndexActivity owner) {
        super();
        this.owner = owner;
    }
}
