/*
 * Handles the registration reply by parsing it as ApiCommonModel and branching on its code. Code 0
 * saves the message as user info and continues through access$light. Code -5 swaps the resume
 * input for the registration layout. Codes -1 to -4, parse failures and request failures each show
 * a different "Regist" suffix and report a throwable to crash reporting.
 */
package app.index.callback;

import android.view.View;

import com.bx.live.activity.IndexActivity;
import com.bx.live.model.ApiCommonModel;
import com.google.gson.Gson;
import com.tencent.bugly.crashreport.CrashReport;

import app.common.StorageUserInfo;
import app.config.AppConfig;
import com.lzy.okgo.callback.StringCallback;
import okhttp3.Call;
import okhttp3.Response;

public class RegisterCallback extends StringCallback {
   public final IndexActivity activity;

   public RegisterCallback(IndexActivity act) {this.activity = act;}

   @Override
   public void onSuccess(String response, Call call, Response resp) {
      AppConfig.log("step4-1:  Register-end=" + response);
      try {
         ApiCommonModel apiModel = new Gson().fromJson(response, ApiCommonModel.class);
         // Codes not listed below match no case, so nothing is shown and startup does not
         // continue.
         switch (apiModel.getCode()) {
            case 0:
               // User info is saved before access$light runs, so the next step can read it.
               StorageUserInfo.saveUserInfo(activity, apiModel.getMessage());
               IndexActivity.access$light(activity);
               break;

            case -5:
               IndexActivity.getResumeInput(activity).setVisibility(View.GONE);
               IndexActivity.getRegisterLayout(activity).setVisibility(View.VISIBLE);
               break;

            case -1:
            case -2:
            case -3:
            case -4:
               IndexActivity.getInfoTextView(activity).setText(
                     IndexActivity.access$card(activity) + "--Regist-2");
               // The full response text is attached to the report, which lets server-side
               // rejections be traced.
               CrashReport.postCatchedException(
                     new Throwable("Mobile register not 0:" + response));
               break;
         }
      } catch (Exception e) {
         // A malformed reply, or a null parsed model, lands here and is shown as Regist-3.
         AppConfig.log("step4-1:  Register-end=" + e.getMessage());
         IndexActivity.getInfoTextView(activity).setText(
               IndexActivity.access$card(activity) + "--Regist-3");
         CrashReport.postCatchedException(
               new Throwable("Mobile register excep:" + response + ",e=" + e.getMessage()));
      }
   }

   @Override
   public void onError(Call call, Response resp, Exception ex) {
      // Network or HTTP failures show Regist-4, which separates them from parse errors.
      super.onError(call, resp, ex);
      AppConfig.log("step4-1:  Register-end=" + ex.getMessage());
      IndexActivity.getInfoTextView(activity).setText(
            IndexActivity.access$card(activity) + "--Regist-4");
      CrashReport.postCatchedException(
            new Throwable("Mobile register onFail:" + ex.getMessage()));
   }
}
