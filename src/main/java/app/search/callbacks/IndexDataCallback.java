/*
 * Receives the reply of one home-title request and stores the body under that title's id in the
 * activity's content map. On success and on failure alike it posts a message to the activity's
 * callback handler. Each message carries the total number of titles in arg1 and the request key in
 * obj, so a counting receiver such as IndexCountHandler can open home once as many replies as
 * titles have arrived.
 */
package app.search.callbacks;

import android.os.Message;

import com.calvemex.android.activity.IndexActivity;
import com.calvemex.android.newhome.model.FirstTitleBean;

import app.api.ApiConfig;
import com.lzy.okgo.callback.StringCallback;
import okhttp3.Response;
import okhttp3.Call;

/**
 * Stores the data of one home title and reports the finished request.
 */
public class IndexDataCallback extends StringCallback {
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

    @Override
    public void onSuccess(String s, Call call, Response response) {
        ApiConfig.log("step:home jS end" + s);
        // A later reply for the same id replaces the earlier body.
        IndexActivity.getContentById(owner).put(dataBean.getId(), s);
        Message message = new Message();
        // arg1 is the total, not this title's position: with three titles, every reply carries 3.
        message.arg1 = titleBean.getData().size();
        message.obj = requestKey;
        IndexActivity.getCallbackHandler(owner).sendMessage(message);
    }

    /**
     * Failure stores nothing but still sends the message, so the count is reached and home opens
     * without this title's data.
     */
    @Override
    public void onError(Call call, Response response, Exception exception) {
        super.onError(call, response, exception);
        ApiConfig.log("step:home jS err " + exception.getMessage());
        Message message = new Message();
        message.arg1 = titleBean.getData().size();
        message.obj = requestKey;
        IndexActivity.getCallbackHandler(owner).sendMessage(message);
    }
}
