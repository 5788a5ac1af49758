package app.index.callback;

import android.os.Message;

import com.bx.live.activity.IndexActivity;
import com.bx.live.model.MobileAuthModel;
import com.calvemex.android.iptv.arb.film.MyApplication;
import com.tencent.bugly.crashreport.CrashReport;

import app.util.AppConfig;
import e.n.c.q;
import e.t.b.b.c_2;

/**
 * Keeps the entered credentials and the URL so the result handling and crash reports can use them.
 */
public class MobileLoginCallback extends c_2{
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
    public void a(String resp, j.f_2 call, j.N response) {
        AppConfig.log("step4:  Login Ok " + resp);
        try {
            q gson = new q();
            MobileAuthModel mobileAuthModel = gson.f(resp, MobileAuthModel.class);
            // The user days are read from the model and passed to handleAuthResult as a separate
            // argument.
            IndexActivity.handleAuthResult(activity,mobileAuthModel,userName,password,mobileAuthModel.getUser_days());
        }catch (Exception e){
            CrashReport.postCatchedException(new Throwable("Mobile login excep:" + e.getMessage()));
            AppConfig.log("step4:  Login Exception="+e.getMessage());
        }

        // Placed after the try/catch, so login is enabled again whether parsing succeeded or
        // threw.
        IndexActivity.setLoginEnabled(activity,true);
    }

    @Override
    public void a(j.f_2 call, j.N response, Exception e) {
        super.a(call, response, e);
        AppConfig.log("step4:  Login onError "+e.getMessage());

        // Message 100 is sent to the activity handler before login is re-enabled. The crash report
        // includes the username and the URL.
        Message msg = IndexActivity.getHandler(activity).obtainMessage();
        msg.what = 100;
        IndexActivity.getHandler(activity).sendMessage(msg);

        IndexActivity.setLoginEnabled(activity,true);
        CrashReport.postCatchedException(new Throwable("Mobile login fail:"+ e.getMessage() + ",name=" + MyApplication.username + ",u="+url));
    }

}
