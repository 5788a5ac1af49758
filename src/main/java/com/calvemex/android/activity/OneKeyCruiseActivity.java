/*
 * Network diagnostics screen driven by a OneKey passed in the intent. onCreate shows the tracker
 * auth result, counts P2P peers for the current stream and for each shared stream, starts a
 * background ping task, and then starts the speed-test download. Speed strings reported back
 * through showSpeedFrom are parsed in showSpeed. velocityForSpeed maps each speed onto the
 * DashboardView scale, and the needle is animated to that value while isMeasuring is true. The
 * static accessors let helper classes read the views, the sample list and the tag, and switch
 * isMeasuring off.
 */
package com.calvemex.android.activity;

import android.animation.ObjectAnimator;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.animation.LinearInterpolator;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import cn.tordarel.p2ptrans.P2PTrans;
import cn.tordarel.utils.common.Debuger;

import com.calvemex.android.iptv.arb.film.MyApplication;
import com.calvemex.android.model.OneKey;
import com.moonclound.android.view.DashboardView;
import com.yby.v12.venus.mobile.R;
import com.yc.netlib.ping.PingView;

import app.task.core.executor.TaskRunner;
import app.util.TorrentFileCache;
import com.liulishuo.okdownload.DownloadTask;
import app.search.callbacks.OneKeyCruiseAnimatorListener;
import app.search.callbacks.PingConnectionsTask;
import app.search.callbacks.SpeedTestDownloadManager;
import app.util.StringUtils;

import java.io.File;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import me.jessyan.autosize.internal.CustomAdapt;

import org.json.JSONException;
import org.json.JSONObject;

public class OneKeyCruiseActivity extends AppCompatActivity implements CustomAdapt {

    public OneKey oneKey;
    public TextView shareUsersView;
    public TextView shareFilesView;
    public TextView peersView;
    public TextView playFilesView;
    public TextView averageSpeedView;
    public TextView realTimeSpeedView;
    public TextView authStatusView;
    public PingView pingView;
    public DashboardView dashboardView;
    /**
     * Formats speeds with exactly two decimals, e.g. 3.5 becomes "3.50".
     */
    public DecimalFormat speedFormat = new DecimalFormat("0.00");
    public String TAG = "OneKeyCruiseActivity";
    /**
     * While true, showSpeed animates the dashboard; setMeasuring changes it.
     */
    public boolean isMeasuring = true;
    /**
     * Defaults, replaced by the OneKey download list when that list is non-empty. Only the first
     * entry is used; the setting venus.speedtest.url points it at this machine in runs and tests.
     */
    public List<String> testUrls = Arrays.asList(System.getProperty("venus.speedtest.url", "http://files.example/test/50.pgenc"), "http://files.example/test/100.pgenc");
    /**
     * Exposed to helpers through getSpeedSamples; nothing in this class adds to it.
     */
    public List<Float> speedSamples = new ArrayList();
    public float lastSpeed = 0.0F;

    @Override
    public float getSizeInDp() {
        return 667;
    }

    @Override
    public boolean isBaseOnWidth() {
        return false;
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    @Override
    public void onCreate(android.os.Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_one_key_cruise);

        MyApplication.getInstance().registerActivity(this);
        averageSpeedView = findViewById(R.id.average_speed);
        realTimeSpeedView = findViewById(R.id.real_time_speed);
        authStatusView = findViewById(R.id.tv_auth);
        dashboardView = findViewById(R.id.dbv);
        pingView = findViewById(R.id.ping);
        shareUsersView = findViewById(R.id.shareUsers);
        shareFilesView = findViewById(R.id.shareFiles);
        peersView = findViewById(R.id.peersNub);
        playFilesView = findViewById(R.id.playFiles);
        // Null when the caller did not put a "OneKey" extra.
        oneKey = (OneKey) getIntent().getSerializableExtra("OneKey");

        if (oneKey != null) {
            List<String> downLoadList = oneKey.getDownLoadList();
            // Only a non-empty list replaces the defaults, so testUrls.get(0) in startDownload
            // always has an element.
            if (downLoadList != null && !downLoadList.isEmpty()) {
                testUrls = downLoadList;
            }

            checkAuth();
            String currentStreamId = oneKey.getCurrentStreamId();
            int port = oneKey.getPort();
            // Peer counts are only shown when there is a stream id and a non-zero port; otherwise
            // peersView keeps its layout text.
            if (!StringUtils.isEmpty(currentStreamId) && port != 0) {
                int peers = countPeers(port, currentStreamId);
                peersView.setText(getString(R.string.number_of_peers, peers));
                queryPeers(port, currentStreamId);
            }

            List<String> shareStreamIds = oneKey.getShareStreamIds();

            // Totals peers over all shared streams, e.g. three ids with 2, 0 and 5 peers show 3
            // files and 7 sharing users; with no ids or port 0 both show 0.
            if (shareStreamIds != null && !shareStreamIds.isEmpty() && port != 0) {
                shareFilesView.setText(getString(R.string.number_of_share_files, shareStreamIds.size()));
                int count = 0;
                for (String shareId :
                        shareStreamIds) {
                    count += countPeers(port, shareId);
                }
                shareUsersView.setText(getString(R.string.number_of_sharing_users, count));
            } else {
                shareFilesView.setText(getString(R.string.number_of_share_files, 0));
                shareUsersView.setText(getString(R.string.number_of_sharing_users, 0));
            }
        } else {
            // finish() only schedules closing, so startDownload below still runs, using the
            // default testUrls.
            finish();
        }

        startDownload();
    }

