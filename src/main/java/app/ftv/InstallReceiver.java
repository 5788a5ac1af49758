/*
 * Takes the APK path from the install_path extra of a broadcast and stores it on the home
 * activity. An ApkInstaller is then started with that stored value. A null intent is ignored.
 */
package app.ftv;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.nornenix.activity.FtvHomeActivity;

import app.common.ApkInstaller;

public class InstallReceiver extends BroadcastReceiver {
    public final FtvHomeActivity activity;

    public InstallReceiver(FtvHomeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        if (intent != null) {
            FtvHomeActivity.setApkUrl(activity, intent.getStringExtra("install_path"));
            (new ApkInstaller(activity, FtvHomeActivity.getApkUrl(activity))).install();
        }
    }
}
