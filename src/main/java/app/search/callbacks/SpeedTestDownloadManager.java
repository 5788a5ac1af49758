/*
 * Measures download speed. Each progress callback appends the reported speed to the activity's
 * sample list, recomputes the running average into lastSpeed and posts the live and average
 * figures to the UI. When the download finishes, the average is computed once more over all
 * samples, the result runnable is posted and the downloaded file is deleted.
 */
package app.search.callbacks;

import android.content.Context;

import cn.tordarel.utils.common.Debuger;
import cn.tordarel.utils.common.SuperDownloadManager;

import com.calvemex.android.activity.OneKeyCruiseActivity;
import com.yby.v12.venus.mobile.R;

import app.util.FileUtils;

/**
 * Hooks into the download manager to track progress & report results.
 */
public class SpeedTestDownloadManager extends SuperDownloadManager {
    public final OneKeyCruiseActivity owner;

    public SpeedTestDownloadManager(OneKeyCruiseActivity owner, Context context) {
        super(context);
        this.owner = owner;
    }

    @Override
    public void onFinish(String filePath) {
        float sum = 0;
        if (OneKeyCruiseActivity.getSpeedSamples(owner).size() > 0) {
            for (Float sample : OneKeyCruiseActivity.getSpeedSamples(owner)) {
                sum += sample;
            }
        }
        // Averages only when the sum is positive, so an empty or all-zero list leaves lastSpeed
        // unchanged and never divides by zero. Samples are bytes per millisecond and 125 of them
        // make 1 Mbps: samples 250 and 500 give 750 / (2 * 125) = 3 Mbps.
        if (sum > 0) {
            owner.lastSpeed = sum / (OneKeyCruiseActivity.getSpeedSamples(owner).size() * 125);
        }
        // Posted before the file is deleted; the UI reads the lastSpeed set just above.
        owner.runOnUiThread(new SpeedResultUiRunnable(this));
        Debuger.printfError("SuperDownloadManager", "文件下载完成-----");
        FileUtils.deleteFile(filePath);
    }

    @Override
    public void onProgress(long received, long total, float progress, float speed) {
        Debuger.printfError("SuperDownloadManager", "文件大小-----" + received + "  文件下载进度-----" + progress + "  文件下载速度-----" + speed);
        // The list is only appended to here, so each average covers every sample recorded so far.
        OneKeyCruiseActivity.getSpeedSamples(owner).add(speed);
        // The live figure uses only this sample: 250 bytes per millisecond gives 250 / 125 = 2
        // before formatting.
        String speedText = owner.speedFormat.format(speed / 125) + "Mbps";
        float sum = 0;
        if (OneKeyCruiseActivity.getSpeedSamples(owner).size() > 0) {
            for (Float sample : OneKeyCruiseActivity.getSpeedSamples(owner)) {
                sum += sample;
            }
        }
        if (sum > 0) {
            owner.lastSpeed = sum / (OneKeyCruiseActivity.getSpeedSamples(owner).size() * 125);
        }
        // The lambda captures this call's speedText, so these views show this sample even if
        // another progress call runs first; lastSpeed is read when the lambda runs.
        owner.runOnUiThread(() -> {
            OneKeyCruiseActivity.getRealTimeSpeedView(owner)
                    .setText(owner.getString(R.string.real_time_speed, speedText));
            OneKeyCruiseActivity.getAverageSpeedView(owner)
                    .setText(owner.getString(R.string.average_speed,
                            owner.speedFormat.format(owner.lastSpeed) + "Mbps"));
            OneKeyCruiseActivity.showSpeedFrom(owner, speedText);
        });
    }
}
