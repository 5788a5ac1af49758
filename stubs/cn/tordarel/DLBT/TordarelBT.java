/*
 * Stand-in for the Tordarel DLBT engine (cn.tordarel.DLBT, native), which is not here: the
 * downloader calls on a stream the P2P stand-in (P2PTrans) started, found by its handle.
 */
package cn.tordarel.DLBT;

import cn.tordarel.p2ptrans.P2PTrans;

public class TordarelBT {

    /** Adds a web seed to the stream. */
    public void DLBT_DownloaderAddHttpDownload(long handle, String url) {
        P2PTrans.StreamInfo s = P2PTrans.byHandle(handle);
        if (s != null) P2PTrans.addWebSeed(s, url);
    }

    public void DLBT_DownloaderRemoveHttpDownload(long handle, String url) {
        P2PTrans.StreamInfo s = P2PTrans.byHandle(handle);
        if (s != null) P2PTrans.removeWebSeed(s, url);
    }

    /** Sessions and trackers change nothing here: the stream's data comes from its web seeds. */
    public void DLBT_DownloaderSetMaxSessionPerHttp(long handle, int count) {
    }

    public void DLBT_DownloaderRemoveAllTracker(long handle) {
    }

    public void DLBT_DownloaderAddTracker(long handle, String url, int type) {
    }

    public DOWNLOADER_INFO DLBT_GetDownloaderInfo(long handle) {
        P2PTrans.StreamInfo s = P2PTrans.byHandle(handle);
        if (s == null) return null;
        DOWNLOADER_INFO info = new DOWNLOADER_INFO();
        info.infoHash = s.getId();
        return info;
    }
}
