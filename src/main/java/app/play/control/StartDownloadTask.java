/*
 * Starts a P2P stream for a torrent file on the server port, checks there is room for it, sets its
 * trackers and then has the player reload. doInIOThread first stops every stream on the port and
 * marks the app stopped. On success it records the stream id and downloader handle on the data
 * source and the app, and launches FetchInfoHashRunnable. onResult then either shows a
 * storage-space toast or reloads the source. In both cases it starts piece sharing for torrentPath
 * on a new thread.
 */
package app.play.control;

import android.text.TextUtils;
import android.widget.Toast;

import cn.tordarel.DLBT.DLBT_DOWNLOAD_STATE;
import cn.tordarel.p2ptrans.P2PTrans;
import cn.tordarel.utils.common.DLString;
import cn.tordarel.utils.common.DLUtils;
import cn.tordarel.utils.common.Debuger;
import cn.tordarel.utils.common.Utils;

import com.kk.taurus.playerbase.entity.ContentInfo;
import com.kk.taurus.playerbase.entity.DataSource;
import com.calvemex.android.iptv.arb.film.MyApplication;
import com.tencent.bugly.crashreport.CrashReport;

import app.api.ApiConfig;
import app.api.prefs.IntPrefs;
import app.config.AppConfig;
import app.util.StringUtils;

import app.task.ResultIOTask;
import com.orhanobut.logger.Logger;

/**
 * Runs the stream start in doInIOThread and gets its result in onResult. The result is true only
 * when the stream started, its info came back with code 0, and there was enough space.
 */
public class StartDownloadTask extends ResultIOTask<String,Boolean> {
    public final PlayController controller;
    /**
     * httpSource, when non-empty, is given to startStream as an extra source. It is separate from
     * cliList's httpsource, which is used later for refreshDownloads.
     */
    public final String httpSource;
    public final String torrentPath;
    public final DataSource dataSource;
    public final ContentInfo.CliList cliList;

    public StartDownloadTask(PlayController controller, String param, String httpSource, String torrentPath, DataSource dataSource, ContentInfo.CliList cliList) {
        super(param);
        this.controller = controller;
        this.httpSource = httpSource;
        this.torrentPath = torrentPath;
        this.dataSource = dataSource;
        this.cliList = cliList;
    }

    /**
     * Every false from doInIOThread reaches this same toast branch.
     */
    @Override
    public void onResult(Boolean started) {
        if (!started) {
            ApiConfig.log("空间不够，http播放");
            Toast.makeText(PlayController.getContext(controller), "Espaço de armazenamento insuficiente no celular para reproduzir vídeos", Toast.LENGTH_LONG).show();
        } else {
            // The stream info is fetched again here only to log its BT state, and a null at either
            // level just skips that log.
            P2PTrans.StartStreamResult streamInfo = P2PTrans.getStreamInfo(DLString.serverPort, dataSource.getStreamId());
            Logger.e("Test play %s", "丢Dl地址给播放器");
            if (streamInfo != null) {
                P2PTrans.StreamInfo stream = streamInfo.getStream();
                if (stream != null) {
                    Logger.e("Test play %s %s", "Dl任务状态", String.valueOf(DLBT_DOWNLOAD_STATE.fromInteger(stream.getBtStatus())));
                }
            }

            ApiConfig.log("init完成，开始DL播放");
            PlayController.reloadSource(controller, dataSource);
            MyApplication.getInstance().markStartTime();
        }
        // Sharing starts whether or not the stream started, on a new thread so onResult returns at
        // once.
        new Thread(() -> new DLUtils().startShare(PlayController.getContext(controller), torrentPath)).start();//开启共享碎片机制
    }

