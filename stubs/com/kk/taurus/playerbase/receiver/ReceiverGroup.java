/*
 * Stand-in for the PlayerBase fork (com.kk.taurus.playerbase), which no registry serves. Written
 * from the app's callers, with only the members they use.
 */
package com.kk.taurus.playerbase.receiver;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/** The covers over one video view, by key, with their shared values. */
public class ReceiverGroup {

    private final Map<String, BaseCover> receivers = new LinkedHashMap<>();
    private final GroupValue groupValue;
    private Host host;

    /** The video view the group is attached to. */
    public interface Host {
        void onCoverAdded(BaseCover cover);

        void onCoverRemoved(BaseCover cover);

        /** Hands an event from a cover to the view's event handler. */
        void onReceiverEvent(int eventCode, android.os.Bundle bundle);

        PlayerStateGetter getPlayerStateGetter();
    }

    public ReceiverGroup(GroupValue groupValue) {
        this.groupValue = groupValue == null ? new GroupValue() : groupValue;
    }

    public void addReceiver(String key, BaseCover cover) {
        cover.bindGroup(key, this);
        receivers.put(key, cover);
        cover.onReceiverBind();
        if (host != null) host.onCoverAdded(cover);
    }

    public BaseCover getReceiver(String key) {
        return receivers.get(key);
    }

    public List<BaseCover> getReceivers() {
        return new ArrayList<>(receivers.values());
    }

    public GroupValue getGroupValue() {
        return groupValue;
    }

    public Host getHost() {
        return host;
    }

    public void attach(Host host) {
        this.host = host;
        for (BaseCover cover : getReceivers()) host.onCoverAdded(cover);
    }

    /** Sends a cover's event to the other covers and to the view's event handler. */
    void notifyReceiverEvent(BaseCover from, int eventCode, android.os.Bundle bundle) {
        for (BaseCover cover : getReceivers()) {
            if (cover != from) cover.onReceiverEvent(eventCode, bundle);
        }
        if (host != null) host.onReceiverEvent(eventCode, bundle);
    }

    /** Unbinds every cover and empties the group. */
    public void release() {
        for (BaseCover cover : getReceivers()) {
            if (host != null) host.onCoverRemoved(cover);
            cover.onReceiverUnBind();
        }
        receivers.clear();
    }
}
