/*
 * Receives the runtime permission result. If granted, startup continues through
 * onPermissionsGranted; if denied, the permission dialog is shown instead.
 */
package app.index.callback;

import com.bx.live.activity.IndexActivity;

import app.common.PermissionDialog;
import app.config.AppConfig;

public class PermissionResultConsumer implements io.reactivex.functions.Consumer<Boolean> {
   public final IndexActivity activity;

   public PermissionResultConsumer(IndexActivity act) {this.activity = act;}

   @Override
   public void accept(Boolean accept) {
      if (accept) {
         AppConfig.log("step1:权限通过，开始初始化Jni so");
         IndexActivity.onPermissionsGranted(activity);
      } else {
         AppConfig.log("step1:权限拒绝，弹窗");
         PermissionDialog.showPermissionDialog(activity);
      }
   }
}