    @Override
    public Boolean doInIOThread(String param) {
        //如果种子已经下载好,则调用P2PTrans.startStream(torrentPath, taskName, port,httpSource) ;
        String data = P2PTrans.stopAllStream(DLString.serverPort);
        // Stopping every stream first clears the port for the one started below.
        MyApplication.getInstance().setStopped(true);
        Debuger.printfError("stopStream", data);
        P2PTrans.StartStreamResult requestResult;
        // The http source is passed to startStream when there is one. Otherwise the stream
        // is started without it.
        if (!StringUtils.isEmpty(httpSource)) {
            requestResult = P2PTrans.startStream(torrentPath, "tfile", DLString.serverPort, httpSource);
        } else {
            requestResult = P2PTrans.startStream(torrentPath, "tfile", DLString.serverPort);
        }
        // A null result or any nonzero code returns false before dataSource is touched.
        if (requestResult == null || requestResult.getCode() != 0) {
            ApiConfig.log("DL startStream 启动任务失败 result=" + requestResult);
            return false;
        } else {
            String streamId = requestResult.getStream().getId();
            ApiConfig.log("DL startStream 启动任务成功 result=" + requestResult + ",streamId=" + streamId);
            P2PTrans.StartStreamResult info = P2PTrans.getStreamInfo(DLString.serverPort, streamId);
            // The info must be non-null with code 0 before its stream is read; otherwise false is
            // returned.
            if (info != null && (info == null || info.getCode() == 0)) {
                String handle = info.getStream().getHandle();
                long totalSize = info.getStream().getTotalBytes();
                // checkNeedSize decides from torrentPath and totalSize whether the download fits.
                // When it does not, the new stream and the http stream are stopped before
                // returning false.
                boolean checkSize = new DLUtils().checkNeedSize(torrentPath, totalSize);
                if (!checkSize) {
                    P2PTrans.stopStreamByStreamId(DLString.serverPort, streamId);
                    String stopResult = P2PTrans.stopHttpStream(DLString.serverPort);
                    Debuger.printfError("jiji" + stopResult);
                    return false;
                } else {
                    dataSource.setStreamId(streamId);
                    MyApplication.getInstance().setPlaySource(streamId);
                    ApiConfig.log("handle:" + (TextUtils.isEmpty(handle) ? 0 : handle) + "文件大小: " + Utils.getDisplayFileSize(totalSize));
                    // A handle such as "42" gives downloader id 42 and an empty one gives 0. A
                    // non-numeric handle makes parseLong throw, which the task does not catch
                    // here.
                    long downloaderId = TextUtils.isEmpty(handle) ? 0 : Long.parseLong(handle);
                    dataSource.sethDownloader(downloaderId);
                    //处理tracker
                    String trackerUrl = cliList.getTracker();
                    if (!StringUtils.isEmpty(trackerUrl)) {
                        // Occurrences of AppConfig.dl_tracker in the tracker string are replaced
                        // by its mapped domain. With no mapping the string is kept as is and the
                        // missing mapping is reported.
                        String cloudDomain = ApiConfig.domainMap.get(AppConfig.dl_tracker);
                        if (!TextUtils.isEmpty(cloudDomain)) {
                            trackerUrl = trackerUrl.replace(AppConfig.dl_tracker, cloudDomain);
                        } else {
                            CrashReport.postCatchedException(new Throwable("track域名映射为空,m=" + ApiConfig.DomainInfo.mapping));
                        }

                        // Trackers are cleared before adding, so the downloader's list is rebuilt
                        // from this string.
                        MyApplication.getInstance().tordarelBt.DLBT_DownloaderRemoveAllTracker(downloaderId);
                        ApiConfig.log("trackerUrl:" + trackerUrl);
                        // Several trackers are joined with a bar, so "a|b" is split into a and b
                        // and each is added. split takes a regex, hence the escaped bar, and
                        // "a||b" would also add an empty entry.
                        if (trackerUrl.contains("|")) {

                            String[] urlArr = trackerUrl.split("\\|");
                            for (int i = 0; i < urlArr.length; i++) {
                                MyApplication.getInstance().tordarelBt.DLBT_DownloaderAddTracker(downloaderId, urlArr[i], 2);
                                Debuger.printfError("trackerUrl", urlArr[i]);
                            }
                        } else {
                            Debuger.printfError("trackerUrl", trackerUrl);
                            MyApplication.getInstance().tordarelBt.DLBT_DownloaderAddTracker(downloaderId, trackerUrl, 2);
                        }

                        // The final tracker string is saved under torrentPath as the key.
                        IntPrefs.put(PlayController.getContext(controller), torrentPath, trackerUrl);
                    }
                    // FetchInfoHashRunnable reads this task's controller field, which is why it is
                    // given this task.
                    new Thread(new FetchInfoHashRunnable(this, downloaderId, streamId)).start();//记录dl播放的drama
                    String httpsource = cliList.getHttpsource();
                    if (!StringUtils.isEmpty(httpsource)) {
                        PlayController.refreshDownloads(controller, DLString.serverPort, streamId, httpsource, downloaderId);
                    }
                    // updateConnection takes the stream id from the controller's own data source,
                    // not from the local dataSource.
                    PlayController.updateConnection(controller,DLString.serverPort,PlayController.getDataSource(controller).getStreamId());
                    return true;
                }
            } else {
                return false;
            }
        }
    }
}
