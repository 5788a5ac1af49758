/*
 * Turns a chosen episode of a programme into a playable source and hands it to the player through
 * the BaseDataProvider callbacks. handleSourceData() stores the DataSource, signals start and asks
 * the local service on port 9906 to stop all channels. It then calls playEpisode(), which signs
 * request extras, finds the episode by title, picks its URL and dispatches on the URL's shape.
 * Torrent URLs go through downloadTorrentFile() and startPlayTorrent() to the P2P engine, other
 * http URLs go to playHttp(), and force URLs go to switchChannel(). The data field is the shared
 * state: playPrevious(), playNext() and playIndex() move its playing position and rerun the same
 * path, and the package's tasks and listeners reach these steps through the static accessors at
 * the end.
 */
package app.play.control;

import android.content.Context;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Pair;

import cn.tordarel.p2ptrans.P2PTrans;
import cn.tordarel.utils.common.DLString;
import cn.tordarel.utils.common.Debuger;

import com.ev.player.model.DramaViewInfo;
import com.kk.taurus.playerbase.entity.ContentInfo;
import com.kk.taurus.playerbase.entity.DataSource;
import com.calvemex.android.iptv.arb.film.MyApplication;
import com.tencent.bugly.crashreport.CrashReport;

import app.api.ApiConfig;
import app.api.prefs.IntPrefs;
import app.api.util.TimeSigner;
import app.config.AppConfig;
import app.data.db.store.collection.CollectionStore;
import app.task.core.executor.TaskRunner;
import app.util.DeviceUtil;
import app.util.MacAddress;
import app.util.Md5Hasher;
import app.util.Md5Util;
import app.util.StringUtil;
import app.util.TorrentFileCache;

import com.kk.taurus.playerbase.provider.BaseDataProvider;
import com.liulishuo.okdownload.DownloadTask;

import net.http.request.HttpRequester;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Timer;

public class PlayController extends BaseDataProvider {

    /**
     * Used as the log tag in saveToDatabase().
     */
    public static String TAG = "i";

    /**
     * Used for preferences, the cache directory, the device key and the database store.
     */
    public Context context;

    /**
     * The source being played, set by handleSourceData(). It is null until then, so the episode
     * navigation methods must not be called before a source has been handled.
     */
    public DataSource data;

    /**
     * Parsed from the path of a force URL and kept between calls. A later force URL with no path
     * segment reuses the previous value.
     */
    public String channelId = "";

    /**
     * Host (and port, if present) parsed from the last force URL.
     */
    public String serverHost = "";

    /**
     * Only cancelled and cleared here, in cancel().
     */
    public Timer timer;

    /**
     * Base URL of the local service, exposed through getServerUrl().
     */
    public String serverUrl = "http://127.0.0.1:9906/";

    public int retryLimit = 3;

    /**
     * Holds the episode list; playEpisode() returns without any callback when this is null.
     */
    public ContentInfo contentInfo;

    /**
     * Rebuilt each time playEpisode() finds the requested episode; read through getDramaInfo() and
     * saved with saveToDatabase().
     */
    public DramaViewInfo dramaInfo;

    public boolean paused = false;

    /**
     * Only stores its arguments; nothing plays until handleSourceData() is called.
     */
    public PlayController(ContentInfo contentInfo, Context context) {
        this.contentInfo = contentInfo;
        this.context = context;
    }

    public void setPaused(boolean paused) {
        this.paused = paused;
    }

    /**
     * Finds the current title in the episode list and plays the entry before it. Example: with
     * episodes [E1, E2, E3] and "E2" playing, the index is 1, so "E1" plays from position 0. The
     * playing position must be non-null, because equals() is called on it.
     */
    public boolean playPrevious() {
        String now_episode = data.getPlayingPos();
        List<ContentInfo.CliList> cliList = data.getCliListList();
        if (cliList == null || cliList.isEmpty() || cliList.size() <= 1) {
            return false;
        }
        int index = -1;
        for (int i = 0, count = cliList.size(); i < count; i++) {
            if (now_episode.equals(cliList.get(i).getTitle())) {
                index = i;
                break;
            }
        }
        // Returns false when the current title is not in the list or is already the first entry.
        if (index == -1 || index == 0) {
            return false;
        }
        ContentInfo.CliList episodeInfo = cliList.get(index - 1); // 上集
        data.setPlayingPos(episodeInfo.getTitle());
        // The new episode starts from 0, and then handleSourceData() reloads everything for it.
        data.setStartPos(0);
        handleSourceData(data);
        return true;
    }

