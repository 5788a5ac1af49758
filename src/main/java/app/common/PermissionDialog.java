/*
 * Builds a modal popup from the permission_dialog layout and shows it centred over the given
 * activity. The setup button goes to SetupClickListener with the popup and the activity, and the
 * cancel button goes to CancelClickListener with the popup. Any failure while inflating or showing
 * is printed and swallowed.
 */
package app.common;

import android.app.Activity;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.PopupWindow;

import com.yby.v12.venus.mobile.R;

public class PermissionDialog {

    public static void showPermissionDialog(Activity cxt){
        // A null activity shows nothing.
        if (null != cxt){
            try {
                LayoutInflater inflater = LayoutInflater.from(cxt);
                View v = inflater.inflate(R.layout.permission_dialog, null);

                // Fixed 800 by 500 pixel size; the final true makes the window focusable, so it
                // receives key input.
                final PopupWindow popupWindow = new PopupWindow(v,800, 500, true);

                Button setting = v.findViewById(R.id.setup);
                Button cancel = v.findViewById(R.id.cancel);

                View.OnClickListener listener = new SetupClickListener(popupWindow,cxt);
                setting.setOnClickListener(listener);
                cancel.setOnClickListener(new CancelClickListener(popupWindow));

                popupWindow.setOutsideTouchable(false);
                popupWindow.setFocusable(true);

                // Key navigation starts on the setup button.
                setting.requestFocus();
                popupWindow.showAtLocation(v, Gravity.CENTER, 0, 0);
                popupWindow.setBackgroundDrawable(null);
            } catch (Exception e){
                e.printStackTrace();
            }
        }
    }
}
