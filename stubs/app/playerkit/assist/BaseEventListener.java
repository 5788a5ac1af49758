/*
 * Stand-in for the video view's event handler of the PlayerBase fork (com.kk.taurus.playerbase),
 * which no registry serves; the app names it app.playerkit.assist.BaseEventListener (and
 * e.r.a.b.a.c_2). Written from the app's callers, with only the members they use.
 */
package app.playerkit.assist;

import android.os.Bundle;

import app.core.cover.BaseCover;
import com.kk.taurus.playerbase.widget.BaseVideoView;

import java.io.Serializable;

import lib.player.core.ui.render.ScreenRatio;

/** Carries out the covers' requests on the video view; other events are the app's to handle. */
public class BaseEventListener {

    public void handleEvent(BaseVideoView videoView, int eventCode, Bundle bundle) {
        switch (eventCode) {
            case BaseCover.REQUEST_PAUSE:
                videoView.pause();
                break;
            case BaseCover.REQUEST_RESUME:
                videoView.resume();
                break;
            case BaseCover.REQUEST_SEEK:
                if (bundle != null) videoView.seekTo(bundle.getInt("int_data"));
                break;
            case BaseCover.REQUEST_RETRY:
                handleRequest(videoView, bundle);
                break;
            case BaseCover.REQUEST_REPLAY:
                videoView.rePlay(0);
                break;
            case BaseCover.REQUEST_AUDIO_TRACK:
                if (bundle != null) videoView.switchAudioTrack((Serializable) bundle.getSerializable("serializable_data"));
                break;
            case BaseCover.REQUEST_ZOOM:
                if (bundle != null && bundle.getSerializable("serializable_data") instanceof ScreenRatio) {
                    videoView.setAspectRatio((ScreenRatio) bundle.getSerializable("serializable_data"));
                }
                break;
            case BaseCover.REQUEST_SPEED:
                if (bundle != null) videoView.setSpeed(bundle.getFloat("float_data", 1f));
                break;
            default:
                break;
        }
    }

    /** A retry: plays the source again from int_data. */
    public void handleRequest(BaseVideoView videoView, Bundle bundle) {
        videoView.rePlay(bundle == null ? 0 : bundle.getInt("int_data"));
    }
}
