/*
 * Click handler for the main screen's two top tabs and its lock button. Each tab selects its own
 * layout, clears the other, and sends an empty message to the focus handler: 1 for the list tab, 0
 * for the person tab. The lock button toggles the activity's menu-disabled flag, sets the matching
 * lock or unlock icon, and calls showMenuTimerOf with true in both branches.
 */
package app.index.callback;

import android.view.View;

import com.bx.live.activity.MainActivity;
import com.yby.v12.venus.mobile.R;

import app.config.AppConfig;

public class MainClickListener implements View.OnClickListener{
    public final MainActivity activity;
    public MainClickListener(MainActivity activity){
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.img_top_list_lay:
                // Both layouts' selected states are set explicitly, so exactly one tab appears
                // selected after either click.
                MainActivity.getPersonLayout(activity).setSelected(false);
                MainActivity.getListLayout(activity).setSelected(true);
                MainActivity.getFocusHandler(activity).sendEmptyMessage(1);
                break;

            case R.id.img_top_persion_lay:
                MainActivity.getPersonLayout(activity).setSelected(true);
                MainActivity.getListLayout(activity).setSelected(false);
                MainActivity.getFocusHandler(activity).sendEmptyMessage(0);
                break;

            case R.id.view_lock:
                AppConfig.log("lock---"+MainActivity.getMenuDisabled(activity));
                // The flag is read before it is changed, so each tap flips it: false becomes true
                // with the lock icon, and true becomes false with the unlock icon.
                if(!MainActivity.getMenuDisabled(activity)){
                    MainActivity.setMenuDisabled(activity,true);
                    MainActivity.getLockIcon(activity).setImageResource(R.drawable.lock);

                    MainActivity.showMenuTimerOf(activity,true);
                }else{
                    MainActivity.setMenuDisabled(activity,false);
                    MainActivity.getLockIcon(activity).setImageResource(R.drawable.unlock);

                    MainActivity.showMenuTimerOf(activity,true);
                }
                break;
            default:
                break;
        }
    }
}
