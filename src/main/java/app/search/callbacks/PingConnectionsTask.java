package app.search.callbacks;

import android.content.Context;

import cn.tordarel.p2ptrans.P2PTrans;
import cn.tordarel.utils.common.Debuger;

import com.calvemex.android.activity.OneKeyCruiseActivity;

import app.task.ResultIOTask;
import app.api.ApiConfig;
import app.util.StringUtils;

import java.util.List;

//fetch p2p connections in IO Thread
public class PingConnectionsTask extends ResultIOTask<Context, String> {
    public final OneKeyCruiseActivity activity;
    public final int port;
    public final String streamId;

    public PingConnectionsTask(OneKeyCruiseActivity activity, Context context, int port, String streamId) {
        super(context);
        this.activity = activity;
        this.port = port;
        this.streamId = streamId;
    }

    //ping the host found in IO Thread
    @Override
    public void onResult(String result) {
        OneKeyCruiseActivity.getPingView(activity).pingHost(result);
    }

    @Override
    public String doInIOThread(Context context) {
        // The returned host is not null-checked before getConnections, so a result object is
        // expected even when the lookup fails.
        P2PTrans.DLConnectionsResult connsInfo = P2PTrans.getHttpConnectionsResult(port, streamId);
        List<P2PTrans.DLConnection> conns = connsInfo.getConnections();
        // Stays empty when the list is null or every URL has an empty host. It is what onResult
        // hands to pingHost.
        String p2p = "";
        if (null != conns) {
            int size = conns.size();
            StringBuffer buffer = new StringBuffer();
            // The last connection with a non-empty host wins. URLs are joined with no separator,
            // so "a" and "b" show as "ab".
            for (int i = 0; i < size; i++) {
                String host = StringUtils.getHost(conns.get(i).getUrl());
                buffer.append(conns.get(i).getUrl());
                if (!StringUtils.isEmpty(host)) {
                    p2p = host;
                }
            }
            // Views are set on the main thread; this runs on an IO thread.
            activity.runOnUiThread(() -> OneKeyCruiseActivity.getPlayFilesView(activity).setText(buffer.toString()));
        } else {
            // With no connection list, the server host from ApiConfig is pinged directly and an
            // empty string is still returned.
            Debuger.printfError("connsInfo", "conns:" + connsInfo.getCode());
            String urlNoPort = StringUtils.getHost(ApiConfig.SERVER_URL);
            OneKeyCruiseActivity.getPingView(activity).pingHost(urlNoPort);
        }
        return p2p;
    }
}
