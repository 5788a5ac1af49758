/*
 * Stand-in for the PlayerBase fork (com.kk.taurus.playerbase), which no registry serves. Written
 * from the app's callers, with only the members they use.
 */
package com.kk.taurus.playerbase.receiver;

import app.core.cover.BaseCover;
import app.core.cover.PlayerStateGetter;
import app.core.cover.StateHub;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/** The covers over one video view, by key, with their shared values. */
public class ReceiverGroup {

    private final Map<String, BaseCover> receivers = new LinkedHashMap<>();
    private final StateHub stateBundle;
    private Host host;

    /** The video view the group is attached to. */
    public interface Host {
        void onCoverAdded(BaseCover cover);

        void onCoverRemoved(BaseCover cover);

        /** Hands an event from a cover to the view's event handler. */
        void onReceiverEvent(int eventCode, android.os.Bundle bundle);

        PlayerStateGetter fetchPlayerState();
    }

    public ReceiverGroup(StateHub stateBundle) {
        this.stateBundle = stateBundle == null ? new StateHub() : stateBundle;
    }

    public void addReceiver(String key, BaseCover cover) {
        cover.bindGroup(key, this);
        receivers.put(key, cover);
        cover.onViewCreated();
        if (host != null) host.onCoverAdded(cover);
    }

    public BaseCover getReceiver(String key) {
        return receivers.get(key);
    }

    public List<BaseCover> getReceivers() {
        return new ArrayList<>(receivers.values());
    }

    public StateHub getStateBundle() {
        return stateBundle;
    }

    public Host getHost() {
        return host;
    }

    public void attach(Host host) {
        this.host = host;
        for (BaseCover cover : getReceivers()) host.onCoverAdded(cover);
    }

    /** Sends a cover's event to the other covers and to the view's event handler. */
    public void notifyReceiverEvent(BaseCover from, int eventCode, android.os.Bundle bundle) {
        for (BaseCover cover : getReceivers()) {
            if (cover != from) cover.onReceiverEvent(eventCode, bundle);
        }
        if (host != null) host.onReceiverEvent(eventCode, bundle);
    }

    /** Unbinds every cover and empties the group. */
    public void release() {
        for (BaseCover cover : getReceivers()) {
            if (host != null) host.onCoverRemoved(cover);
            cover.onRelease();
        }
        receivers.clear();
    }
}