    public final void startDownload() {
        String uri = testUrls.get(0);
        String path = getCacheDir().getPath() + TorrentFileCache.seedDirName;
        // Writes speedTest.tmp under the cache dir plus TorrentFileCache.seedDirName.
        new SpeedTestDownloadManager(this, getBaseContext()).startDownload(uri, path, "speedTest.tmp", false);

        File rootDir = new File(getCacheDir().getPath());
        DownloadTask.Builder builder = new DownloadTask.Builder(testUrls.get(0), rootDir);
        builder.setFilename("peedTest.tmp");
        // At least 300 ms between progress callbacks; with passIfAlreadyCompleted a file that is
        // already complete counts as done without downloading again.
        builder.setMinIntervalMillisCallbackProcess(300);
        builder.setPassIfAlreadyCompleted(true);
        builder.setPriority(10);
        builder.build();
    }

    /**
     * Returns the value it stores so a caller can use it inside an expression.
     */
    public static boolean setMeasuring(OneKeyCruiseActivity activity, boolean measuring) {
        activity.isMeasuring = measuring;
        return measuring;
    }

    public static List<Float> getSpeedSamples(OneKeyCruiseActivity activity) {
        return activity.speedSamples;
    }

    public static TextView getRealTimeSpeedView(OneKeyCruiseActivity activity) {
        return activity.realTimeSpeedView;
    }

    public static TextView getAverageSpeedView(OneKeyCruiseActivity activity) {
        return activity.averageSpeedView;
    }

    public static TextView getPlayFilesView(OneKeyCruiseActivity activity) {
        return activity.playFilesView;
    }

    public static PingView getPingView(OneKeyCruiseActivity activity) {
        return activity.pingView;
    }

    public static String getTag(OneKeyCruiseActivity activity) {
        return activity.TAG;
    }

    public static void showSpeedFrom(OneKeyCruiseActivity activity, String speed) {
        activity.showSpeed(speed);
    }

    public final void queryPeers(int port, String streamId) {
        // An empty stream id starts no task.
        if (!TextUtils.isEmpty(streamId)) {
            Debuger.printfError("port", String.valueOf(port) + "----streamId---" + streamId);
            // The ping work is handed to TaskRunner instead of running inside this call.
            PingConnectionsTask task = new PingConnectionsTask(this, getBaseContext(), port, streamId);
            TaskRunner.execute(task);
        }
    }

    public final int countPeers(int port, String streamId) {
        int count = 0;
        // The peer query runs synchronously on the calling thread; a null or empty list counts as
        // 0.
        List<P2PTrans.Peer> peers = P2PTrans.getPeersResult(port, streamId).getPeers();
        if (peers != null && !peers.isEmpty()) {
            count = peers.size();
        }
        return count;
    }

