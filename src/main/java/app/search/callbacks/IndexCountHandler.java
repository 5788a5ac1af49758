package app.search.callbacks;

import android.os.Handler;
import android.os.Message;

import com.calvemex.android.activity.IndexActivity;

import app.api.ApiConfig;

/**
 * Counts finished home requests and opens the home page once all of them have returned.
 */
public class IndexCountHandler extends Handler {
    public final IndexActivity owner;

    public IndexCountHandler(IndexActivity owner) {
        this.owner = owner;
    }

    /**
     * arg1 carries how many replies to expect. Home opens only when the count equals it exactly,
     * then resets to 0; a count already past arg1 never matches.
     */
    @Override
    public void handleMessage(Message msg) {
        owner.replyCount++;
        if (owner.replyCount != msg.arg1) {
            return;
        }

        owner.replyCount = 0;
        ApiConfig.log("step5:首页数据返回成功");
        IndexActivity.openFtvHome(owner, msg.obj.toString(), IndexActivity.getContentById(owner));
    }
}
