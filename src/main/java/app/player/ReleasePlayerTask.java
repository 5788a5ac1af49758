/*
 * Tears down playback for a video activity in an IO task. The steps run in this order: stop all
 * P2P streams on the server port, stop the video view, destroy the controller if one exists, then
 * release the receiver group and clear the activity's reference to it.
 */
package app.player;

import cn.tordarel.p2ptrans.P2PTrans;
import cn.tordarel.utils.common.DLString;

import com.calvemex.android.player.BaseVideoViewActivity;

import app.task.BaseIOTask;

public class ReleasePlayerTask extends BaseIOTask<Object> {


    private final BaseVideoViewActivity activity;

    public ReleasePlayerTask(BaseVideoViewActivity activity, Object result) {
        super(result);
        this.activity = activity;
    }

    @Override
    public Void doInIOThread(Object object) {
        P2PTrans.stopAllStream(DLString.serverPort);
        BaseVideoViewActivity.getVideoView(activity).stopPlayback();
        if (BaseVideoViewActivity.getController(activity) != null) {
            BaseVideoViewActivity.getController(activity).destroy();
        }
        BaseVideoViewActivity.getReceiverGroup(activity).release();

        BaseVideoViewActivity.setReceiverGroupOf(activity, null);
        return null;
    }
}