    public final void showSpeed(String speed) {

        float s;
        try {
            s = Float.parseFloat(speed.replaceAll("[a-zA-Z\u4e00-\u9fa5]", "").replaceAll(" ", ""));
        } catch (NumberFormatException e) {
            e.printStackTrace();
            Log.e(TAG, "startShowSpeedAnimator error = " + e.getMessage());
            return;
        }
        // A zero reading is dropped, so the needle keeps its last value instead of falling to
        // zero.
        if (s == 0) {
            android.util.Log.d(TAG, "测试过程中统计的速率为0，不显示");
            return;
        }
        int velocity = velocityForSpeed(s);
        if (isMeasuring) {
            Log.i(TAG, "velocity = " + velocity);
            // Animates from the needle's current value to the new one over 500 ms at a constant
            // rate; each frame's int is pushed into setVelocity, and OneKeyCruiseAnimatorListener
            // receives the animation's lifecycle events.
            ObjectAnimator objectAnimator = ObjectAnimator.ofInt(dashboardView, "mRealTimeValue", dashboardView.getVelocity(), velocity);
            objectAnimator.setDuration(500).setInterpolator(new LinearInterpolator());
            objectAnimator.addListener(new OneKeyCruiseAnimatorListener(this));
            objectAnimator.addUpdateListener((animation) -> {
                int value = (int) animation.getAnimatedValue();
                dashboardView.setVelocity(value);
            });
            objectAnimator.start();
        }
    }

    //根据网速算出对应速度条的刻度值
    public final int velocityForSpeed(float speed) {
        if (dashboardView == null) {
            return 0;
        }
        float velocity = 0;
        int mMax = dashboardView.getmMax();
        int mSection = dashboardView.getmSection();
        int mPortion = dashboardView.getmPortion();
        // perValue is the size of one section and perSection is the size of one portion within it,
        // e.g. mMax 80, mSection 8 and mPortion 5 give 10 and 2.
        float perValue = (float) (mMax * 1.0 / mSection);
        float perSection = (float) (perValue * 1.0 / mPortion);
        // Any speed of 100 or more gives a fixed 100, whatever mMax is.
        if (speed >= 100) {
            velocity = 100;
        } else if (speed > 80) {
            velocity = (float) (7 * perValue + ((speed - 80) / 4.0) * perSection);
        } else if (speed > 50) {
            velocity = (float) (6 * perValue + ((speed - 50) / 6.0) * perSection);
        } else if (speed > 20) {
            velocity = (float) (5 * perValue + ((speed - 20) / 6.0) * perSection);
        } else if (speed > 10) {
            // With the example values above, speed 15 gives 4*10 + (5/2.0)*2 = 45.
            velocity = (float) (4 * perValue + ((speed - 10) / 2.0) * perSection);
        } else if (speed > 5) {
            velocity = (float) (3 * perValue + (speed - 5.0) * perSection);
        } else if (speed > 2) {
            velocity = (float) (2 * perValue + ((speed - 2) / 0.6) * perSection);
        } else if (speed > 1) {
            velocity = (float) (1 * perValue + ((speed - 1) / 0.2) * perSection);
        } else if (speed > 0) {
            // Zero and negative speeds fall through every branch and keep velocity 0.
            velocity = (float) ((speed / 0.2) * perSection);
        }
        Log.d(TAG, "speed = " + speed + " || velocity = " + velocity + " || (int)velocity = " + (int) velocity);
        // The cast truncates toward zero, e.g. 44.9 becomes 44.
        return (int) velocity;
    }

    //检查验证状态
    public final void checkAuth() {
        // The callback is expected as JSON with an integer "code": 300 shows pass, 200 shows
        // failure, and any other code shows timeout.
        String trackerAuthCallBack = P2PTrans.getTrackerAuthCallBack();
        if (!StringUtils.isEmpty(trackerAuthCallBack)) {
            try {
                JSONObject jsonObject = new JSONObject(trackerAuthCallBack);
                int code = jsonObject.getInt("code");
                switch (code) {
                    case 300:
                        authStatusView.setText("app鉴权：鉴权通过");
                        break;
                    case 200:
                        authStatusView.setText("app鉴权：鉴权失败");
                        break;
                    default:
                        authStatusView.setText("app鉴权：鉴权超时");
                        break;
                }
            } catch (JSONException e) {
                // Malformed JSON or a missing "code" only logs, leaving the view's text unchanged.
                e.printStackTrace();
            }
        } else {
            // No callback text at all is shown as failure.
            authStatusView.setText("app鉴权：鉴权失败");
        }
    }
}
