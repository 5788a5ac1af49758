/*
 * On an IO thread, switches a stream to upload-only on the P2P server port and then calls
 * PlayController.stopAllFor. An empty streamId skips both steps.
 */
package app.play.control;

import cn.tordarel.p2ptrans.P2PTrans;
import cn.tordarel.utils.common.DLString;
import cn.tordarel.utils.common.Debuger;

import app.util.StringUtils;

import app.task.BaseIOTask;

public class UploadOnlyTask extends BaseIOTask<Object>{

    public final String streamId;
    public final PlayController controller;

    public UploadOnlyTask(PlayController controller, Object object,String streamId) {
        super(object);
        this.controller = controller;
        this.streamId = streamId;
    }

    @Override
    public Void doInIOThread(Object object) {
        if (!StringUtils.isEmpty(this.streamId)) {
            // Passing true turns upload-only on for this stream, and the server's reply is only
            // logged.
            String data = P2PTrans.setOnlyUpload(DLString.serverPort, streamId, true);
            Debuger.printfError("setOnlyUpload streamId :" + streamId);
            Debuger.printfError("setOnlyUpload result :" + data);
            PlayController.stopAllFor(controller);
        }
        return null;
    }
}
