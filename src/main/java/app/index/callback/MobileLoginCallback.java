/*
 * Callback for the mobile login request. On success it parses the body into a MobileAuthModel and
 * passes it, together with the submitted user name and password and the returned user days, to the
 * activity's handleAuthResult. On a transport error it sends message code 100 to the activity's
 * handler and reports the failure, with the request URL, to Bugly. In every path the login control
 * is enabled again at the end.
 */
package app.index.callback;

import android.os.Message;

import com.bx.live.activity.IndexActivity;
import com.bx.live.model.MobileAuthModel;
import com.calvemex.android.iptv.arb.film.MyApplication;
import com.tencent.bugly.crashreport.CrashReport;

import app.config.AppConfig;
import com.google.gson.Gson;
import com.lzy.okgo.callback.StringCallback;
import okhttp3.Call;
import okhttp3.Response;

public class MobileLoginCallback extends StringCallback{
    public final IndexActivity activity;
    public final String userName;
    public final String password;
    public final String url;

    public MobileLoginCallback(IndexActivity activity, String userName, String password,String url){
        this.activity = activity;
        this.userName = userName;
        this.password = password;
        this.url = url;
    }

    @Override
    public void onSuccess(String resp, Call call, Response response) {
        AppConfig.log("step4:  Login Ok " + resp);
        try {
            Gson gson = new Gson();
            // Gson returns null for an empty body, and the getUser_days call on the next line then
            // throws; that case ends up in the catch.
            MobileAuthModel mobileAuthModel = gson.fromJson(resp, MobileAuthModel.class);
            // Parse or handling failures are logged and reported only, and the user gets no
            // message from this path.
            IndexActivity.handleAuthResult(activity,mobileAuthModel,userName,password,mobileAuthModel.getUser_days());
        }catch (Exception e){
            CrashReport.postCatchedException(new Throwable("Mobile login excep:" + e.getMessage()));
            AppConfig.log("step4:  Login Exception="+e.getMessage());
        }

        // Runs after the try/catch, so login is enabled again whether or not the result was
        // handled.
        IndexActivity.setLoginEnabled(activity,true);
    }

    @Override
    public void onError(Call call, Response response, Exception e) {
        super.onError(call, response, e);
        AppConfig.log("step4:  Login onError "+e.getMessage());

        Message msg = IndexActivity.getHandler(activity).obtainMessage();
        // Code 100 tells the activity's handler that the request failed; what it shows is decided
        // there.
        msg.what = 100;
        IndexActivity.getHandler(activity).sendMessage(msg);

        IndexActivity.setLoginEnabled(activity,true);
        CrashReport.postCatchedException(new Throwable("Mobile login fail:"+ e.getMessage() + ",name=" + MyApplication.username + ",u="+url));
    }

}
