/*
 * Network callback for the domain-list request. It decrypts the response body, caches the raw body
 * in IntPrefs under "domain" when decryption yields text, and hands the decrypted text to the
 * activity's updateDomains. Failures in decryption or in the update, and transport errors, are
 * logged and reported to Bugly with the configured domain URL; nothing is retried.
 */
package app.index.callback;

import android.text.TextUtils;

import com.bx.live.activity.HomeActivity;
import com.tencent.bugly.crashreport.CrashReport;

import app.api.ApiConfig;
import app.api.prefs.IntPrefs;
import app.crypto.AesDecryptor;
import com.lzy.okgo.callback.StringCallback;
import okhttp3.Call;
import okhttp3.Response;

public class DomainUpdateCallback extends StringCallback{
    public final HomeActivity activity;
    public DomainUpdateCallback(HomeActivity activity){
        this.activity = activity;
    }

    @Override
    public void onSuccess(String s, Call call, Response response) {
        try {
            String rt = AesDecryptor.decrypt(s, "YOUR_DECRYPT_KEY");
            // Cache the raw response only when it decrypts to something.
            if( !TextUtils.isEmpty(rt)){
                // The undecrypted body s is the value stored, not the decrypted rt.
                IntPrefs.put(activity, "domain", s);
            }

            ApiConfig.log("step: update Domain end " + rt);
            // updateDomains is called even when rt is empty; only the caching above depends on rt
            // having text.
            activity.updateDomains(rt);


        } catch (Exception e2) {
            // Any exception from decryption or from updateDomains ends up here, so no partial
            // update is rolled back; the report carries the message and
            // ApiConfig.Server.domainUrl.
            CrashReport.postCatchedException(new Throwable("js解析异常" + e2.getMessage() + ",m=" + ApiConfig.Server.domainUrl));
            ApiConfig.log("step: update Domain exception "+e2.getMessage());
        }
    }

    @Override
    public void onError(Call call, Response response, Exception e2) {
        super.onError(call, response, e2);
        // A null exception is written as "e=null" rather than dereferenced.
        CrashReport.postCatchedException(new Throwable("js onError" + (e2 == null ? "e=null": e2.getMessage()) + ",m=" + ApiConfig.Server.domainUrl));
        ApiConfig.log("step: update Domain error:"+(e2 == null ? "e=null": e2.getMessage()));
    }

}
