/*
 * Stand-in for the cover base class of the PlayerBase fork (com.kk.taurus.playerbase), which no
 * registry serves; the app names it app.core.cover.BaseCover (and e.r.a.b.i.b_2). Written from the
 * app's callers, with only the members they use.
 */
package app.core.cover;

import android.content.Context;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;

import com.kk.taurus.playerbase.receiver.ReceiverGroup;

/**
 * A view over the player that hears player, error and receiver events and sends requests back.
 * The view is created in the constructor, before a subclass's own field initialisers run;
 * onViewCreated follows once the cover is added to a group.
 */
public class BaseCover {

    public static final int REQUEST_PAUSE = -66001;
    public static final int REQUEST_RESUME = -66003;
    public static final int REQUEST_SEEK = -66005;
    public static final int REQUEST_RETRY = -66011;
    public static final int REQUEST_REPLAY = -66013;
    public static final int REQUEST_AUDIO_TRACK = -66021;
    public static final int REQUEST_ZOOM = -66023;
    public static final int REQUEST_SPEED = -66025;

    private final Context context;
    private final View view;
    private ReceiverGroup group;
    private String key;

    public BaseCover(Context context) {
        this.context = context;
        this.view = createView(context);
        if (view != null) {
            view.addOnAttachStateChangeListener(new View.OnAttachStateChangeListener() {
                @Override
                public void onViewAttachedToWindow(View v) {
                    onAttached();
                }

                @Override
                public void onViewDetachedFromWindow(View v) {
                    onDetached();
                }
            });
        }
    }

    /** Called by the group the cover is added to. */
    public final void bindGroup(String key, ReceiverGroup group) {
        this.key = key;
        this.group = group;
    }

    public View createView(Context context) {
        return null;
    }

    /** Higher levels lie above lower ones. */
    public int getLevel() {
        return levelLow(0);
    }

    public final int levelLow(int level) {
        return level;
    }

    public final int levelOf(int level) {
        return 32 + level;
    }

    public final int levelHigh(int level) {
        return 64 + level;
    }

    /** The cover is in its group, with its view and its own fields set. */
    public void onViewCreated() {
    }

    /** The group lets the cover go. */
    public void onRelease() {
    }

    public void onAttached() {
    }

    public void onDetached() {
    }

    public void onPlayerEvent(int eventCode, Bundle bundle) {
    }

    public void onErrorEvent(int eventCode, Bundle bundle) {
    }

    public void onReceiverEvent(int eventCode, Bundle bundle) {
    }

    public void onProducerData(String key, Object data) {
    }

    /** A key the video view passes on while its container takes keys; true when used. */
    public boolean dispatchKeyEvent(KeyEvent event) {
        return false;
    }

    public final Context getContext() {
        return context;
    }

    public final View getView() {
        return view;
    }

    public final View findViewById(int id) {
        return view == null ? null : view.findViewById(id);
    }

    /** The key the cover was added under. */
    public Object getTag() {
        return key;
    }

    public final void setVisibility(int visibility) {
        if (view != null) view.setVisibility(visibility);
    }

    public final StateHub getStateBundle() {
        return group == null ? null : group.getStateBundle();
    }

    public final PlayerStateGetter fetchPlayerState() {
        return group == null || group.getHost() == null ? null : group.getHost().fetchPlayerState();
    }

    public final void notifyReceiverEvent(int eventCode, Bundle bundle) {
        if (group != null) group.notifyReceiverEvent(this, eventCode, bundle);
    }

    private void request(int code, Bundle bundle) {
        if (group != null && group.getHost() != null) group.getHost().onReceiverEvent(code, bundle);
    }

    public final void requestPause(Bundle bundle) {
        request(REQUEST_PAUSE, bundle);
    }

    public final void requestResume(Bundle bundle) {
        request(REQUEST_RESUME, bundle);
    }

    /** int_data = position in ms. */
    public final void requestSeek(Bundle bundle) {
        request(REQUEST_SEEK, bundle);
    }

    /** int_data = position in ms. */
    public final void requestRetry(Bundle bundle) {
        request(REQUEST_RETRY, bundle);
    }

    public final void replay(Bundle bundle) {
        request(REQUEST_REPLAY, bundle);
    }

    /** serializable_data = the chosen track. */
    public final void requestAudioTrack(Bundle bundle) {
        request(REQUEST_AUDIO_TRACK, bundle);
    }

    /** serializable_data = the picture ratio. */
    public final void requestZoom(Bundle bundle) {
        request(REQUEST_ZOOM, bundle);
    }

    /** float_data = the rate. */
    public final void requestSpeed(Bundle bundle) {
        request(REQUEST_SPEED, bundle);
    }
}
