/*
 * Turns HTTP results for the search screen into handler messages, so the screen is updated on the
 * handler's thread. A failure clears the requesting flag, may post one error code chosen from the
 * error text, and always posts 2001. A body is posted as 2000 with the text as the message object.
 */
package app.search.callbacks;

import android.os.Message;
import android.text.TextUtils;

import cn.tordarel.utils.common.Debuger;

import com.calvemex.android.activity.SearchActivity;

import app.net.HttpUtil;

//搜索结果回调
public class SearchResultCallback implements HttpUtil.RequestCallback {
    public final SearchActivity activity;

    public SearchResultCallback(SearchActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFailure(String error) {
        SearchActivity.setRequesting(activity, false);
        // The checks run in order and only the first match posts, so "time out Code:2004" sends 8
        // alone. Null or empty text sends no error code.
        if (error != null && !TextUtils.isEmpty(error) && error.contains("time out")) {
            SearchActivity.getHandler(activity).sendEmptyMessage(8);
        } else if (error != null && !TextUtils.isEmpty(error) && error.contains("Code:2004")) {
            SearchActivity.getHandler(activity).sendEmptyMessage(9);
        } else if (error != null && !TextUtils.isEmpty(error) && error.contains("Code:2003")) {
            SearchActivity.getHandler(activity).sendEmptyMessage(6);
        }
        SearchActivity.getHandler(activity).sendEmptyMessage(2001);
    }

    @Override
    public void onMessage(String strMsg) {
        Debuger.printfError("strMsg", strMsg);
        Message message = SearchActivity.getHandler(activity).obtainMessage();
        message.what = 2000;
        message.obj = strMsg;
        SearchActivity.getHandler(activity).sendMessage(message);
    }
}