    /**
     * Mirror of playPrevious(). Example: with three episodes and the last one playing, the index
     * is 2 == size - 1, so it returns false and nothing changes.
     */
    public boolean playNext() {
        String now_episode = data.getPlayingPos();
        List<ContentInfo.CliList> cliList = data.getCliListList();
        if (cliList == null || cliList.isEmpty() || cliList.size() <= 1) {
            return false;
        }
        int index = -1;
        for (int i = 0, count = cliList.size(); i < count; i++) {
            if (now_episode.equals(cliList.get(i).getTitle())) {
                index = i;
                break;
            }
        }
        if (index == -1 || index == cliList.size() - 1) {
            return false;
        }
        ContentInfo.CliList episodeInfo = cliList.get(index + 1); // 下集
        data.setPlayingPos(episodeInfo.getTitle());
        data.setStartPos(0);
        handleSourceData(data);
        return true;
    }

    /**
     * Does not look at the current position. A list with a single episode returns false even for
     * index 0, and an index equal to the size (for example 3 of 3) is rejected.
     */
    public boolean playIndex(int index) {
        List<ContentInfo.CliList> cliList = data.getCliListList();
        if (cliList == null || cliList.isEmpty() || cliList.size() <= 1) {
            return false;
        }
        if (index >= 0 && index < cliList.size()) {
            ContentInfo.CliList episodeInfo = cliList.get(index);
            data.setPlayingPos(episodeInfo.getTitle());
            data.setStartPos(0);
            handleSourceData(data);
            return true;
        }
        return false;
    }

    /**
     * 停止所有频道
     */
    public final void stopAllChannels() {
        // The request goes to the local service, and StopAllChannelsCallback handles the reply.
        // handleSourceData() sends it before every episode is resolved.
        new HttpRequester().get("http://127.0.0.1:9906/api?func=stop_all_chan", new StopAllChannelsCallback(this));
    }

    @Override
    public void cancel() {
        // Because timer is then set to null, a second call does nothing.
        if (timer != null) {
            timer.cancel();
        }
        timer = null;
    }

    @Override
    public void destroy() {
        // data is null when no source was handled yet. The upload is queued before the timer is
        // cancelled.
        String contentId = data == null ? null : data.getStreamId();
        TaskRunner.execute(new UploadOnlyTask(this, null, contentId));
        this.cancel();
    }

    /**
     * Asks the P2P engine for the stream's http connections. It copies the first connection's URL
     * into the global ApiConfig.connectionUrl only while that global is empty; once it holds a
     * value, later iterations and calls leave it as it is.
     */
    public final void updateConnectionUrl(int port, String streamId) {
        if (!TextUtils.isEmpty(streamId)) {
            List<P2PTrans.DLConnection> connections = P2PTrans.getHttpConnectionsResult(port, streamId).getConnections();
            if (connections != null) {
                for (int i = 0, size = connections.size(); i < size; i++) {
                    if (StringUtil.isEmpty(ApiConfig.connectionUrl)) {
                        ApiConfig.connectionUrl = connections.get(i).getUrl();
                    }
                }
            }
        }
    }

    public final boolean isValidIp(String ip) {
        if (TextUtils.isEmpty(ip) || ip.length() < 7 || ip.length() > 15) {
            return false;
        }
        String[] arrays = ip.split("\\.");
        if (arrays == null || arrays.length != 4) {
            return false;
        }

        return true;
    }


