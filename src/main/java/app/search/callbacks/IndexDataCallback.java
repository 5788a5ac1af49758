package app.search.callbacks;

import android.os.Message;

import com.calvemex.android.activity.IndexActivity;
import com.calvemex.android.newhome.model.FirstTitleBean;

import app.core.ApiConfig;
import e.t.b.b.c_2;
import j.N;
import j.f_2;

/**
 * Stores the data of one home title and reports the finished request.
 */
public class IndexDataCallback extends c_2 {
    public final IndexActivity owner;
    public final FirstTitleBean.DataBean dataBean;
    public final FirstTitleBean titleBean;
    public final String requestKey;

    public IndexDataCallback(IndexActivity owner,
                      FirstTitleBean.DataBean dataBean,
                      FirstTitleBean titleBean,
                      String requestKey) {
        this.owner = owner;
        this.dataBean = dataBean;
        this.titleBean = titleBean;
        this.requestKey = requestKey;
    }

    /**
     * Stores the body under the data id, then sends one message whose arg1 is the total number of
     * entries in titleBean, so every reply carries the same target count.
     */
    @Override
    public void a(String s, f_2 call, N response) {
        ApiConfig.log("step:home jS end" + s);
        IndexActivity.getIdToName(owner).put(dataBean.getId(), s);
        Message message = new Message();
        message.arg1 = titleBean.getData().size();
        message.obj = requestKey;
        IndexActivity.getCallbackHandler(owner).sendMessage(message);
    }

    /**
     * Failure only logs and sends no message, so a count waiting on this reply is never reached.
     */
    @Override
    public void a(f_2 call, N response, Exception exception) {
        super.a(call, response, exception);
        ApiConfig.log("step:home jS err " + exception.getMessage());
    }
}
