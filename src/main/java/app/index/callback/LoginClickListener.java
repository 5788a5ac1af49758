/*
 * On click, validates the two login fields and either reports an input error or passes both values
 * on through access$info.
 */
package app.index.callback;

import android.view.View;
import android.widget.Toast;

import com.bx.live.activity.IndexActivity;
import com.yby.v12.venus.mobile.R;

public class LoginClickListener implements android.view.View.OnClickListener {
   public final IndexActivity activity;

   public LoginClickListener(IndexActivity act) { this.activity = act;}

   @Override
   public void onClick(View v) {
      // The error state is cleared first, so a valid entry is not shown with a leftover error.
      IndexActivity.access$error(activity, false);
      String username = IndexActivity.access$input(activity).getText().toString();
      String common = IndexActivity.access$none(activity).getText().toString();
      // Both fields must be exactly 12 characters; an 11- or 13-character entry is rejected.
      if (username == null || common == null || username.length() != 12 || common.length() != 12) {
         Toast.makeText(
               activity,
               activity.getResources().getString(R.string.login_input_error), Toast.LENGTH_SHORT).show();
         IndexActivity.access$error(activity, true);
      } else {
         IndexActivity.access$info(activity, username, common);
      }
   }
}
