/*
 * Stand-in for the Tordarel DLBT engine (cn.tordarel.DLBT, native), which is not here: the
 * downloader calls on a stream the P2P stand-in (P2PTrans) started, found by its handle.
 */
package cn.tordarel.DLBT;

import cn.tordarel.p2ptrans.P2PTrans;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class TordarelBT {

    private final Map<Long, List<String>> trackers = new LinkedHashMap<>();
    private final Map<Long, Integer> maxSessions = new LinkedHashMap<>();

    /** Adds a web seed to the stream. */
    public void DLBT_DownloaderAddHttpDownload(long handle, String url) {
        P2PTrans.StreamInfo s = P2PTrans.byHandle(handle);
        if (s != null) P2PTrans.addWebSeed(s, url);
    }

    public void DLBT_DownloaderRemoveHttpDownload(long handle, String url) {
        P2PTrans.StreamInfo s = P2PTrans.byHandle(handle);
        if (s != null) P2PTrans.removeWebSeed(s, url);
    }

    public synchronized void DLBT_DownloaderSetMaxSessionPerHttp(long handle, int count) {
        maxSessions.put(handle, count);
    }

    public synchronized void DLBT_DownloaderRemoveAllTracker(long handle) {
        trackers.remove(handle);
    }

    public synchronized void DLBT_DownloaderAddTracker(long handle, String url, int type) {
        List<String> list = trackers.get(handle);
        if (list == null) trackers.put(handle, list = new ArrayList<>());
        list.add(url);
    }

    /** The trackers added to a downloader. */
    public synchronized List<String> getTrackers(long handle) {
        List<String> list = trackers.get(handle);
        return list == null ? new ArrayList<>() : new ArrayList<>(list);
    }

    public DOWNLOADER_INFO DLBT_GetDownloaderInfo(long handle) {
        P2PTrans.StreamInfo s = P2PTrans.byHandle(handle);
        if (s == null) return null;
        DOWNLOADER_INFO info = new DOWNLOADER_INFO();
        info.infoHash = s.getId();
        return info;
    }
}