    /**
     * 报错信息上传到腾讯Bugly
     */
    public final void reportException(String s) {
        // Builds one message line with the device MAC, the local IP from preferences, the
        // formatted time, the given text and the package name, and posts it as a caught exception
        // to the Bugly crash report. Any exception raised while building or posting it is printed
        // and swallowed, so callers never see a failure.
        try {
            SimpleDateFormat formatter = new SimpleDateFormat("yyyy年MM月dd日 HH:mm:ss");
            Date curDate = new Date(System.currentTimeMillis());
            String nowDate = formatter.format(curDate);
            // "und" is recorded when no network IP has been stored.
            String localIp = (String) IntPrefs.get(context, DLString.networkIP, "und");
            CrashReport.postCatchedException(new Throwable("详情M v=20251023" +
                    ",m=" + ApiConfig.Device.mac +
                    ",ip=" + localIp +
                    ",t=" + nowDate +
                    ",u=" + s +
                    ",p=" + AppConfig.packageName));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * The http source is only passed to the engine when ApiConfig.useHttpSource is true and the
     * source is non-empty. Otherwise the two-argument play path is used. The path is set on data
     * before StartDownloadTask is queued with the same path and source.
     */
    public final void startPlayTorrent(String torrentPath, DataSource data, ContentInfo.CliList episodeInfo) {
        Debuger.printfError("startPlayTorrent", torrentPath);
        String httpsource = episodeInfo.getHttpsource();
        String httpSource = !ApiConfig.useHttpSource ? "" : httpsource;
        ApiConfig.log("p2p 地址 " + httpSource);
        String playPath = !StringUtil.isEmpty(httpSource)
                ? P2PTrans.getTorrentPlayPath(DLString.serverPort, torrentPath, httpSource)
                : P2PTrans.getTorrentPlayPath(DLString.serverPort, torrentPath);
        data.setData(playPath);
        TaskRunner.execute(new StartDownloadTask(this, playPath, httpSource, torrentPath, data, episodeInfo));
    }

    @Override
    public void handleSourceData(DataSource data) {
        this.data = data;
        onProviderDataStart();
        String streamId = this.data.getStreamId();
        StringUtil.isEmpty(streamId);
        stopAllChannels();
        playEpisode(data.getPlayingPos(), data);
    }

    public final void playHttp(String httpUrl, DataSource data) {
        // The downloader handle and stream id are cleared so that no P2P state from an earlier
        // torrent stays on the source. Then success is reported directly.
        ApiConfig.log("播放Http:" + httpUrl);
        data.setData(httpUrl);
        data.sethDownloader(0L);
        data.setStreamId(null);
        data.setPlayType("http");
        onProviderMediaDataSuccess(data);
        MyApplication.getInstance().onHttpPlayStarted();
    }

    public final void switchChannel(String forceUrl, DataSource data) {
        ApiConfig.log("播放force:" + forceUrl);
        data.setStreamId(null);
        data.sethDownloader(0L);
        String[] parts = forceUrl.split("://")[1].split("/");
        if (parts.length > 0) {
            serverHost = parts[0];
        }
        if (parts.length > 1) {
            this.channelId = parts[1];
        }
        String channelId = this.channelId;
        String server = serverHost;
        // The userid field uses the MAC with its fallback, while the key is the MD5 of getMac()
        // joined with the device key. SwitchChannelCallback receives the reply together with data.
        String macString = MacAddress.getMacWithFallback();
        String key = Md5Util.stringMd5(MacAddress.getMac() + DeviceUtil.getDeviceKey(context));
        new HttpRequester()
                .get("http://127.0.0.1:9906/cmd.xml?cmd=switch_chan&id=" + channelId + "&server=" + server
                + "&userid=$user=$mac=" + macString + "$key=" + key, new SwitchChannelCallback(this, data));
    }

    /**
     * 按选集标题查找播放地址并开始播放
     */
    public void playEpisode(String episode, final DataSource data) {
        // A null contentInfo ends the call without any error callback to the player.
        if (contentInfo == null) {
            return;
        }
        // The timestamp is the current time corrected by ApiConfig.timeOffset. TimeSigner turns it
        // into the pair stored as "ss" and "ks".
        final String utc = String.valueOf(System.currentTimeMillis() + ApiConfig.timeOffset);
        HashMap<String, String> hashMap = new HashMap<>();
        hashMap.put("mac", ApiConfig.Device.mac);
        hashMap.put("utc", utc); // 拼接当前的时间戳
        hashMap.put("hostmain", "ev");
        // 当前时间加密
        Pair ss_k = TimeSigner.sign(utc);
        hashMap.put("ss", String.valueOf(ss_k.first));
        hashMap.put("ks", String.valueOf(ss_k.second));
        // The extras are written to this.data, not the parameter. In handleSourceData() the two are
        // the same object.
        this.data.setExtra(hashMap);

        // A null content data also ends the call silently.
        ContentInfo.Data contentData = contentInfo.getData();
        if (contentData != null) {
            List<ContentInfo.CliList> cliList = contentData.getList();
            if (cliList == null || cliList.isEmpty()) {
                onProviderError(-2,null);
                ApiConfig.log("播放地址为空");
                reportException("没有返回播放地址，播放list为空");
                return;
            }
            ContentInfo.CliList newPlayData = null; // 搜索要播放的子视频
            for (ContentInfo.CliList cliInfo :cliList) {
                // The match is an exact, case-sensitive title comparison. If titles repeat, the
                // first one wins, and a null title throws.
                if (cliInfo.getTitle().equals(episode)) {
                    // 找到要播放的选集
                    newPlayData = cliInfo;
                    break;
                }
            }
            // -1 means the title was not found, while -2 means there is no list or no URL at all.
            if (newPlayData == null) {
                onProviderError(-1,null);
                return;
            }
            dramaInfo = new DramaViewInfo();
            dramaInfo.setSeason("0");
            dramaInfo.setVideoid(String.valueOf(contentData.getVideoid()));
            // fillDramaInfo() runs before the URL is resolved. Its fallback therefore reads
            // data.getData() as left by the previous playback.
            fillDramaInfo(data,dramaInfo);

            // This stored list is what playPrevious(), playNext() and playIndex() navigate.
            data.setCliListList(cliList);
            String httpUrl = resolvePlayUrl(newPlayData, data);

            // 獲取字幕
            List<ContentInfo.SubTitle> subtitles = contentData.getSubtitle();
            if (subtitles != null && !subtitles.isEmpty()) {
                data.setPublishid(newPlayData.getPublishid());
            } else {
                // Cleared so that a publish id from the previous episode does not carry over when
                // the content has no subtitles.
                data.setPublishid(null);
            }
            /*----------------《解析播放》----------------*/
            ApiConfig.log("now_httpUrl " + httpUrl);
            // The ".torrent" check must come before the "http" check, because torrent URLs usually
            // start with "http" too. A URL that matches none of the three branches starts no
            // playback; an episode with no URL at all reports -2, as an empty list does.
            if (StringUtil.isEmpty(httpUrl)) {
                onProviderError(-2, null);
            } else if (httpUrl.endsWith(".torrent")) {
                // With mapping on, the torrent host is replaced by its mapped IP. The episode's
                // http source is rewritten only when it ends with ".pgenc". Both branches then
                // call playDownloaded(). String.replace() swaps every occurrence of the host text,
                // not only the host part.
                if (ApiConfig.useIpMapping) {
                    String address = Uri.parse(httpUrl).getHost();
                    String ip = ApiConfig.hostIpMap.get(address);
                    if (!TextUtils.isEmpty(ip)) {
                        httpUrl = httpUrl.replace(address, ip);
                    }
                    String oldSrc = Uri.parse(newPlayData.getHttpsource()).getHost();
                    String sourceIp = ApiConfig.hostIpMap.get(oldSrc);
                    if (!TextUtils.isEmpty(sourceIp)) {
                        if (newPlayData.getHttpsource().endsWith(".pgenc")) {
                            newPlayData.setHttpsource(newPlayData.getHttpsource().replace(oldSrc,sourceIp));
                        }
                    }
                    playDownloaded(httpUrl, data, newPlayData);
                } else {
                    playDownloaded(httpUrl, data, newPlayData);
                }
            } else if (httpUrl.startsWith("http")) {
                if (ApiConfig.useIpMapping && (httpUrl.endsWith(".ts") || httpUrl.endsWith(".mkv") || httpUrl.endsWith(".mp4") || httpUrl.endsWith(".flv"))) {
                    String address = Uri.parse(httpUrl).getHost();
                    String ip = ApiConfig.hostIpMap.get(address);

                    if (!TextUtils.isEmpty(ip) && isValidIp(ip)) {
                        httpUrl = httpUrl.replace(address, ip);
                        playHttp(httpUrl, data);
                    } else {
                        playHttp(httpUrl, data);
                    }
                } else {
                    playHttp(httpUrl, data);
                }
            } else if (httpUrl.startsWith("force")) {
                Debuger.printfError(httpUrl);
                // The play type is set before switchChannel() sends its request.
                data.setPlayType("force");
                switchChannel(httpUrl, data);
            }
        }

    }

    /**
     * Unlike the torrent branch of playEpisode(), this always applies the host map without
     * checking ApiConfig.useIpMapping. It also rewrites the http source host whatever the source's
     * extension, and then downloads again.
     */
    public final void redownloadTorrent(String torrentUrl, DataSource data, ContentInfo.CliList newPlayData) {
        String address = Uri.parse(torrentUrl).getHost();
        String ip = ApiConfig.hostIpMap.get(address);
        ApiConfig.log("重新下载种子："+torrentUrl+",domain-->ip="+ip);
        if (!TextUtils.isEmpty(ip)) {
            torrentUrl = torrentUrl.replace(address, ip);
        }
        String oldSrc = Uri.parse(newPlayData.getHttpsource()).getHost();
        String sourceIp = ApiConfig.hostIpMap.get(oldSrc);
        if (!TextUtils.isEmpty(sourceIp)) {
            // HttpSource 域名主机
            newPlayData.setHttpsource(newPlayData.getHttpsource().replace(oldSrc,sourceIp));
        }
        downloadTorrentFile(torrentUrl, data, newPlayData);
    }

    public final void downloadTorrentFile(String torrentUrl, DataSource data, ContentInfo.CliList newPlayData) {
        if (StringUtil.isEmpty(torrentUrl)) {
            return;
        }

        // The cache name depends only on the URL, so the same URL always maps to the same file and
        // later plays reuse it.
        final String torrentName = Md5Hasher.md5Hex("tfile|" + torrentUrl) + ".torrent";
        Debuger.printfError("SuperDownloadManager", torrentName);
        //判断要播放的种子是否已经存在
        String savePath = TorrentFileCache.getSeedFilePath(context, torrentName);
        // An empty path means the torrent is not cached. In that case an okdownload task saves it
        // into the cache folder, and DownloadStateListener continues playback when it finishes.
        if (StringUtil.isEmpty(savePath)) {
            ApiConfig.log("种子不存在，准备下载");
            String torrentFileFolder = context.getCacheDir().getPath() + TorrentFileCache.seedDirName;
            File fileDir = new File(torrentFileFolder);
            if (!fileDir.exists()) {
                try {
                    //创建文件夹
                    fileDir.mkdirs();
                    ApiConfig.log("创建种子文件夹：" + fileDir.getAbsolutePath());
                } catch (Exception e) {
                    ApiConfig.log("创建种子文件夹失败：" + e.getMessage());
                }
            }
            DownloadTask.Builder task = new DownloadTask.Builder(torrentUrl, fileDir);
            task.setFilename(torrentName);
            // Progress callbacks come at most every 300 ms, and setPassIfAlreadyCompleted lets a
            // file that is already complete finish without downloading again.
            task.setMinIntervalMillisCallbackProcess(300);
            task.setPassIfAlreadyCompleted(true);
            //優先級
            task.setPriority(10);

            //開始下載
            task.build().enqueue(new DownloadStateListener(this, torrentName, data, newPlayData, torrentUrl));
        } else {
            ApiConfig.log("Dl种子存在，startPlayTorrent");
            // 种子存在直接播放
            startPlayTorrent(savePath, data, newPlayData);
        }
    }

    /**
     * 移除已有的http下载连接，再添加新的下载地址
     */
    public final void updateHttpDownloads(int port, String streamId, String httpSource, long hDown) {
        // With an empty streamId, nothing is removed or added.
        if (!TextUtils.isEmpty(streamId)) {
            // 移除已有的下载连接
            List<P2PTrans.DLConnection> connections = P2PTrans.getHttpConnectionsResult(port, streamId).getConnections();
            // Each connection URL the engine reports for the stream is removed from downloader
            // hDown. Then the number of sessions per http source is capped at 2, and httpSource is
            // added twice.
            if (connections != null) {
                for (int i = 0, size = connections.size(); i < size; i++) {
                    MyApplication.getInstance().tordarelBt.DLBT_DownloaderRemoveHttpDownload(hDown,connections.get(i).getUrl());
                    Debuger.printfError("connsInfo", "remove conns:" + i + ": " + connections.get(i).getUrl());
                }
            }
            // 设置 Maximum Http/ftp Download Session Count number
            MyApplication.getInstance().tordarelBt.DLBT_DownloaderSetMaxSessionPerHttp(hDown,2);
            for (int i = 0; i < 2; i++) {
                // 设置多个下载链接
                MyApplication.getInstance().tordarelBt.DLBT_DownloaderAddHttpDownload(hDown,httpSource);
            }
        }
    }

    public final void playDownloaded(String httpUrl, DataSource data, ContentInfo.CliList newPlayData) {
        ApiConfig.log("step:播放Dl:" + httpUrl);
        downloadTorrentFile(httpUrl, data, newPlayData);
        // The play type is set only after downloadTorrentFile() returns. For a cached torrent,
        // that call has already queued StartDownloadTask.
        data.setPlayType("DL");
    }

    public final String resolvePlayUrl(ContentInfo.CliList episodeInfo, DataSource data) {
        String httpUrl = episodeInfo.getDlurl();
        data.setOtherUrl(episodeInfo.getUrl());
        if (StringUtil.isEmpty(httpUrl)) {
            httpUrl = episodeInfo.getUrl();
        }
        Debuger.printfError("url-->"+httpUrl);
        return httpUrl;
    }

    public final void fillDramaInfo(DataSource data,final DramaViewInfo dramaInfo) {
        if (data == null) {
            return;
        }
        String episode = null;
        String videoName = null; // 子视频标题
        String episodesName = data.getTitle();
        // The title is preferred as the video name. The episode becomes "0" when the playing
        // position equals the title or is "play". Example: title "Show" with "Show" playing gives
        // "0"; with "3" playing it gives "3". When both the title and the data are empty,
        // dramaInfo is left unchanged.
        if (!TextUtils.isEmpty(episodesName)) {
            videoName = episodesName;
            episode = data.getPlayingPos();
            if (videoName.equals(episode) || "play".equals(episode)) {
                episode = "0";
            }
        } else {
            String title = data.getData();
            if (!TextUtils.isEmpty(title)) {
                videoName = title;
                episode = "0";
            }
        }
        if (videoName != null) {
            dramaInfo.setVideoName(videoName);
            dramaInfo.setEpisode(episode); // 当前的集数（正在播放的第几集）
        }
    }

    public final void saveToDatabase(DramaViewInfo info, String stream_id, String fileHash) {
        // 1. 插数据库
        info.setFileHash(fileHash);
        info.setStreamId(stream_id);
        CollectionStore dbHelper =
                CollectionStore.getInstance(context.getApplicationContext());
        dbHelper.insert(info);
        Debuger.printfError(TAG,"插数据库  插入数据为-----" + info.toString());
    }


    /** Plays another episode or source of the same programme. */
    public void setDataSource(DataSource data) {
        handleSourceData(data);
    }

    /** Resolves and plays the source again. */
    public void playDataSource(DataSource data) {
        handleSourceData(data);
    }

    // Accessors for the tasks and listeners of this package.
    public static Context getContext(PlayController pc) { return pc.context; }
    public static DataSource getDataSource(PlayController pc) { return pc.data; }
    public static DramaViewInfo getDramaInfo(PlayController pc) { return pc.dramaInfo; }
    public static String getServerUrl(PlayController pc) { return pc.serverUrl; }
    public static void playTorrent(PlayController pc, String path, DataSource ds, ContentInfo.CliList cli) { pc.startPlayTorrent(path, ds, cli); }
    public static void downloadTorrent(PlayController pc, String url, DataSource ds, ContentInfo.CliList cli) { pc.downloadTorrentFile(url, ds, cli); }
    public static void retryTorrent(PlayController pc, String url, DataSource ds, ContentInfo.CliList cli) { pc.redownloadTorrent(url, ds, cli); }
    /**
     * relayEvent() and forwardEvent() both raise onProviderError(), and applySource(),
     * reloadSource() and loadSource() all report onProviderMediaDataSuccess().
     */
    public static void relayEvent(PlayController pc, int code, Bundle bundle) { pc.onProviderError(code, bundle); }
    public static void forwardEvent(PlayController pc, int code, Bundle bundle) { pc.onProviderError(code, bundle); }
    public static void applySource(PlayController pc, DataSource ds) { pc.onProviderMediaDataSuccess(ds); }
    public static void reloadSource(PlayController pc, DataSource ds) { pc.onProviderMediaDataSuccess(ds); }
    public static void loadSource(PlayController pc, DataSource ds) { pc.onProviderMediaDataSuccess(ds); }
    public static void playForced(PlayController pc, String url, DataSource ds) { pc.switchChannel(url, ds); }
    public static void reportExceptionFor(PlayController pc, String s) { pc.reportException(s); }
    /**
     * Forwards to updateHttpDownloads(), so an empty streamId leaves the downloader unchanged.
     */
    public static void refreshDownloads(PlayController pc, int port, String streamId, String httpsource, long hDownloader) { pc.updateHttpDownloads(port, streamId, httpsource, hDownloader); }
    public static void updateConnection(PlayController pc, int port, String streamId) { pc.updateConnectionUrl(port, streamId); }
    public static void saveDramaInfo(PlayController pc, DramaViewInfo info, String streamId, String infoHash) { pc.saveToDatabase(info, streamId, infoHash); }
    public static void stopAllFor(PlayController pc) { pc.stopAllChannels(); }
}
