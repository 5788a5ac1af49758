/*
 * Builds a short playback-status string in an IO task and shows it in the cover's speed text view.
 * The play type picks a one-letter prefix. For DL playback, the P2P stream's peer, seed and
 * connection counts are appended, read from the stream info on the server port.
 */
package app.player.cover.impl;

import android.content.Context;

import cn.tordarel.p2ptrans.P2PTrans;
import cn.tordarel.utils.common.DLString;
import cn.tordarel.utils.common.Utils;

import app.task.ResultIOTask;

public class NetSpeedTask extends ResultIOTask<Context, String> {

    private final TvControllerCover cover;

    public NetSpeedTask(TvControllerCover cover, Context context) {
        super(context);
        this.cover = cover;
    }

    @Override
    public void onResult(String s) {
        TvControllerCover.getSpeedTextView(cover).setText(s);
    }

    @Override
    public String doInIOThread(Context context) {

        // The speed is read once and reused for every part of the string that shows it.
        long speed = cover.player.getNetSpeed(TvControllerCover.getSpeedSource(cover));
        String playType = TvControllerCover.getDataSource(cover).getPlayType();
        StringBuffer sb = new StringBuffer();
        // Only the first matching play type adds a prefix, checked in the order DL, http, force,
        // and a type that matches none gives an empty string. For example, an http type gives "h-"
        // followed by Utils' text for the speed.
        if (playType.contains("DL")) {
            sb.append("d");
        } else if (playType.contains("http")) {
            sb.append("h");
            sb.append("-");
            sb.append(Utils.getTextSpeed(speed, false));
        } else if (playType.contains("force")) {
            sb.append("f");
            sb.append("-");
            sb.append(Utils.getTextSpeed(speed, false));
        }

        // If there is no stream info for the stream id, DL output ends at "d-p". Otherwise the
        // counts follow, each after its own letter, and the string ends with the speed text built
        // with the second flag set to true.
        if (playType.contains("DL")) {
            sb.append("-p");
            String streamId = TvControllerCover.getDataSource(cover).getStreamId();
            P2PTrans.StartStreamResult sr = P2PTrans.getStreamInfo(DLString.serverPort, streamId);
            if (sr != null && sr.getStream() != null) {
                sb.append(sr.getStream().getTotalCurrentPeerCount());
                sb.append("-s");
                sb.append(sr.getStream().getTotalCurrentSeedCount());
                sb.append("-a");
                sb.append("23");
                sb.append("-c");
                sb.append(sr.getStream().getDownConnectionCount());
                sb.append("-c");
                sb.append(sr.getStream().getConnectionCount());
                sb.append("-").append(Utils.getTextSpeed(speed, true));
            }
        }
        return sb.toString();
    }
}
