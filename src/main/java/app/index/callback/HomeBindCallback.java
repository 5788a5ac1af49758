/*
 * Handles the response to a bind request. The JSON body is parsed into a BindResultMode. A code of
 * 0 counts as success: a positive day count is stored as a string in MyApplication.serverAddress
 * and the activity's day display is refreshed, then a success dialog is shown. Any other code
 * shows a failure dialog with the server's message. Parse errors are only logged and reported, and
 * transport errors show a "Fail:" dialog.
 */
package app.index.callback;

import com.bx.live.activity.HomeActivity;
import com.bx.live.model.BindResultMode;
import com.calvemex.android.iptv.arb.film.MyApplication;
import com.tencent.bugly.crashreport.CrashReport;
import com.yby.v12.venus.mobile.R;

import app.config.AppConfig;
import com.google.gson.Gson;
import com.lzy.okgo.callback.StringCallback;
import okhttp3.Call;
import okhttp3.Response;

public class HomeBindCallback extends StringCallback {
    public final HomeActivity activity;

    public HomeBindCallback(HomeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(String s, Call call, Response response){
        try{
            AppConfig.log("step:bind ok "+s);
            Gson gson = new Gson();
            // The BindResultTypeToken supplies the Type that Gson parses into; the callback passed
            // to it is only stored on the token.
            BindResultMode mode=(BindResultMode) gson.fromJson(s,new BindResultTypeToken(this).getType());
            if(mode.getCode()==0){
                int days =mode.getDays();
                // A success with zero or negative days leaves serverAddress and the day display
                // unchanged, but the success dialog is still shown.
                if(days>0){
                    // serverAddress holds the day count as text; HomeMenuClickListener parses it
                    // back with Integer.parseInt and allows live and VOD only when it is above 0.
                    MyApplication.serverAddress=""+days;
                    HomeActivity.invokeRefreshDays(activity);
                }
                // The first argument to invokeShowCustomDialog is 0 on success and 1 on failure
                // throughout this class.
                HomeActivity.invokeShowCustomDialog(activity,0,activity.getResources().getString(R.string.bind_success_str));
            }else{
                HomeActivity.invokeShowCustomDialog(activity,1,mode.getMessage());
            }
        }catch (Exception e){
            // When parsing or the dialog call throws, no dialog is shown to the user; the error is
            // only logged and reported with MyApplication.username.
            AppConfig.log("step:bind exception "+e.getMessage());
            CrashReport.postCatchedException(new Throwable("Mobile 绑定异常:"+e.getMessage()+",name="+MyApplication.username));
        }


    }

    @Override
    public void onError(Call call, Response response, Exception e){
        super.onError(call,response,e);
        AppConfig.log("step:bind onFailure "+e.getMessage()+",code="+(response==null?"null":response.code()+response.message()));
        HomeActivity.invokeShowCustomDialog(activity,1,"Fail:"+e.getMessage());
        CrashReport.postCatchedException(new Throwable("Mobile 绑定失败:"+e.getMessage()+",name="+MyApplication.username));
    }
}
